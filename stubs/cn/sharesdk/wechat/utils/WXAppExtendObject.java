// Stand-in for ShareSDK's WXAppExtendObject (not served): app-extend media carrying extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
