// Stand-in for the payment SDK (billing, not served): shows the resend wait on the resend button.
package com.zenbevio.secure.pay;

import com.zenbevio.secure.widget.SendSmsTimeCount;

class SmsTimeTickListener implements SendSmsTimeCount.OnTimeTick {
    private final SmsVerifyFragment fragment;

    SmsTimeTickListener(SmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragment.resendButton != null) {
            fragment.resendButton.setEnabled(false);
            fragment.resendButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    @Override
    public void onFinish() {
        if (fragment.resendButton != null) {
            fragment.resendButton.setEnabled(true);
            fragment.resendButton.setText("重发验证码");
        }
    }
}
