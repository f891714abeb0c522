// Stand-in for the payment SDK (billing, not served): the SMS code input, a plain EditText.
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

public class InputSmsEditText extends EditText {

    public InputSmsEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setHint("短信验证码");
    }
}
