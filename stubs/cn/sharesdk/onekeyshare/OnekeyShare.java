// Stand-in for ShareSDK's OnekeyShare (not served): accepts the settings; show() shares nothing and calls no callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setCallback(PlatformActionListener callback) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
    }

    /** No share platform is available here: nothing is shown or sent. */
    public void show(Context context) {
    }
}
