// Stand-in for the payment SDK (billing, not served): asks the payer to complete the payment data.
package com.zenbevio.secure.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.pay.CompleteInfoListener;

/**
 * Confirm hands on to the listener (which pays again); cancelling with exitSDK set closes the
 * SDK's screen.
 */
public class CompletePayInfoDialog extends Dialog {
    private CompleteInfoListener completeListener;
    private boolean exitSDK;

    public CompletePayInfoDialog(final Context context, PayInfo payInfo, BankCard bankCard, String modPasswd,
                                 String title, String addPayPara) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(context);
        prompt.setText("请补全支付信息");
        layout.addView(prompt);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
        layout.addView(confirm);
        setContentView(layout);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (exitSDK && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setExitSDK(boolean exitSDK) {
        this.exitSDK = exitSDK;
    }

    public void setCompleteListner(CompleteInfoListener completeListener) {
        this.completeListener = completeListener;
    }
}
