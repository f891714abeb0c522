/*
 * These are plain public static strings. Callers read the fields directly, and nothing here
 * formats them.
 */
package com.prilator.api;

/**
 * The earlier version's texts of its pay and phone appointment screens.
 */
public class AppConfig {

    public static String appName = "多盈理财";
    public static String mobileErrorTip = "请输入正确的手机号码";
    /** The insurance note under the amount of a purchase. */
    public static String insuranceText = "本产品资金由银行全程存管";
}
