/*
 * Static helpers with no session of their own: every login check reads the saved UserInfo back
 * from the prefs, while request keys, flags and the pending download sit in AppConstants. Every
 * download runs through download(), which streams on OkHttp's threads into a temp file and then
 * renames it; downloadApk adds a per-url guard for update packages. Results go out as EventBus
 * events, or through a main-looper Handler whenever views or toasts are touched. The later
 * sections serve older screens and mostly delegate to the same prefs keys, so both sets of screens
 * see one user and one gesture password.
 */
package com.prilator.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prilator.android.DYApplication;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ApkDownloadFinishedEvent;
import com.prilator.eventbus.CommonDownloadFinishedEvent;
import com.prilator.eventbus.ShowProgressDialogEvent;
import com.prilator.eventbus.VoiceCodeEvent;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.model.App;
import com.prilator.model.ChinaPayOrder;
import com.prilator.model.DyVersion;
import com.prilator.model.UserInfo;
import com.prilator.network.BaseCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProductsInitCallback;
import com.prilator.view.ProgressButton;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.prilator.afinal.FinalHttp;
import com.prilator.model.Token;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the signed-in user, the gesture lock, the device and the request keys,
 * downloads, and the voice code dialogs.
 *
 * The logged-in user is the UserInfo saved under "user_info"; its mobile is the account. The
 * gesture password of an account is the pref "lock" + mobile, and "lock_time" is when the app
 * last left the foreground.
 */
public class AppUtils {

    /**
     * How long the app may stay in the background before the gesture password is asked again.
     */
    public static final long LOCK_TIMEOUT_MILLIS = 5 * 60 * 1000L;

    /**
     * The permission request code of a document download; the activity's permission result
     * starts the download of AppConstants.accountId, named AppConstants.accountName.
     */
    public static final int REQUEST_CODE_DOWNLOAD_FILE = 1004;

    /**
     * The package name that isQqInstalled asks the package manager about.
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Urls of the update packages now downloading; downloadApk adds and removes them under a lock
     * on this set, and AppConstants.isDownloading mirrors whether the set is non-empty.
     */
    private static final Set<String> runningDownloads = new HashSet<>();

    /**
     * Created on first use by getDownloadClient, then shared by every download.
     */
    private static OkHttpClient downloadClient;

    /**
     * The device-encrypted key that RsaHelper stores as "rsa_local".
     */
    public static void setBaseUrl(String value) {
        // Stored in AppConstants.sessionToken, one of the three values isSupportedType(Byte)
        // checks before deciding whether RsaHelper must load the keys.
        AppConstants.sessionToken = value;
    }

    /**
     * The server-encrypted key that RsaHelper stores as "rsa_remote"; sent as the dcKey header.
     */
    public static void setCityCode(String value) {
        // Stored in AppConstants.userName, which isSupportedType(Byte) also checks.
        AppConstants.userName = value;
    }

    /**
     * The plain key that encrypts request bodies.
     */
    public static void setChannel(String value) {
        // Stored in AppConstants.userPhone, the third value isSupportedType(Byte) checks.
        AppConstants.userPhone = value;
    }

    /**
     * The bind-card instruction from the home page data, shown as a row by BindBankCardActivity.
     */
    public static void setDownloadPath(String value) {
        // Stored in AppConstants.emptyString; null becomes "" so readers never get null.
        AppConstants.emptyString = value == null ? "" : value;
    }

    /**
     * When the last forced logout happened: BaseActivity ignores token errors within a second of
     * it, so a burst of them opens the login screen once.
     */
    public static void setTimestamp(long value) {
        // Stored in AppConstants.pollIntervalMillis exactly as given.
        AppConstants.pollIntervalMillis = value;
    }

    /**
     * True once the user left the login screen without logging in: HomeActivity then does not
     * reopen it and screens that need a login close. Cleared when a screen without that need
     * resumes.
     */
    public static void setNotifyFlag(boolean value) {
        // Stored in AppConstants.debugMode.
        AppConstants.debugMode = value;
    }

    /**
     * Records whether request bodies are encrypted (0 means yes, see HttpRequests) and, if so,
     * makes sure the RSA keys are loaded. Returns true when they are encrypted.
     */
    public static boolean isSupportedType(Byte isEncrypt) {
        // Recorded before any check, so null or any other code is kept as well and later reads see
        // the latest answer.
        AppConstants.statusFlag = isEncrypt;
        // The null test comes first because comparing a Byte with 0 unboxes it; for example 0
        // returns true, while 1 or null return false.
        if (isEncrypt != null && isEncrypt == 0) {
            // The keys are loaded again only when one of the three stored values is empty, so
            // repeated calls with 0 do not reload them each time.
            if (StringUtils.isEmpty(AppConstants.userPhone) || StringUtils.isEmpty(AppConstants.sessionToken)
                    || StringUtils.isEmpty(AppConstants.userName)) {
                RsaHelper.getInstance().init();
            }
            return true;
        }
        return false;
    }

    /**
     * Whether the product main type is the one the setup marks (ProductsInit.isMatch, kept in
     * AppConstants.typeFlag).
     */
    public static boolean isSupportedType(int mainTypeId) {
        // typeFlag may be unset; the null test keeps the comparison from unboxing null, so with no
        // setup there is no match.
        return AppConstants.typeFlag != null && AppConstants.typeFlag == mainTypeId;
    }

    /**
     * The saved user's id, or "" when nobody is logged in.
     */
    public static String getUserId2(Context context) {
        // Each call reads the user back from the prefs, so the result always follows the last save
        // or logout.
        UserInfo user = getUserInfo(context);
        return user != null && user.getUserId() != null ? user.getUserId() : "";
    }

    public static boolean isLoggedIn(Context context) {
        UserInfo user = getUserInfo(context);
        // A saved user with an empty id counts as logged out; getLoginInfo and isAuthenticated
        // rely on this same test.
        return user != null && !StringUtils.isEmpty(user.getUserId());
    }

    /**
     * The saved user's mobile, or "" when nobody is logged in.
     */
    public static String getUserMobile(Context context) {
        UserInfo user = getUserInfo(context);
        return user != null && user.getMobile() != null ? user.getMobile() : "";
    }

    /**
     * The saved user's access token, or "" when nobody is logged in.
     */
    public static String getAccessToken2(Context context) {
        UserInfo user = getUserInfo(context);
        return user != null && user.getAccessToken() != null ? user.getAccessToken() : "";
    }

    /**
     * Saves the user who just logged in: see saveLoginInfo.
     */
    public static void saveLogin(Context context, UserInfo userInfo) {
        saveLoginInfo(context, userInfo, false);
    }

    /**
     * Saves the user, makes the mobile the last one used ("last_mobile") and the first one the
     * login screen offers. newUser marks an account this login created (a code login of an
     * unregistered mobile); it is recorded as a registration, as RegisterActivity does. Nothing
     * is posted: the screens call this from their own UserInfo handlers.
     */
    public static void saveLoginInfo(Context context, UserInfo userInfo, boolean newUser) {
        if (userInfo == null) {
            return;
        }
        // The whole UserInfo replaces whatever was saved before; AppConstants.loggedIn is the
        // in-memory mirror of this state.
        PrefsUtils.putObject(context, "user_info", userInfo);
        AppConstants.loggedIn = true;
        // An empty mobile leaves last_mobile and the remembered list untouched, so the previous
        // account is still offered.
        if (!StringUtils.isEmpty(userInfo.getMobile())) {
            PrefsUtils.putString(context, "last_mobile", userInfo.getMobile());
            PrefsUtils.addMobile(context, userInfo.getMobile());
        }
        // Both analytics calls happen only for newUser, after the user has been saved.
        if (newUser) {
            MobclickAgent.onEvent(context, "register action");
            MANServiceProvider.getService().getMANAnalytics().userRegister(userInfo.getUserId());
        }
    }

    /**
     * Forgets the logged-in user. The account's gesture password and the remembered mobiles
     * stay; the screens decide about those.
     */
    public static void logout(Context context) {
        // Removing "permission" as well makes isAuthenticated false until the next login saves it
        // again.
        PrefsUtils.removePref(context, "user_info");
        PrefsUtils.removePref(context, "permission");
        AppConstants.loggedIn = false;
    }

    /**
     * True when the logged-in user has a gesture password and the app has been in the background
     * for more than LOCK_TIMEOUT_MILLIS since "lock_time".
     */
    public static boolean isLocked(Context context) {
        String mobile = getUserMobile(context);
        // There is no lock without a logged-in user, a mobile, and a gesture password stored under
        // "lock" + mobile.
        if (!isLoggedIn(context) || StringUtils.isEmpty(mobile)
                || StringUtils.isEmpty(PrefsUtils.getString2(context, "lock" + mobile))) {
            return false;
        }
        // Example: lock_time saved at 1,000,000 ms and checked at 1,300,001 gives 300,001 >
        // 300,000, so the app is locked; at exactly 1,300,000 it is not, because the test is
        // strict.
        long elapsed = System.currentTimeMillis() - PrefsUtils.getLong2(context, "lock_time");
        return elapsed > LOCK_TIMEOUT_MILLIS;
    }

    /**
     * Records now as the time the app left the foreground.
     */
    public static void setLockTime(Context context) {
        PrefsUtils.putLong(context, "lock_time", System.currentTimeMillis());
    }

    /**
     * The device's ANDROID_ID, else an id made once and kept in the prefs.
     */
    public static String getEquipmentNo(Context context) {
        // ANDROID_ID is tried first; the id in the prefs only covers devices that return none.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) {
            id = PrefsUtils.getString2(context, "equipment_no");
            if (StringUtils.isEmpty(id)) {
                // A random UUID without its four hyphens, which leaves 32 hex characters; it is
                // saved so later calls return the same id.
                id = UUID.randomUUID().toString().replace("-", "");
                PrefsUtils.putString(context, "equipment_no", id);
            }
        }
        return id;
    }

    /**
     * Reports the device to the server's setup address (/basic/init). ProductsInitCallback keeps
     * the setup it answers as "condition" and posts it.
     */
    public static void uploadEquipmentNo(Context context) {
        // Without a context or a base url there is nowhere to send the report, so the call does
        // nothing.
        if (context == null || StringUtils.isEmpty(ApiUrls.baseUrl)) {
            return;
        }
        // A TreeMap, so the parameters iterate in key order: appVersion, channel, equipmentNo,
        // osType, osVersion.
        Map<String, String> params = new TreeMap<>();
        params.put("equipmentNo", getEquipmentNo(context));
        params.put("appVersion", String.valueOf(ApiUrls.versionCode));
        params.put("channel", ChannelUtils.getChannel(context));
        params.put("osType", "1");
        params.put("osVersion", Build.VERSION.RELEASE);
        // The callback gets the application context, so it does not hold on to an activity until
        // the answer arrives.
        HttpRequests.postRequest(context, ApiUrls.getBasicInitUrl(), params, false,
                new ProductsInitCallback(context.getApplicationContext()));
    }

    /**
     * Tells the user what a denied permission stops. The phone state request (1006) is asked on
     * every resume and stays silent.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        // Nothing here reads the grant result, so the caller decides when this runs.
        String message;
        switch (requestCode) {
            case 1001:
                message = "相机权限未开启，无法拍照，请在系统设置中开启";
                break;
            case 1002:
            case 1003:
                message = "存储权限未开启，该功能暂不可用，请在系统设置中开启";
                break;
            case REQUEST_CODE_DOWNLOAD_FILE:
                // Drops the url and name that openOrDownloadFile left waiting, so the download the
                // user turned down is forgotten.
                AppConstants.accountId = null;
                AppConstants.accountName = null;
                message = "存储权限未开启，无法下载文件，请在系统设置中开启";
                break;
            // Any other code, 1006 among them, shows nothing.
            default:
                return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the page a clicked push message points to: its content is the url (an app url or a
     * web address), or a JSON object with a "url". Returns whether a page was opened.
     */
    public static boolean handlePushMessage(Activity activity, MiPushMessage message) {
        // Nothing is routed when the activity is gone or the message carries no usable url; the
        // false result tells the caller so.
        String url = getPushUrl(message);
        if (activity == null || StringUtils.isEmpty(url)) {
            return false;
        }
        UrlRouter.routeUrl(activity, url);
        return true;
    }

    /**
     * The last path segment of the url without its query, e.g.
     * "https://host/doc/risk.pdf?accessToken=x" gives "risk.pdf"; "file" when there is none.
     */
    public static String getFileNameFromUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "file";
        }
        // Example: "/a/b%20c.pdf?x=1#top" loses the query, then the fragment, which leaves
        // "b%20c.pdf"; decoding turns that into "b c.pdf".
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        // Without any '/', lastIndexOf gives -1 and the whole remaining text becomes the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            // A malformed escape such as "%zz" throws, and the undecoded name is kept.
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        // A url ending in '/' leaves an empty name, which becomes "file".
        return StringUtils.isEmpty(name) ? "file" : name;
    }

    /**
     * Opens the document when it was downloaded before, else downloads it (see downloadFile).
     * Below Android 10 the storage permission is asked first when missing, with
     * REQUEST_CODE_DOWNLOAD_FILE; the url and name wait in AppConstants.accountId and accountName.
     */
    public static void openOrDownloadFile(Activity activity, String url, String fileName) {
        if (activity == null || StringUtils.isEmpty(url)) {
            return;
        }
        // The name selects the local file, so a document already downloaded under the same url and
        // name opens without a request.
        String name = StringUtils.isEmpty(fileName) ? getFileNameFromUrl(url) : fileName;
        File file = getDocumentFile(url, name);
        // An empty file counts as not downloaded and is fetched again.
        if (file.isFile() && file.length() > 0) {
            openLocalFile(activity, file.getAbsolutePath());
            return;
        }
        // Only API 23 to 28 asks at runtime: below 23 the permission comes with the install, and
        // from 29 on this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Stored before asking, because the answer arrives later in the activity's permission
            // callback, which reads them back.
            AppConstants.accountId = url;
            AppConstants.accountName = name;
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_DOWNLOAD_FILE);
            return;
        }
        // Posted before starting, since downloadFile leaves the loading state to its caller.
        EventBus.getDefault().post(new ShowProgressDialogEvent());
        downloadFile(activity, url, name);
    }

    /**
     * Downloads the document in the background, then posts a CommonDownloadFinishedEvent with the
     * file's path, or with "" when the download failed. The caller shows the loading state.
     */
    public static void downloadFile(Context context, String url, String fileName) {
        // The waiting url and name are cleared first, so the pending download from the permission
        // path is used only once, whichever way this method is reached.
        AppConstants.accountId = null;
        AppConstants.accountName = null;
        if (StringUtils.isEmpty(url)) {
            // An empty url still posts a finished event with "", so a waiting loading state always
            // gets an answer.
            EventBus.getDefault().post(new CommonDownloadFinishedEvent(""));
            return;
        }
        String name = StringUtils.isEmpty(fileName) ? getFileNameFromUrl(url) : fileName;
        // getDocumentFile creates the per-url folder here, before any byte arrives.
        download(url, getDocumentFile(url, name), new DownloadListener() {
            @Override
            public void onProgress(int percent) {
            }

            // Runs on OkHttp's thread; a null file, the failure case, becomes "" in the event.
            @Override
            public void onFinished(File file) {
                EventBus.getDefault().post(new CommonDownloadFinishedEvent(file == null ? "" : file.getAbsolutePath()));
            }
        });
    }

    /**
     * Opens a file the web page names: a web address is opened or downloaded as a document, a
     * local path is shown with an app for its type.
     */
    public static void openFile(Activity activity, String path) {
        if (activity == null || StringUtils.isEmpty(path)) {
            return;
        }
        // Only http and https count as web addresses; anything else is taken as a local path.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            openOrDownloadFile(activity, path, getFileNameFromUrl(path));
        } else {
            openLocalFile(activity, path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        }
    }

    /**
     * Downloads the update package in the background (once at a time). When the package is ready
     * an ApkDownloadFinishedEvent, which starts the installer, is posted only if the version is
     * marked installOnReady; a silent download just leaves the package for the next prompt.
     */
    public static void downloadUpdate(Context context, final DyVersion version) {
        if (version == null || StringUtils.isEmpty(version.getUrl())) {
            return;
        }
        // The application context is kept for the failure toast, which may show after the screen
        // that asked is gone.
        final Context appContext = context.getApplicationContext();
        downloadApk(version, new DownloadListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onFinished(File file) {
                // Called on OkHttp's thread, or at once on the caller's thread when the package
                // already exists.
                if (file != null) {
                    if (version.isInstallOnReady()) {
                        EventBus.getDefault().post(new ApkDownloadFinishedEvent(file.getAbsolutePath()));
                    }
                } else if (version.isInstallOnReady()) {
                    // Only a download the user is waiting for reports a failure; a silent download
                    // fails quietly.
                    showToastOnMain(appContext, "更新包下载失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Downloads the update package while the forced-update dialog stays up: progressView (a
     * ProgressButton, or a layout holding one) fills up and progressText reads "下载中 42%". When
     * done an ApkDownloadFinishedEvent is posted; a failure makes progressText "重新下载". Either
     * way progressView is clickable again.
     */
    public static void downloadUpdateWithProgress(Activity activity, final DyVersion version,
                                                  final View progressView, final TextView progressText) {
        if (version == null || StringUtils.isEmpty(version.getUrl())) {
            return;
        }
        // Found once up front, depth first, so each progress update only has to set a value.
        final ProgressButton progressButton = findProgressButton(progressView);
        // onProgress and onFinished arrive on OkHttp's thread, and views may only be touched on
        // the main thread, so every update is posted to this handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (progressText != null) {
            progressText.setText("下载中 0%");
        }
        downloadApk(version, new DownloadListener() {
            @Override
            public void onProgress(final int percent) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressButton != null) {
                            // percent runs from 0 to 100 while the button takes a fraction; for
                            // example 42 gives 0.42.
                            progressButton.setProgress(percent / 100f);
                        }
                        if (progressText != null) {
                            progressText.setText("下载中 " + percent + "%");
                        }
                    }
                });
            }

            @Override
            public void onFinished(final File file) {
                // Posted even when downloadApk answers at once for an existing package, so the
                // views always change after this method returns. If another download of the same
                // url is already running, no callback comes and the text stays at 下载中 0%.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressView != null) {
                            // Made clickable again in both outcomes, so a click can start a failed
                            // download again.
                            progressView.setClickable(true);
                        }
                        if (file != null) {
                            if (progressButton != null) {
                                // Filled to the end explicitly, since no progress arrives when the
                                // package was already there or its size was unknown.
                                progressButton.setProgress(1f);
                            }
                            EventBus.getDefault().post(new ApkDownloadFinishedEvent(file.getAbsolutePath()));
                        } else if (progressText != null) {
                            progressText.setText("重新下载");
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops and cancels every countdown in the list, then empties it.
     */
    public static void runAllAndClear(List<CountdownDisplayTimer> timers) {
        // A null list is ignored, and null entries in it are skipped.
        if (timers == null) {
            return;
        }
        for (CountdownDisplayTimer timer : timers) {
            if (timer != null) {
                timer.stop();
                timer.cancel();
            }
        }
        // Emptied afterwards, so the caller's list can be reused for new timers.
        timers.clear();
    }

    /**
     * Closes every screen of the app and ends its process.
     */
    public static void exitApp() {
        // Without the application context, only the process kill below runs.
        Context context = DYApplication.getAppContext();
        if (context != null) {
            MobclickAgent.onKillProcess(context);
            // getAppTasks and finishAndRemoveTask need API 21; below that, the tasks are left to
            // the process kill.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    for (ActivityManager.AppTask task : manager.getAppTasks()) {
                        task.finishAndRemoveTask();
                    }
                }
            }
        }
        // Runs in every case, including when no context was available.
        Process.killProcess(Process.myPid());
    }

    /**
     * The whole text of a file in the app's assets, read as UTF-8; "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // The bytes are gathered whole and decoded once at the end, so a multi-byte character
            // split across two 4096-byte reads is not broken.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives "" instead of throwing.
            return "";
        } finally {
            // Closed in finally so the stream is released on success and failure alike; a failing
            // close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isQqInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that becomes false.
            return context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether this app's process is the one in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no manager or no process list, the answer is false.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // A process matches by its pid or by a name equal to the package name, and the first
            // match decides the result.
            if (info.pid == Process.myPid() || context.getPackageName().equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The app's version name, or "" when the package has none.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a version name gives "" rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The installed app stores that can show this app's page, each with its label, icon and the
     * intent that opens the page there.
     */
    public static List<App> getMarketApps(Context context) {
        List<App> apps = new ArrayList<>();
        // The market intent for this app's own package; each store below gets its own copy of it.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        PackageManager packageManager = context.getPackageManager();
        // A null list is treated as no stores installed.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(marketIntent, 0);
        if (infos == null) {
            return apps;
        }
        for (ResolveInfo info : infos) {
            App app = new App();
            app.setName(String.valueOf(info.loadLabel(packageManager)));
            app.setIconDrawable(info.loadIcon(packageManager));
            Intent intent = new Intent(marketIntent);
            // setClassName pins the copy to that one store's activity, so starting it does not
            // bring up the system chooser.
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.setIntent(intent);
            apps.add(app);
        }
        return apps;
    }

    /**
     * True when the app may post notifications; otherwise offers to open the notification
     * settings and returns false.
     */
    public static boolean checkNotificationEnabled(final Activity activity) {
        if (NotificationUtil.areNotificationsEnabled(activity)) {
            return true;
        }
        // The dialog only makes an offer; false comes back at once, before the user chooses.
        showConfirmDialog(activity, null, "请先在设置-通知中打开通知", "取消", "设置", new Runnable() {
            @Override
            public void run() {
                NotificationUtil.openNotificationSettings(activity);
            }
        });
        return false;
    }

    /**
     * Asks whether to have the code read out by phone, then requests it for the mobile, with the
     * SMS code types (1 register, 2 reset password, 3 login). The answer comes as a
     * VoiceCodeEvent.
     */
    public static void showVoiceCodeDialog(final Activity activity, final String mobile, final int type) {
        showConfirmDialog(activity, "语音验证码", "我们将以电话方式告知您验证码，请注意接听来电", "取消", "确定", new Runnable() {
            @Override
            public void run() {
                // Built only after the user confirms, so cancelling sends nothing.
                Map<String, String> params = new TreeMap<>();
                params.put("type", String.valueOf(type));
                params.put("mobile", mobile);
                // The loading state is posted before the request; the answer arrives later as a
                // VoiceCodeEvent from VoiceCodeCallback.
                EventBus.getDefault().post(new ShowProgressDialogEvent());
                HttpRequests.postRequest(activity, ApiUrls.getVCodeUrl(), params, false, new VoiceCodeCallback());
            }
        });
    }

    /**
     * As showVoiceCodeDialog, for the payment code of a card order, sent to the order's mobile.
     */
    public static void showChinaPayVoiceCodeDialog(final Activity activity, final ChinaPayOrder order) {
        showConfirmDialog(activity, "语音验证码", "我们将以电话方式告知您验证码，请注意接听来电", "取消", "确定", new Runnable() {
            @Override
            public void run() {
                // The order supplies the mobile, card id and order number; no type parameter is
                // sent here.
                Map<String, String> params = new TreeMap<>();
                params.put("mobile", order.getMobile());
                params.put("bankCardId", order.getBankCardId());
                params.put("orderNum", order.getOrderNum());
                EventBus.getDefault().post(new ShowProgressDialogEvent());
                HttpRequests.postRequest(activity, ApiUrls.getPayMobileVCodeUrl(), params, true, new VoiceCodeCallback());
            }
        });
    }

    private static UserInfo getUserInfo(Context context) {
        // The instanceof test turns both a missing entry and an object of another class into null.
        Object object = PrefsUtils.getObject(context, "user_info");
        return object instanceof UserInfo ? (UserInfo) object : null;
    }

    private static String getPushUrl(MiPushMessage message) {
        if (message == null || StringUtils.isEmpty(message.getContent())) {
            return null;
        }
        String content = message.getContent().trim();
        // Content starting with "{" is read as JSON; a missing "url" or malformed JSON gives null.
        if (content.startsWith("{")) {
            try {
                return new JSONObject(content).optString("url", null);
            } catch (Exception e) {
                return null;
            }
        }
        // Plain content counts only when it contains "://": "hello" gives null, while an app url
        // is returned trimmed.
        return content.contains("://") ? content : null;
    }

    private static void openLocalFile(Activity activity, String path) {
        try {
            activity.startActivity(FileUtil.getOpenFileIntent(path));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请安装可以浏览此文件的应用", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity, "文件打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Documents are kept apart by url, so two documents of the same name do not replace each
     * other.
     */
    private static File getDocumentFile(String url, String fileName) {
        // The folder is the url's hash in hex, so a hash of -1 gives "ffffffff"; the same url
        // always maps to the same folder.
        File dir = new File(FileUtil.getDownloadDir(), Integer.toHexString(url.hashCode()));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The characters \ / : * ? " < > | in the name become "_", so "a/b:c.pdf" gives
        // "a_b_c.pdf" and the name stays a single path segment.
        return new File(dir, fileName.replaceAll("[\\\\/:*?\"<>|]", "_"));
    }

    private static ProgressButton findProgressButton(View view) {
        // Searches depth first in child order; the first ProgressButton found wins, and null means
        // there is none, which the callers allow for.
        if (view instanceof ProgressButton) {
            return (ProgressButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressButton found = findProgressButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void showToastOnMain(final Context context, final String message) {
        // Posted to the main looper because the caller is on a download thread, where a Toast
        // cannot be shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void showConfirmDialog(Activity activity, String title, String message, String cancelText,
                                          String okText, final Runnable onOk) {
        // A missing or finishing activity gets no dialog, since showing a window on it would fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before onOk runs, so the action starts with the dialog gone;
                        // the cancel button has no listener and just closes it.
                        dialog.dismiss();
                        onOk.run();
                    }
                });
        // An empty title leaves the dialog without a title.
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * Downloads the version's package to FileUtil.getApkPath; a package already there counts as
     * downloaded, and a second call while one runs is ignored.
     */
    private static void downloadApk(DyVersion version, final DownloadListener listener) {
        // The path depends only on the version name, so a package of that name from any earlier
        // run counts as downloaded.
        File apk = new File(FileUtil.getApkPath(version.getV_name()));
        if (FileUtil.apkExists(version.getV_name())) {
            // An existing package answers at once on the caller's thread, without marking a
            // download as running.
            listener.onFinished(apk);
            return;
        }
        final String url = version.getUrl();
        synchronized (runningDownloads) {
            // add returns false when the url is already running; the second caller is then dropped
            // without any callback.
            if (!runningDownloads.add(url)) {
                return;
            }
            // Set inside the same lock as the change to the set, so the flag and the set never
            // disagree.
            AppConstants.isDownloading = true;
        }
        download(url, apk, new DownloadListener() {
            @Override
            public void onProgress(int percent) {
                listener.onProgress(percent);
            }

            @Override
            public void onFinished(File file) {
                // Removed before the listener runs, so a listener that starts a new download of
                // the same url is not rejected.
                synchronized (runningDownloads) {
                    runningDownloads.remove(url);
                    // Another url may still be running, so the flag follows the set instead of
                    // simply turning false.
                    AppConstants.isDownloading = !runningDownloads.isEmpty();
                }
                listener.onFinished(file);
            }
        });
    }

    /**
     * Fetches url into target on OkHttp's threads. The body is written to target + ".tmp" and
     * renamed when complete, so a broken download never looks finished. The listener is called on
     * that thread, with null for a failure.
     */
    private static void download(String url, final File target, final DownloadListener listener) {
        Request request;
        try {
            // OkHttp rejects a malformed url with IllegalArgumentException, which is reported as a
            // failure right away on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFinished(null);
            return;
        }
        getDownloadClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellation end here, with null.
                e.printStackTrace();
                listener.onFinished(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Written next to the target, so the rename below stays within one directory.
                File temp = new File(target.getAbsolutePath() + ".tmp");
                ResponseBody body = response.body();
                try {
                    // A non-2xx answer or a missing body is a failure; the finally below still
                    // closes the response.
                    if (!response.isSuccessful() || body == null) {
                        listener.onFinished(null);
                        return;
                    }
                    // contentLength is -1 when the server sends no length; then no progress is
                    // reported, only the final result.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // done is a long, so done * 100 cannot overflow; for example
                                // 840,000 of 2,000,000 bytes gives 42.
                                int percent = (int) (done * 100 / total);
                                // Reported only when the whole percent changes, so there are at
                                // most 101 calls however many 8 KB reads arrive.
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    listener.onProgress(percent);
                                }
                            }
                        }
                        out.flush();
                    } finally {
                        // Closed in finally so the file handle is released even when reading
                        // fails.
                        out.close();
                    }
                    // The old target is deleted first because File.renameTo may refuse to replace
                    // an existing file.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        // A failed rename is thrown as an IOException, so the catch below removes
                        // the temp file and reports null.
                        throw new IOException("cannot rename " + temp);
                    }
                    listener.onFinished(target);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any read, write or rename failure removes the partial temp file, so the next
                    // attempt starts from nothing.
                    temp.delete();
                    listener.onFinished(null);
                } finally {
                    // Closing the response releases its body and connection whether or not the
                    // download worked.
                    response.close();
                }
            }
        });
    }

    /**
     * synchronized so that calls from different threads still create only one client.
     */
    private static synchronized OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            downloadClient = new OkHttpClient();
        }
        return downloadClient;
    }

    /**
     * The two callbacks every download path uses; both may run on OkHttp's threads.
     */
    private interface DownloadListener {

        /**
         * percent runs from 0 to 100 and only arrives when the size is known.
         */
        void onProgress(int percent);

        /**
         * Called once for each download that actually starts, with the finished file or with null
         * on failure.
         */
        void onFinished(File file);
    }

    /**
     * Posts the voice code answer as a VoiceCodeEvent; a refusal is also posted as a
     * ServerCodeException, which shows its message.
     */
    private static class VoiceCodeCallback extends BaseCallback<Object> {

        @Override
        public Object parseNetworkResponse(Response response, int id) {
            // Set before the super call, which fills code and json from the answer.
            postErrorEvents = true;
            super.parseNetworkResponse(response, id);
            String msg = json.optString("msg");
            // Success (code 1) with no message gets the standard notice text; a refusal keeps the
            // server's msg.
            if (code == 1 && StringUtils.isEmpty(msg)) {
                msg = "我们将以电话方式告知您验证码，请注意接听来电";
            }
            // The event carries the code and text to the screen; returning null leaves onResponse
            // nothing to do.
            EventBus.getDefault().post(new VoiceCodeEvent(code, msg));
            return null;
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    }

    // ---- The earlier version's screens (FinalHttp, RequestSigner): session and request headers ----

    /** The handler codes the earlier screens send themselves for an answer read or not. */
    public static final int SUCCESS = 1;
    /**
     * FAIL is what handleErrorStatus sends to a screen's handler.
     */
    public static final int FAIL = -1;

    /** The signed-in user's token pair, or null when nobody is signed in. */
    public static Token getToken(Context context) {
        UserInfo user = getUserInfo(context);
        // A saved user without an access token counts as not signed in here.
        if (user == null || StringUtils.isEmpty(user.getAccessToken())) {
            return null;
        }
        // A new Token is built on each call, so changing it does not alter the saved user;
        // saveToken writes changes back.
        Token token = new Token();
        token.setAccessToken(user.getAccessToken());
        token.setTokenSecret(user.getTokenSecret());
        return token;
    }

    /** The signed-in user's token pair; an empty one (no token, no secret) when nobody is. */
    public static Token currentToken(Context context) {
        Token token = getToken(context);
        // Never null, so callers can read its fields without a check.
        return token != null ? token : new Token();
    }

    /**
     * Saves the sign-in of the earlier login and register screens: the same "user_info" the
     * current screens read, so both sign the same user in. The mobile is kept from the saved user
     * of that id, else the last mobile used; permission is "1" for a user whose real name is on
     * file, else "0" (see isAuthenticated).
     */
    public static void saveLoginInfo(Context context, String userId, String token, String tokenSecret,
                                     String permission) {
        UserInfo previous = getUserInfo(context);
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setAccessToken(token);
        user.setTokenSecret(tokenSecret);
        // Example: the saved user has id "12"; signing in as "12" again keeps its mobile, while
        // signing in as "34" takes last_mobile instead.
        if (previous != null && userId != null && userId.equals(previous.getUserId())) {
            user.setMobile(previous.getMobile());
        } else {
            user.setMobile(PrefsUtils.getString2(context, "last_mobile"));
        }
        // Unlike the other saveLoginInfo, this leaves last_mobile and the remembered mobiles
        // unchanged.
        PrefsUtils.putObject(context, "user_info", user);
        // A null permission is stored as "", which isAuthenticated reads as not authenticated.
        PrefsUtils.putString(context, "permission", permission == null ? "" : permission);
        AppConstants.loggedIn = true;
    }

    /** A null token signs the user out; otherwise the saved user gets the new pair. */
    public static void saveToken(Context context, Token token) {
        UserInfo user = getUserInfo(context);
        // A null token, or no saved user to hold it, signs out fully, permission included.
        if (token == null || user == null) {
            logout(context);
            return;
        }
        // Only the token pair changes; the saved user's id and mobile stay.
        user.setAccessToken(token.getAccessToken());
        user.setTokenSecret(token.getTokenSecret());
        PrefsUtils.putObject(context, "user_info", user);
    }

    /** The signed-in user, or null. */
    public static UserInfo getLoginInfo(Context context) {
        // Uses the same test as isLoggedIn, so a saved user with an empty id gives null.
        return isLoggedIn(context) ? getUserInfo(context) : null;
    }

    public static UserInfo getUser(Context context) {
        return getLoginInfo(context);
    }

    /** The signed-in user's access token, or null. */
    public static String getLoginToken(Context context) {
        Token token = getToken(context);
        return token == null ? null : token.getAccessToken();
    }

    /** Whether the signed-in user's real name is on file (the permission the login answered). */
    public static boolean isAuthenticated(Context context) {
        // Only the exact text "1" counts; "0", "" or no entry all mean false.
        return isLoggedIn(context) && "1".equals(PrefsUtils.getString2(context, "permission"));
    }

    /** The signed-in user's mobile, else the last mobile used. */
    public static String getPhone(Context context) {
        String mobile = getUserMobile(context);
        // After a logout this still returns the last mobile, since logout leaves last_mobile in
        // place.
        return StringUtils.isEmpty(mobile) ? getSavedMobile(context) : mobile;
    }

    /** The last mobile used to sign in ("" when none). */
    public static String getSavedMobile(Context context) {
        String mobile = PrefsUtils.getString2(context, "last_mobile");
        // A null from the prefs becomes "".
        return mobile == null ? "" : mobile;
    }

    /** The device id sent with the earlier logins (the equipment number). */
    public static String getDeviceId() {
        return getEquipmentNo(DYApplication.getAppContext());
    }

    /**
     * The server said the session is no longer valid: signs the user out, says so and opens the
     * login screen.
     */
    public static void handleErrorStatus(Activity activity, Handler handler) {
        // Signed out first, so the screens opened next see no user.
        logout(activity);
        Toast.makeText(activity, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        if (handler != null) {
            // The screen's handler receives FAIL, as it would for a failed answer.
            handler.sendEmptyMessage(FAIL);
        }
        // The login screen opens for a result with request code 100, which the calling activity
        // receives.
        UrlRouter.openLoginForResult(activity, 100);
    }

    /**
     * The headers of an earlier screen's request: the app's common ones and, when the screen
     * signed it (RequestSigner), "Authorization" with that value, which the server reads the user
     * from. A null or empty value sends no Authorization.
     */
    public static void addAuthHeader(FinalHttp http, String authorization) {
        http.addHeader("User-Agent", "Sample_Android");
        // ver is sent only when a version code is set.
        if (ApiUrls.versionCode != null) {
            http.addHeader("ver", ApiUrls.versionCode);
        }
        http.addHeader("emType", "android");
        http.addHeader("platform", "android");
        Context context = DYApplication.getAppContext();
        // channel needs the application context; without it, the header is left out.
        if (context != null) {
            http.addHeader("channel", ChannelUtils.getChannel(context));
        }
        // Authorization is added last, and only when it is non-empty.
        if (!StringUtils.isEmpty(authorization)) {
            http.addHeader("Authorization", authorization);
        }
    }

    /**
     * This method and the six after it only call addAuthHeader.
     */
    public static void addHeaders(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    public static void setHeaders(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    public static void setAuthHeader(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    public static void setAuthorization(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    public static void applySignature(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    public static void attachSignature(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    public static void initHttp(FinalHttp http, String authorization) {
        addAuthHeader(http, authorization);
    }

    /** The common headers and each of the given ones. */
    public static void applyHeaders(FinalHttp http, Map<String, String> headers) {
        // Passing null adds no Authorization in the common part; the given headers follow
        // afterwards, including an Authorization if the map holds one.
        addAuthHeader(http, null);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                http.addHeader(e.getKey(), e.getValue());
            }
        }
    }

    /** A short toast on the application. */
    public static void showMessage(String message) {
        Context context = DYApplication.getAppContext();
        // With no application context or an empty message, nothing is shown.
        if (context != null && !StringUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- The earlier version's screens: gesture lock, tips, guides and pending choices ----

    /** The signed-in account whose gesture password the lock screens use, or null. */
    public static String getLockAccount(Context context) {
        String mobile = getUserMobile(context);
        // null when nobody is logged in or the user has no mobile, which makes getLockPassword
        // give "".
        return isLoggedIn(context) && !StringUtils.isEmpty(mobile) ? mobile : null;
    }

    /** The account's gesture password ("lock" + account, shared with the current lock screen), "" when none. */
    public static String getLockPassword(Context context, String account) {
        // A null account gives "" without reading the prefs.
        String password = account == null ? null : PrefsUtils.getString2(context, "lock" + account);
        return password == null ? "" : password;
    }

    /** "" removes the account's gesture password. */
    public static void saveLockPassword(Context context, String account, String password) {
        // A null account has no key to write to, so nothing changes.
        if (account == null) {
            return;
        }
        // An empty password removes the key instead of storing "", so getLockPassword and isLocked
        // both see no lock.
        if (StringUtils.isEmpty(password)) {
            PrefsUtils.removePref(context, "lock" + account);
        } else {
            PrefsUtils.putString(context, "lock" + account, password);
        }
    }

    public static String getPattern(Context context, String account) {
        return getLockPassword(context, account);
    }

    public static void savePattern(Context context, String account, String pattern) {
        saveLockPassword(context, account, pattern);
    }

    /** Whether the lock screen is being set up (false) or guards the app (true). */
    public static void setLockFlag(Context context, boolean flag) {
        PrefsUtils.putBoolean(context, "lock_flag", flag);
    }

    /** Whether the signed-in user has a gesture password. */
    public static boolean isLockEnabled(Context context) {
        // The account is resolved first, so with nobody logged in this is false.
        return !StringUtils.isEmpty(getLockPassword(context, getLockAccount(context)));
    }

    /** Whether the lock also guards by time: a gesture password and a recorded "lock_time". */
    public static boolean isLockTimeEnabled(Context context) {
        return isLockEnabled(context) && PrefsUtils.getLong2(context, "lock_time") > 0;
    }

    /** When (ms) the lock shows next: LOCK_TIMEOUT_MILLIS after "lock_time". */
    public static long getLockTime(Context context) {
        // Example: a lock_time of 1,000,000 gives 1,300,000; isLocked treats any time after that
        // as locked.
        return PrefsUtils.getLong2(context, "lock_time") + LOCK_TIMEOUT_MILLIS;
    }

    /** Puts the lock's deadline off by LOCK_TIMEOUT_MILLIS from now. */
    public static void refreshLockTime(Context context) {
        // Recording now as lock_time moves the deadline that getLockTime reports to
        // LOCK_TIMEOUT_MILLIS from now.
        setLockTime(context);
    }

    public static boolean isTipClosed(Context context, String tipId) {
        // Each tip has its own key; a null tipId becomes the text "null" inside the key.
        return PrefsUtils.getBoolean2(context, "tip_closed_" + tipId, false);
    }

    public static void saveTipClosed(Context context, String tipId) {
        PrefsUtils.putBoolean(context, "tip_closed_" + tipId, true);
    }

    /** The guide overlays marked shown in this run (they stay up until the app starts again). */
    private static final Set<Integer> GUIDES_SHOWN_THIS_RUN = new HashSet<>();

    /**
     * Marks guide overlay number as shown. The overlay is up on the run it is first shown in and
     * closed (isBannerClosed) from the next start of the app on.
     */
    public static void prepareBanner(Context context, int number) {
        // The pref records that the overlay was ever shown; only the very first call writes it and
        // adds the number to this run's set.
        String key = "guide_shown_" + number;
        if (!PrefsUtils.getBoolean2(context, key, false)) {
            PrefsUtils.putBoolean(context, key, true);
            GUIDES_SHOWN_THIS_RUN.add(number);
        }
    }

    public static boolean isBannerClosed(Context context, int number) {
        // Trace for number 3: on the first run, prepareBanner stores the pref and adds 3, so
        // closed is false; after a restart the set is empty and prepareBanner no longer adds it,
        // so closed is true.
        return PrefsUtils.getBoolean2(context, "guide_shown_" + number, false)
                && !GUIDES_SHOWN_THIS_RUN.contains(number);
    }

    public static void initGuide(Context context, int number) {
        prepareBanner(context, number);
    }

    public static boolean isGuideDismissed(Context context, int number) {
        return isBannerClosed(context, number);
    }

    /** The coupon the coupon list picked for the pay screen (-1: none), kept until read again. */
    public static void setPendingResult(Context context, int couponIndex) {
        PrefsUtils.putInt(context, "pay_coupon_index", couponIndex);
    }

    public static int getSelectedCouponIndex(Context context) {
        // Read straight from the prefs, with -1 when nothing was stored.
        return PrefsUtils.getDuoyingPrefs(context).getInt("pay_coupon_index", -1);
    }

    // ---- The earlier version's screens: formatting, HTML pieces, links and input checks ----

    private static final String LABEL_COLOR = "#999999";
    private static final String VALUE_COLOR = "#333333";
    private static final String HIGHLIGHT_COLOR = "#F15353";
    private static final String LINK_COLOR = "#3A7BD5";

    private static String font(String color, String text) {
        // The text goes in unescaped, so any markup inside it stays markup; null gives an empty
        // font tag.
        return "<font color='" + color + "'>" + (text == null ? "" : text) + "</font>";
    }

    /** Two decimals, rounded half up; null is "0.00". */
    public static String formatAmount(BigDecimal amount) {
        // ROUND_HALF_UP: 2.345 gives "2.35" and 2.344 gives "2.34"; with scale 2, toString prints
        // plain digits.
        return (amount == null ? BigDecimal.ZERO : amount).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /** An amount already formatted, as emphasised HTML. */
    public static String formatAmount(String amount) {
        return font(HIGHLIGHT_COLOR, amount);
    }

    /** Two decimals without grouping, e.g. 1234.5 gives "1234.50"; null is "0.00". */
    public static String formatMoney(BigDecimal amount) {
        return formatAmount(amount);
    }

    public static String formatMoney(double amount) {
        // BigDecimal.valueOf goes through the double's shortest text, so 0.1 stays 0.1 rather than
        // its binary expansion.
        return formatAmount(BigDecimal.valueOf(amount));
    }

    /** A number's text in two decimals; a text that is no number is returned as it is. */
    public static String formatMoney(String amount) {
        try {
            // Example: " 12.3 " gives "12.30"; "1,234" does not parse and comes back unchanged,
            // and null comes back as null.
            return formatAmount(new BigDecimal(amount.trim()));
        } catch (RuntimeException e) {
            return amount;
        }
    }

    /** Two decimals with thousands grouping, e.g. 1234.5 gives "1,234.50". */
    public static String formatNum(double amount) {
        // DecimalFormat rounds half even, so 0.125 gives "0.12", and it uses the device locale's
        // separators.
        return new DecimalFormat("#,##0.00").format(amount);
    }

    public static String formatNumber(BigDecimal number) {
        return formatAmount(number);
    }

    /** At most two decimals, no trailing zeros, e.g. 6.50 gives "6.5". */
    public static String formatDecimal(BigDecimal number) {
        return formatDecimal(number, "0.##");
    }

    public static String formatDecimal(BigDecimal number, String pattern) {
        // A null number formats as 0; the default half-even rounding applies, so 1.005 with "0.##"
        // gives "1".
        return new DecimalFormat(pattern).format(number == null ? BigDecimal.ZERO : number);
    }

    /** The Unix time in seconds in the pattern (China time). */
    public static String formatDate(String pattern, long seconds) {
        // seconds times 1000 is computed in long, so it cannot overflow; Locale.CHINA sets the
        // language of any month and day names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String formatTime(String pattern, long seconds) {
        return formatDate(pattern, seconds);
    }

    /** A date text of one pattern in another, e.g. ("yyyy-MM-dd HH:mm:ss", "2016-05-01 10:00:00", "MM/dd") gives "05/01"; "" when it does not parse. */
    public static String formatDate(String fromPattern, String date, String toPattern) {
        long millis = parseDate(fromPattern, date);
        // A failed parse gives 0, which prints as ""; a date exactly at the epoch also maps to 0
        // and so also prints as "".
        return millis == 0 ? "" : new SimpleDateFormat(toPattern, Locale.CHINA).format(new Date(millis));
    }

    /** The time (ms) of a date text in the pattern, 0 when it does not parse. */
    public static long parseDate(String pattern, String date) {
        try {
            // A null or unmatched text throws and gives 0; parsing reads from the start and
            // ignores any text after the pattern ends.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Long parseTime(String pattern, String date) {
        // Autoboxed, so the result is never null; 0 still marks a failed parse.
        return parseDate(pattern, date);
    }

    /** null as "". */
    public static String formatDisplayText(String text) {
        return text == null ? "" : text;
    }

    /** HTML texts (with entities such as &amp;emsp;) go on as they are, for Html.fromHtml. */
    public static String formatHtml(String html) {
        return html == null ? "" : html;
    }

    public static String formatHtmlText(String html) {
        return formatHtml(html);
    }

    public static String formatText(String text) {
        return font(VALUE_COLOR, text);
    }

    public static String normalText(String text) {
        return font(VALUE_COLOR, text);
    }

    public static String labelHtml(String text) {
        return font(LABEL_COLOR, text);
    }

    public static String toLabelHtml(String text) {
        return labelHtml(text);
    }

    public static String formatLabel(String text) {
        return labelHtml(text);
    }

    public static String styled(String text) {
        return labelHtml(text);
    }

    public static String valueHtml(String text) {
        return font(VALUE_COLOR, text);
    }

    public static String toValueHtml(String text) {
        return valueHtml(text);
    }

    public static String highlight(String text) {
        return font(HIGHLIGHT_COLOR, text);
    }

    public static String highlightText(String text) {
        return highlight(text);
    }

    public static String formatEmphasis(String text) {
        return highlight(text);
    }

    public static String toLinkHtml(String text) {
        return font(LINK_COLOR, text);
    }

    public static String underline(String text) {
        return "<u>" + (text == null ? "" : text) + "</u>";
    }

    /** dp in pixels on the context's screen. */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes the links of the view's text (set before) open in the app: a web address in its web
     * page screen titled with the link's text, an app url in the screen it names.
     */
    public static void enableLinks(TextView view, final Activity activity) {
        CharSequence text = view.getText();
        // A new SpannableString over the text, so spans can be replaced even when the view holds
        // an immutable text.
        Spannable spannable = new SpannableString(text);
        // Only URLSpans already in the text are changed; plain text without them is set back
        // unchanged.
        for (final URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // The link's text without 《 and 》 becomes the page title, so 《服务协议》 gives 服务协议.
            final String title = spannable.subSequence(start, end).toString().replace("《", "").replace("》", "");
            // The URLSpan is removed first, so its own click does not also open the link.
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // span is captured as final, so each link keeps its own url and title.
                    UrlRouter.routeUrlWithTitle(activity, span.getURL(), title);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        // Without LinkMovementMethod, the TextView would not pass taps on to the spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * This method and the next two only call enableLinks.
     */
    public static void bindAgreementLink(TextView view, Activity activity) {
        enableLinks(view, activity);
    }

    public static void bindCheckBox(TextView view, Activity activity) {
        enableLinks(view, activity);
    }

    public static void setLinkClickHandler(TextView view, Activity activity) {
        enableLinks(view, activity);
    }

    /**
     * An account is valid exactly when StringUtils accepts it as a mobile.
     */
    public static boolean isValidAccount(String account) {
        return StringUtils.isMobile(account);
    }

    public static boolean isMobile(String mobile) {
        return StringUtils.isMobile(mobile);
    }

    public static boolean isNumber(String text) {
        return StringUtils.isValidNumber(text);
    }

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
