/*
 * Carries out a share request received as a ShareResponseEvent. The selected app's platform code
 * picks the route: copy the share link to the clipboard, show a QR code popup, or open the
 * ShareSDK one-key share flow. In the SDK flow, ShareContentCustomizer fills each platform's
 * fields from the ShareContent. When the request's mode is 2, a ShareResultEvent with code 1 is
 * posted on the default EventBus. For the clipboard and QR routes it is posted right away; for the
 * SDK route it is posted only after the SDK reports completion.
 */
package com.prilator.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.eventbus.ShareResultEvent;
import com.prilator.model.ShareContent;
import com.prilator.view.DyPopup.QrPopupWindow;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：分享处理工具类
 */
public class ShareUtils {

    /**
     * 分享
     */
    public static void handleShareResponse(final Activity activity, final ShareResponseEvent response) {
        // Any missing piece, or a finishing Activity, makes the call do nothing, with no event and
        // no feedback.
        if (activity != null && !activity.isFinishing() && response != null && response.getApp() != null && response.getShareContent() != null) {
            if (response.getApp().getPlatform().equals("7")) {
                // For this route the result event is posted before copying, so it is sent even if
                // the clipboard step then fails.
                if (response.getMode() == 2) {
                    EventBus.getDefault().post(new ShareResultEvent(1, response));
                }
                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip has no label, only the share URL text. Success is confirmed with a
                    // toast, and failures are only logged.
                    ClipData clip = ClipData.newPlainText(null, response.getShareContent().getShareUrl());
                    clipboard.setPrimaryClip(clip);
                    UiUtils.showToast(activity, "链接复制成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getApp().getPlatform().equals("8")) {
                if (response.getMode() == 2) {
                    EventBus.getDefault().post(new ShareResultEvent(1, response));
                }
                // The popup gets only the QR image URL. Other ShareContent fields are not used on
                // this route.
                new QrPopupWindow(activity, response.getShareContent().getQrcodeUrl()).showPopupWindow();
            } else {
                shareWithCallback(activity, response);
            }
        }
    }

    public static void showShareMenu(final Activity activity, final String picUrl, final String shareKey) {
        // Does nothing unless both the image and the platform key are non-empty. This menu shares
        // an image only, with no result callback.
        if (!StringUtils.isEmpty(picUrl) && !StringUtils.isEmpty(shareKey)) {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setImagePath(picUrl);
            oks.setPlatform(shareKey);
            oks.show(activity);
        }
    }

    /**
     * 分享回调
     */
    public static void shareWithCallback(final Activity activity, final ShareResponseEvent response) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The app's share key preselects the target platform, so the SDK shares there directly
        // instead of showing a platform list.
        oks.setPlatform(response.getApp().getShareKey());
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                LogUtils.print("=============complete=============");
                // Only completion posts a result, and only in mode 2. Errors and cancels are
                // logged and report nothing to other parts of the app.
                if (response.getMode() == 2) {
                    EventBus.getDefault().post(new ShareResultEvent(1, response));
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.print("=============error=============");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.print("=============cancel=============");
            }
        });
        // Fields are set per platform in the customizer rather than on oks, so each platform
        // receives its own title, text and URL layout.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(response.getShareContent()));
        oks.show(activity);
    }

    /**
     * 分享回调
     */
    private static class ShareContentCustomizer implements ShareContentCustomizeCallback {

        /**
         * Held by reference; the constructor may change its title, and that change is visible to
         * the caller's ShareContent too.
         */
        private ShareContent shareContent;

        public ShareContentCustomizer(ShareContent shareContent) {
            this.shareContent = shareContent;
            // An empty title is replaced with a fixed default before any platform reads it, so the
            // title-based platforms never share a blank title.
            if (StringUtils.isEmpty(shareContent.getTitle())) {
                shareContent.setTitle("示例金融");
            }
        }

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (platform.getName().equals(SinaWeibo.NAME)) {
                paramsToShare.setText(shareContent.getContent());
                // This platform gets only the content text. The image URL is cleared so no picture
                // is attached.
                paramsToShare.setImageUrl(null);
            } else if (platform.getName().equals(QZone.NAME)) {
                paramsToShare.setTitle(shareContent.getTitle());
                paramsToShare.setTitleUrl(shareContent.getShareUrl());
                paramsToShare.setText(shareContent.getContent());
                paramsToShare.setImageUrl(shareContent.getPicUrl());
                paramsToShare.setSite(shareContent.getTitle());
                paramsToShare.setSiteUrl(shareContent.getShareUrl());
            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle(shareContent.getTitle());
                paramsToShare.setText(shareContent.getContent());
                paramsToShare.setImageUrl(shareContent.getPicUrl());
                paramsToShare.setUrl(shareContent.getShareUrl());
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                // The moments target shows only a title line, so the content text is used as the
                // title here instead of the title field.
                paramsToShare.setTitle(shareContent.getContent());
                paramsToShare.setText(shareContent.getContent());
                paramsToShare.setImageUrl(shareContent.getPicUrl());
                paramsToShare.setUrl(shareContent.getShareUrl());
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            } else if (platform.getName().equals(QQ.NAME)) {
                paramsToShare.setTitle(shareContent.getTitle());
                paramsToShare.setTitleUrl(shareContent.getShareUrl());
                paramsToShare.setText(shareContent.getContent());
                paramsToShare.setImageUrl(shareContent.getPicUrl());
            } else if (platform.getName().equals(ShortMessage.NAME)) {
                paramsToShare.setTitle(shareContent.getTitle());
                paramsToShare.setText(shareContent.getContent());
            }
        }
    }
}
