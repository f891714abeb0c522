// Stand-in for the payment SDK (billing, not served): the SMS pay dialog, which pays nothing.
package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.pay.SmsVerifyTask;
import com.zenbevio.secure.widget.InputSmsEditText;

/**
 * Confirm runs the SMS pay (SmsVerifyTask), which records the unpaid result on payInfo.
 */
public class PaySmsDialogPreCard extends Dialog {

    public PaySmsDialogPreCard(final Context context, final PayInfo payInfo, final BankCard bankCard,
                               String modPasswd, String title) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(context);
        hint.setText("请输入发送至 " + (bankCard != null ? bankCard.bind_mob : "") + " 的验证码");
        layout.addView(hint);
        final InputSmsEditText smsInput = new InputSmsEditText(context);
        layout.addView(smsInput);
        Button confirm = new Button(context);
        confirm.setText("确认支付");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                String cardNo = bankCard != null && bankCard.cardno != null ? bankCard.cardno : "";
                if (cardNo.length() > 4) {
                    cardNo = cardNo.substring(cardNo.length() - 4);
                }
                new SmsVerifyTask(null, context, payInfo, "sms_pay").startTask(
                        bankCard != null ? bankCard.bind_mob : "", cardNo, smsInput.getText().toString());
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }
}
