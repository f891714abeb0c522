// Stand-in for OnekeyShare's ShareContentCustomizeCallback (not served): fills in the share fields for one platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
