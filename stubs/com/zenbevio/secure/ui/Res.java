// Stand-in for the payment SDK (billing, not served): ids and texts of the SDK's pages.
package com.zenbevio.secure.ui;

public class Res {

    /** View ids set in code by the SDK's layouts. */
    public static class Ids {
        public static final int agreementWebView = 0x0b000001;
        public static final int hintText = 0x0b000002;
        public static final int smsInput = 0x0b000003;
        public static final int resendButton = 0x0b000004;
        public static final int confirmButton = 0x0b000005;
    }

    public static class Strings {
        public static final String agreementTitle = "支付服务协议";
        public static final String smsVerifyEvent = "sms_verify";
        /** %s is the masked mobile number; the text may hold markup. */
        public static final String smsHintFormat = "验证码已发送至手机 <font color=\"#ff6600\">%s</font>";
    }
}
