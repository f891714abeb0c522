/*
 * Runs once per process before any screen. It stores the application context and a main-thread
 * handler in static fields, chooses ApiUrls' addresses from saved debug preferences, and records
 * the package version into ApiUrls. It then starts RsaHelper and the ACRA crash reporter. The
 * static getters hand the context and handler to code without a Context of its own, and return
 * null if called before onCreate.
 */
package com.prilator.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilator.common.ApiUrls;
import com.prilator.crash.CrashReporterFactory;
import com.prilator.util.LogUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.RsaHelper;
import com.prilator.util.StringUtils;

import org.acra.ACRA;
import org.acra.config.ConfigurationBuilder;

/**
 * The application: sets the server address, the version and the crash reporter going, and holds
 * the process-wide context and the push receiver's handler.
 */
public class DYApplication extends Application {

    /**
     * The address the More tab's environment switch calls production; used until a saved
     * "debug_env" says otherwise.
     */
    public static final String PRODUCTION_URL = "https://api.production.example";

    /**
     * Whether the earlier version's gesture lock screen is showing.
     */
    public static boolean lockShowing;

    private static Context appContext;
    private static Handler messageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Bound to the main looper, so messages posted from other threads are handled on the UI
        // thread; it only logs the message object.
        messageReceiver = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LogUtils.print(String.valueOf(msg.obj));
            }
        };

        // A saved "debug_local" overrides the development address; when it is empty, devBaseUrl
        // keeps its prior value.
        String local = PrefsUtils.getString2(this, "debug_local");
        if (StringUtils.isNotEmpty(local)) {
            ApiUrls.devBaseUrl = local;
        }
        String env = PrefsUtils.getString2(this, "debug_env");
        // An empty or missing "debug_env" falls back to PRODUCTION_URL, so the production address
        // is used unless a switch was saved.
        ApiUrls.baseUrl = StringUtils.isEmpty(env) ? PRODUCTION_URL : env;
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version check compares the server's v_code with versionCode as a number.
            ApiUrls.versionCode = String.valueOf(info.versionCode);
            ApiUrls.appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure, the version fields in ApiUrls keep whatever they held before.
            e.printStackTrace();
        }

        RsaHelper.getInstance().init();
        // Failures here are only printed, so a problem with the crash reporter never stops the app
        // from starting.
        try {
            ACRA.init(this, new ConfigurationBuilder(this)
                    .setReportSenderFactoryClasses(CrashReporterFactory.class)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Receives the push service's texts (registration results, pass-through messages) for the log.
     */
    public static Handler getMessageReceiver() {
        return messageReceiver;
    }
}
