/*
 * Runs the whole app once as a JUnit test. It starts the server through AppHost, launches the
 * launcher activity, and follows each screen that is started until HomeActivity is reached,
 * passing the guide by jumping to its last page and tapping its button. It then waits for the home
 * page's content, prints each shown text and draws the decor view into a PNG file.
 */
package com.prilator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilator.android.GuideActivity;
import com.prilator.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import server.StubServer;

/**
 * The start command (README): Robolectric hosts the app. Starts the stand-in server, points the
 * app's server setting at it, launches the manifest's launcher activity and lets the splash (with
 * the server's advert, and the first-run guide) go on to the home screen; prints what the screen
 * shows and saves a screenshot to target/home.png. Not part of the test run: surefire only runs it
 * when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            Activity screen = AppHost.launchLauncher();
            System.out.println("Launched " + screen.getClass().getSimpleName() + ": " + AppHost.shownTexts(screen));
            // Screens are compared by simple name, so any class named HomeActivity ends the loop;
            // a screen that starts nothing fails inside follow after waitUntil's 15 seconds.
            while (!screen.getClass().getSimpleName().equals("HomeActivity")) {
                if (screen instanceof GuideActivity) {
                    ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_guide);
                    PagerAdapter pages = pager.getAdapter();
                    // The button sits on the guide's final page. Jumping there makes the pager
                    // build and attach that page, because it keeps only the pages near the current
                    // one as children.
                    pager.setCurrentItem(pages.getCount() - 1);
                    AppHost.click(screen, "立即体验");
                }
                screen = AppHost.follow(screen);
                System.out.println("Opened " + screen.getClass().getSimpleName() + ": " + AppHost.shownTexts(screen));
            }
            Activity home = screen;
            // Polls with the main looper running until more than 12 texts show, so the home page's
            // network answers have been laid out before anything is printed.
            AppHost.waitUntil("the home page's products", () -> AppHost.shownTexts(home).size() > 12);
            System.out.println("The home screen shows:");
            for (String text : AppHost.shownTexts(home)) {
                System.out.println("  " + text);
            }
            File file = new File("target/home.png");
            View root = home.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
            // put real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            // The server is stopped even when a step fails.
            server.stop();
        }
    }
}
