package com.prilator.android;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the process-wide context.
 */
public class DYApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
