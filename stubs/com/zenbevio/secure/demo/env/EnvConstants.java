// Stand-in for the payment SDK (billing, not served): the keys the app hands over before a payment.
package com.zenbevio.secure.demo.env;

public class EnvConstants {
    /** The payment company's RSA public key; the stand-in signs with MD5 only and never reads it. */
    public static String RSA_YT_PUBLIC;
    /** The MD5 key that signs and checks results (see com.zenbevio.pay.utils.ResultChecker). */
    public static String MD5_KEY;
}
