// Stand-in for the payment SDK (billing, not served): pays again once the payment data is complete.
package com.zenbevio.secure.pay;

public class CompleteInfoListener {
    private final PreCardPayCallback payCallback;

    CompleteInfoListener(PreCardPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void onComplete() {
        payCallback.startTask();
    }
}
