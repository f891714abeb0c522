/*
 * Static helpers that drive the app inside Robolectric. startServer resets process-wide statics,
 * writes the StubServer's base URL into the debug_env preference and reruns the application's
 * onCreate. launch and its callers (launchLauncher, follow, openNext, followOver) build activities
 * and record them in LAUNCHED, so closeScreens can finish them and tear down every window at a
 * test's end. waitUntil is the single wait: it pumps the main looper until a condition holds, and
 * every helper that needs a network answer relies on it. The view helpers search visible text
 * views depth first, in a screen or in the latest popup, and click by climbing to a clickable
 * ancestor.
 */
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
        // Statics are reset before onCreate runs, so whatever onCreate registers lands on the new
        // EventBus and on fresh handlers.
        freshStart();
        Application app = RuntimeEnvironment.getApplication();
        // Written before onCreate runs again, because the restart is when the setting is read; a
        // value written afterwards would take effect only on the next start.
        PrefsUtils.putString(app, "debug_env", server.baseUrl());
        app.onCreate();
        return server;
    }

    /**
     * Tests share one process, and the app keeps some state in static fields. Each test starts as
     * a fresh process would: the screens of earlier tests stay registered on the default EventBus
     * (else they keep answering this test's events), so it gets a new one; the app's repeat-click
     * guard forgets the last tap; the animation library forgets the handler it made on an earlier
     * test's main looper.
     */
    private static void freshStart() {
        try {
            // Nulling the lazily built singleton makes the next EventBus.getDefault() build a new
            // bus, and subscribers left on the old bus no longer receive posts.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field clicked = com.prilator.util.ClickUtils.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
            com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
            // Clearing the thread-local after the animations stop makes the library build its next
            // handler on the current main looper.
            java.lang.reflect.Field handler = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField("sAnimationHandler");
            handler.setAccessible(true);
            ((ThreadLocal<?>) handler.get(null)).remove();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here, instead of leaving state from an
            // earlier test in place.
            throw new AssertionError(e);
        }
    }

    /** The screens this test launched, finished by closeScreens. */
    private static final List<Activity> LAUNCHED = new ArrayList<>();

    /**
     * At a test's end its screens finish (their timers stop with them) and leave the window
     * manager, as they would when the app closes: a late answer of this test's network or image
     * loads then finds no window to lay out when it arrives in the next test.
     */
    public static void closeScreens() {
        // Only activities built through launch are finished here; a screen built any other way,
        // such as a test's own controller, must be closed by that test.
        for (Activity activity : LAUNCHED) {
            activity.finish();
        }
        LAUNCHED.clear();
        // Every root that the global window manager still holds is removed, so dialogs and popups
        // go as well as activity windows; true asks for immediate removal rather than a posted
        // one.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) {
                windows.removeView(root, true);
            }
        }
    }

    /**
     * Signs the account in on the server and saves the session the way the app's login screens
     * do, for tests of screens that stand behind the login.
     */
    public static UserInfo signIn(StubServer server, String mobile) {
        // The server's State marks the user as signed in, and AppUtils.saveLogin stores the same
        // id, mobile and tokens in the app, so both sides agree on the session.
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
        // The deadline is 15 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each round first runs every task already posted to the main looper, where callbacks
            // from other threads arrive, and only then tests the condition, so even a condition
            // that is already true costs one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives background threads, such as the server's and the app's
                // network work, time to progress before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message names what was awaited, so a timeout shows which step stalled.
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs the create, start, resume and visible steps, and the activity is recorded
        // so that closeScreens finishes it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        LAUNCHED.add(activity);
        return activity;
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launchLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry; the class its component
        // names is loaded and checked to be an Activity before launching.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits for the activity to start another one, then launches that one. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // A one-element array carries the intent out of the lambda, which may not assign a local
        // variable; the lambda both fetches the intent and tests it.
        final Intent[] next = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = nextScreen(from)) != null);
        // The intent that was found is launched with the class it names, so the new activity
        // receives the extras the app put in.
        return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent nextScreen(Activity from) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents without a component,
        // such as the system's permission requests, are consumed and dropped while the loop looks
        // for a screen.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The shown view whose text is the given one, or null. */
    public static View viewWithText(Activity activity, String text) {
        // The search starts at the decor view, so it covers the whole window and not only the
        // content view.
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with that text, failing when the screen shows none. */
    public static void click(Activity activity, String text) {
        View view = viewWithText(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName()
                    + ": " + shownTexts(activity));
        }
        // A text view often carries no click listener of its own. The climb stops at the first
        // clickable ancestor, or at the topmost view when none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling afterwards runs what the click posted, so the caller sees its direct effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A view that is GONE or INVISIBLE ends the search of its whole subtree, so texts inside
        // hidden containers are never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text matches on its plain
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched depth first in child order, and when a text appears twice the
        // first match wins.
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
        // Empty texts are skipped; the same visibility pruning and depth-first order as in find
        // apply.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What the popup window shown last holds (the app's dialogs and menus are popups), or null. */
    public static View shownPopup() {
        // Idles first so that a popup whose show was posted has appeared. Only the latest popup is
        // looked at, and a dismissed popup counts as none.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** The texts that the popup shown last shows, in layout order (empty when none shows). */
    public static List<String> popupTexts() {
        List<String> texts = new ArrayList<>();
        View root = shownPopup();
        if (root != null) {
            collect(root, texts);
        }
        return texts;
    }

    /** Clicks the view with that text in the popup shown last, failing when it shows none. */
    public static void clickInPopup(String text) {
        View root = shownPopup();
        View view = root == null ? null : find(root, text);
        if (view == null) {
            // The failure message lists the popup's texts, which is an empty list when no popup
            // shows.
            throw new AssertionError("no \"" + text + "\" in the popup: " + popupTexts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the shown input field whose hint is the given one, failing when none shows. */
    public static void enter(Activity activity, String hint, String text) {
        android.widget.EditText field = fieldWithHint(activity.getWindow().getDecorView(), hint);
        if (field == null) {
            throw new AssertionError("no field \"" + hint + "\" on " + activity.getClass().getSimpleName());
        }
        // setText goes through the field's text watchers, so formatting watchers rewrite the text;
        // the idle then runs whatever they posted.
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.widget.EditText fieldWithHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Fields without a hint are skipped before the comparison, and the first visible match in
        // depth-first order is returned.
        if (view instanceof android.widget.EditText && ((android.widget.EditText) view).getHint() != null
                && hint.contentEquals(((android.widget.EditText) view).getHint())) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = fieldWithHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for a screen opened for a result to finish, then hands its result to the screen that
     * opened it and resumes that one, as the system does.
     */
    public static void returnResult(Activity from, Activity to) {
        // The opened screen must call finish itself; until it does, this waits up to waitUntil's
        // 15 seconds.
        waitUntil(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        // The steps follow the system's order: the finishing screen pauses, then the opener
        // receives the result code and data that screen set, matched by the intent it was started
        // with, and only then does the opener resume.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like follow, and the screen that started the next one is paused behind it, as the system
     * does (it then no longer takes the events meant for the screen in front).
     */
    public static Activity openNext(Activity from) throws ClassNotFoundException {
        final Intent[] next = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = nextScreen(from)) != null);
        // The pause goes through Instrumentation, so the old screen is paused before the next
        // screen is created.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
        return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /** The user leaves the screen for another app and comes back to it. */
    public static void leaveAndReturn(Activity activity) {
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the activity to start another one, then, as the system does, pauses it (a paused
     * screen ignores the answers meant for the one on top) and launches the new one.
     */
    public static Activity followOver(Activity from) throws ReflectiveOperationException {
        final Intent[] next = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = nextScreen(from)) != null);
        // Activity's performPause is not public, so it is invoked by reflection; a renamed method
        // fails the call with a ReflectiveOperationException.
        java.lang.reflect.Method pause = Activity.class.getDeclaredMethod("performPause");
        pause.setAccessible(true);
        pause.invoke(from);
        return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /**
     * The earlier screens keep some addresses in static fields (config, api and a.ApiUrls), built
     * from the server address when their class first loads, as in a fresh process after the
     * restart. Tests share one process, so fields built for an earlier test's server are moved to
     * this one.
     */
    public static void rebaseOldAddresses(StubServer server) {
        for (Class<?> type : new Class<?>[]{com.prilator.a.ApiUrls.class, com.prilator.api.ApiUrls.class,
                com.prilator.config.ApiUrls.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only public, static, non-final String fields are rewritten; final fields are
                // left alone and null values are skipped below.
                if (field.getType() != String.class || !java.lang.reflect.Modifier.isStatic(modifiers)
                        || java.lang.reflect.Modifier.isFinal(modifiers) || !java.lang.reflect.Modifier.isPublic(modifiers)) {
                    continue;
                }
                try {
                    String value = (String) field.get(null);
                    if (value != null) {
                        // The anchored pattern replaces a leading loopback http origin with any
                        // port, or the production address, with this server's base URL. The rest
                        // of each value is kept, and values that start otherwise stay unchanged.
                        // Pattern.quote makes the production address match literally, and
                        // quoteReplacement stops characters such as $ in the base URL from being
                        // read as group references.
                        field.set(null, value.replaceFirst("^(http://127\\.0\\.0\\.1:\\d+|"
                                + java.util.regex.Pattern.quote(com.prilator.android.DYApplication.PRODUCTION_URL) + ")",
                                java.util.regex.Matcher.quoteReplacement(server.baseUrl())));
                    }
                } catch (IllegalAccessException e) {
                    // Any access failure becomes a test failure instead of a checked exception.
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Lets a screen run screens inside it (LocalActivityManager: the earlier version's tab shell
     * and its tabs with pages). Starting one asks the system for the SDK sandbox's package when
     * the sandbox-activity flag is on, which Robolectric's system can't answer; the flag is turned
     * off, as on a device without the SDK sandbox.
     */
    public static void allowScreensInScreens() {
        // The current flags object is kept as the defaults, so every flag except the one turned
        // off keeps its answer.
        com.android.sdksandbox.flags.FeatureFlags defaults = org.robolectric.util.ReflectionHelpers.getStaticField(
                com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS");
        com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(defaults);
        flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Code that reads Flags sees the replacement from here on.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
    }

    /**
     * Lets the screens run inside a screen (LocalActivityManager) reach it through getParent(), as
     * on a device: the system hands each the screen it runs in, but Robolectric's Activity answers
     * getParent() from a field of its own that only setParent fills. Before each screen is created
     * that field gets the screen it was handed.
     */
    public static void screensInScreensKnowTheirParent() {
        // Each call registers one more callback on the application, so call this once, before the
        // screens that host other screens are created.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
                // mParent is the field filled when the activity is handed the screen it runs in;
                // top-level screens leave it null and are not touched.
                Activity parent = org.robolectric.util.ReflectionHelpers.getField(activity, "mParent");
                if (parent != null) {
                    shadowOf(activity).setParent(parent);
                }
            }

            // The remaining callbacks do nothing; they exist only because the interface requires
            // them.
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
