// Stand-in for the payment SDK (billing, not served): result codes of the SDK's tasks.
package com.zenbevio.secure.task;

public enum RetCode {
    NOT_SUPPORT_BANKCARD("3005");

    public final String code;

    RetCode(String code) {
        this.code = code;
    }
}
