/*
 * Fixed prompt texts kept as public static fields and read directly by screens. insText starts
 * empty, so a screen that reads it before it is set shows nothing.
 */
package com.prilator.config;

/**
 * The earlier version's texts of its passport and account screens.
 */
public class AppConfig {

    public static String netErrorTip = "网络不给力，请稍后重试";
    public static String codeEmptyTip = "请输入验证码";
    public static String pwdEmptyTip = "请输入密码";
    public static String ACCOUNT_ERROR = "请输入正确的手机号码";
    public static String agreementTip = "请阅读并同意《用户服务协议》";
    /** The insurance note the home screen last showed (MainActivity sets it). */
    public static String insText = "";
}
