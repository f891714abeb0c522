// Stand-in for the payment SDK (billing, not served): enables confirm once a code is typed.
package com.zenbevio.secure.pay;

import android.text.Editable;
import android.text.TextWatcher;

class SmsInputWatcher implements TextWatcher {
    private final SmsVerifyFragment fragment;

    SmsInputWatcher(SmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.confirmButton.setEnabled(s.toString().replaceAll(" ", "").length() > 0);
    }
}
