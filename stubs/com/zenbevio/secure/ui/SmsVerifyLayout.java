// Stand-in for the payment SDK (billing, not served): the SMS code page, plain views built in code.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputSmsEditText;

/**
 * The hint, a row of the code input and the resend button, and the confirm button (enabled once
 * a code is typed).
 */
public class SmsVerifyLayout extends LinearLayout {

    public SmsVerifyLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);

        TextView hintText = new TextView(context);
        hintText.setId(Res.Ids.hintText);
        addView(hintText);

        LinearLayout row = new LinearLayout(context);
        InputSmsEditText smsInput = new InputSmsEditText(context);
        smsInput.setId(Res.Ids.smsInput);
        row.addView(smsInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button resendButton = new Button(context);
        resendButton.setId(Res.Ids.resendButton);
        resendButton.setText("重发验证码");
        row.addView(resendButton);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button confirmButton = new Button(context);
        confirmButton.setId(Res.Ids.confirmButton);
        confirmButton.setText("确认支付");
        confirmButton.setEnabled(false);
        addView(confirmButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
