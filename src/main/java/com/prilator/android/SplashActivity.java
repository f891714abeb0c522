/*
 * Shows a launch screen that fetches an advert and shows its image for a set time, then opens
 * either HomeActivity or GuideActivity and finishes. The choice compares the version stored under
 * "app_version" with ApiUrls.versionCode, and a push message from the launching intent is passed
 * on. onReload requests the advert. Then handleResponse, or shouldSkipServerError on a server
 * error, calls startApp. startApp launches at once when delayMillis is zero, or else schedules the
 * launch on timer2, whose task hands the intent to the main-thread handler. The skip button and
 * advert clicks cancel the timer.
 */
package com.prilator.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.prilator.android.databinding.ActivitySplashBinding;
import com.prilator.common.ApiUrls;
import com.prilator.model.Advert;
import com.prilator.network.AdvertCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;

    /**
     * Bound to the thread that created the activity, so timer tasks post the intent here to start
     * the next screen on the main thread. A message without an intent does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                startActivity((Intent) msg.obj);
                finishActivity();
            }
        }
    };

    /**
     * 广告信息
     */
    private Advert advert;

    /**
     * 缓存的版本号
     */
    private String cachedVersion;

    /**
     * 图片延迟计时器
     */
    private Timer timer2;

    /**
     * 图片延迟毫秒数
     */
    private long delayMillis;

    private MiPushMessage pushMessage;

    /**
     * 响应Advert模型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(Advert advert) {
        // An advert with a positive id is cached under "advert", where shouldSkipServerError finds
        // it if a later request fails, and is then shown. Otherwise the app starts with the
        // current delay.
        if (advert.getId() > 0) {
            this.advert = advert;

            PrefsUtils.putObject(this, "advert", this.advert);

            showAdvert();
            startApp();
        } else {
            startApp();
        }
    }

    /**
     * 服务端接口错误时，跳过默认的提示
     */
    @Override
    protected boolean shouldSkipServerError() {
        // 获取缓存的广告
        Object obj = PrefsUtils.getObject(this, "advert");
        if (obj != null && obj instanceof Advert) {
            // 有缓存，直接显示
            advert = (Advert) obj;

            showAdvert();
            startApp();

            return true;
        } else {
            // 不显示广告，延迟1秒启动
            if (timer2 != null) {
                timer2.cancel();
                timer2.purge();
            }

            delayMillis = 1000;
            startApp();

            return false;
        }
    }

    private void showAdvert() {
        if (advert != null) {

            // Refreshes the views bound to the advert.
            advert.notifyChange();

            if (!StringUtils.isEmpty(advert.getPicUrl())) {
                Glide.with(this).load(advert.getPicUrl()).into(binding.ivAdvert);

                // remainTime is in seconds, so 3 gives a 3000 ms delay. Without a picture the
                // previous delay stays.
                delayMillis = advert.getRemainTime() * 1000;
            }

            // The skip button appears only when isRedirect is 0.
            if (advert.getIsRedirect() == 0) {
                binding.skipButton.setVisibility(View.VISIBLE);
                binding.skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling the timer and zeroing the delay makes the following
                        // startApp launch immediately.
                        if (timer2 != null) {
                            timer2.cancel();
                            timer2.purge();
                            delayMillis = 0;
                        }
                        startApp();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lockCheckEnabled = false;
        suppressScreenshot = true;
        silentErrors = true;
        silentCodeErrors = true;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        StatusBarUtil.setStatusBar(this);

        // 初始化Advert模型
        advert = new Advert();
        binding.setAdvert(advert);

        // A missing or unreadable extra leaves pushMessage null.
        try {
            pushMessage = (MiPushMessage) getIntent().getSerializableExtra("message");
        } catch (Exception e) {
            // do nothing
        }

        // 获取缓存的版本号
        cachedVersion = PrefsUtils.getString2(this, "app_version");

        onReload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending launch so it does not fire after the activity is gone.
        if (timer2 != null) {
            timer2.cancel();
            timer2.purge();
        }
    }

    /**
     * 启动应用
     */
    private void startApp() {
        final Intent intent = new Intent();

        // Stores lock_time as one second before now.
        PrefsUtils.putLong(this, "lock_time", System.currentTimeMillis() - 1000L);

        // The guide is shown until HomeActivity has stored the current versionCode under
        // "app_version".
        if (!StringUtils.isEmpty(cachedVersion) && cachedVersion.equals(ApiUrls.versionCode)) {    // 当指定版本号不为空，且版本号和当前版本号一致，进入首页
            intent.setClass(this, HomeActivity.class);
        } else {    // 否则跳转到引导页
            intent.setClass(this, GuideActivity.class);
        }

        // Passed under "message", the extra HomeActivity reads in onResume.
        if (pushMessage != null) {
            intent.putExtra("message", pushMessage);
        }

        // A positive delay launches from the timer thread through the handler, while zero launches
        // now.
        if (delayMillis > 0) {
            timer2 = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.obj = intent;
                    handler.sendMessage(message);
                }
            };
            timer2.schedule(timerTask, delayMillis);
        } else {
            startActivity(intent);
            finishActivity();
        }

    }

    @Override
    protected void onReload() {
        // Posts the advert request answered through AdvertCallback, and also uploads the equipment
        // number.
        HttpRequests.post2(this, ApiUrls.getIndexAdvertUrl(), new AdvertCallback());

        AppUtils.uploadEquipmentNo(this);
    }

    public void clickAdvert(View v) {
        // Acts only when the splash was not opened from a push and the advert has a url. The timer
        // is cancelled so that the scheduled launch does not also open a screen.
        if (pushMessage == null && advert != null && !StringUtils.isEmpty(advert.getUrl())) {
            AppUtils.setLockTime(this);
            UrlRouter.routeUrlWithBackPage(this, advert.getUrl(), advert.getName(), 1);

            if (timer2 != null) {
                timer2.cancel();
                timer2.purge();
                timer2 = null;
            }
            finishActivity();
        }
    }

}
