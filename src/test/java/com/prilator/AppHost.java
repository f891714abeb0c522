package com.prilator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilator.model.UserInfo;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.State;
import server.StubServer;

/**
 * The host's part for tests and the start command: starts the stand-in server, points the app's
 * server setting at it as the More tab's environment switch does, restarts the application so it
 * reads the setting, and launches the screens the app starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts a stand-in server with fresh state and points the app at it. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putString(app, "debug_env", server.baseUrl());
        app.onCreate();
        return server;
    }

    /**
     * Signs the account in on the server and saves the session the way the app's login screens
     * do, for tests of screens that stand behind the login.
     */
    public static UserInfo signIn(StubServer server, String mobile) {
        State.User user = server.state().user(mobile);
        server.state().signIn(user);
        UserInfo info = new UserInfo();
        info.setUserId(user.userId);
        info.setMobile(user.mobile);
        info.setAccessToken(user.accessToken);
        info.setTokenSecret(user.tokenSecret);
        AppUtils.saveLogin(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    /** Runs the main looper until the condition holds, letting network answers arrive. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launchLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits for the activity to start another one, then launches that one. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        final Intent[] next = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = nextScreen(from)) != null);
        return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent nextScreen(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The shown view whose text is the given one, or null. */
    public static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with that text, failing when the screen shows none. */
    public static void click(Activity activity, String text) {
        View view = viewWithText(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName()
                    + ": " + shownTexts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
