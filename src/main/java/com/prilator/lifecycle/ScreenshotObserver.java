/*
 * Watches the external images table and posts a ScreenshotEvent on the default EventBus when the
 * newest image looks like a fresh screenshot. registerObserver records a start time. Each change
 * notification needs read permission; without it, the notification only starts a permission
 * request. With permission, onChange queries the single most recently added image, reads its path,
 * date taken and size, and skips a path or timestamp it already handled. isScreenshot then
 * requires the image to be taken after registration, less than 10 seconds ago, and no larger than
 * the screen in either orientation. Its lowercased path must contain a known keyword. The screen
 * size is kept in a static field that each new instance overwrites.
 */
package com.prilator.lifecycle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.WindowManager;

import com.prilator.eventbus.ScreenshotEvent;
import com.prilator.util.StringUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the media store and posts a {@link ScreenshotEvent} when a new screenshot appears.
 */
public class ScreenshotObserver extends ContentObserver {
    /**
     * Matched as substrings of the lowercased file path.
     */
    private static final String[] KEYWORDS = { "screenshot", "screen_shot",
            "screen-shot", "screen shot", "screencapture", "screen_capture",
            "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap" };
    /**
     * Below API 16 the width and height columns are not queried; the size is decoded from the file
     * instead.
     */
    private static final String[] MEDIA_PROJECTIONS_API_14 = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };
    private static final String[] MEDIA_PROJECTIONS_API_16 = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };

    /**
     * Static, so all instances share the value set by the most recently constructed one.
     */
    private static Point sScreenRealSize;

    /**
     * Starts empty so the first real path is never treated as a repeat.
     */
    private String lastPath = "";
    private Activity activity;
    private long startTime;
    private long lastTakenTime;

    public ScreenshotObserver(Activity activity) {
        // A null Handler means onChange is not dispatched through any Handler.
        super(null);
        this.activity = activity;
        setScreenSize(getScreenSize());
    }

    public void registerObserver() {
        // Images taken before this moment are rejected by isScreenshot.
        startTime = System.currentTimeMillis();
        activity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
    }

    public void unregisterObserver() {
        // A zero start time stops the date-taken check from rejecting older images if changes
        // still arrive.
        startTime = 0;
        activity.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if(ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Request code 1003; this notification is dropped, and the query only runs on a later
            // change once permission is granted.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1003);
        }else {
            queryLatestScreenshot();
        }
    }

    public void queryLatestScreenshot() {
        Cursor cursor = null;
        try {
            // Appending "limit 1" to the sort order returns just the newest row by date added.
            cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT < 16 ? MEDIA_PROJECTIONS_API_14
                            : MEDIA_PROJECTIONS_API_16, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                return;
            }
            int dataColumnIndex = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateColumnIndex = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            // -1 means no column, which selects the file-decoding fallback below.
            int widthIndex = -1, heightIndex = -1;
            if (Build.VERSION.SDK_INT >= 16) {
                widthIndex = cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                heightIndex = cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            }

            String path = cursor.getString(dataColumnIndex);
            long dateTaken = cursor.getLong(dateColumnIndex);
            int width = 0, height = 0;
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            } else {
                Point size = readImageSize(path);
                width = size.x;
                height = size.y;
            }
            // Several change notifications can arrive for one image; a matching path or timestamp
            // means it was already handled.
            if (lastPath.equals(path) || lastTakenTime == dateTaken) {
                return;
            }
            handleScreenshot(path, dateTaken, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including early returns and exceptions.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private Point readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only reads the image bounds, without loading pixel data.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    private void handleScreenshot(String path, long dateTaken, int width,
            int height) {
        // Recorded before the check, so an image rejected as a screenshot is not checked again
        // either.
        this.lastPath = path;
        this.lastTakenTime = dateTaken;
        if (isScreenshot(path, dateTaken, width, height)) {
            EventBus.getDefault().post(new ScreenshotEvent(path));
        }
    }

    private boolean isScreenshot(String path, long dateTaken, int width,
            int height) {
        // Size accepts either orientation: on a 1080x1920 screen a 1920x1080 image passes via the
        // swapped comparison, while 2000x1000 fails both.
        if (dateTaken < startTime
                || System.currentTimeMillis() - dateTaken > 10000
                || (sScreenRealSize != null && !(width <= sScreenRealSize.x && height <= sScreenRealSize.y) && !(height <= sScreenRealSize.x && width <= sScreenRealSize.y))
                || StringUtils.isEmpty(path)) {
            return false;
        }
        String screenshotPath = path.toLowerCase();
        for (String keyWork : KEYWORDS) {
            if (screenshotPath.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    private Point getScreenSize() {
        Point screenSize = null;
        try {
            // The Point is created first, so a later failure returns it unset at (0, 0).
            screenSize = new Point();
            WindowManager windowManager = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // API 17+ gets the full display size from getRealSize; older versions try the raw size
            // methods by reflection, then fall back to getWidth/getHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(screenSize);
            } else {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    screenSize.set(
                            (Integer) mGetRawW.invoke(display),
                            (Integer) mGetRawH.invoke(display));
                } catch (Exception e) {
                    screenSize.set(display.getWidth(), display.getHeight());
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return screenSize;
    }

    private static void setScreenSize(Point size) {
        sScreenRealSize = size;
    }

}
