/*
 * Walks the app a screen at a time. Each step lets the looper and servers run until the current
 * activity asks for another, saves a picture of it, and builds the activity that was asked for.
 * The guide screen asks for nothing on its own, so the walk turns to its last page and taps the
 * first shown view that has a click listener. A run stops after four screens, or when no named
 * screen follows; the second run sees whatever the first one saved.
 */
package com.norvarel.xingshuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.xingshuo.view.activity.GuidepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not a test of the suite): runs the app under Robolectric from its
 * manifest as a phone would, twice (a first run, then the next one), with the stand-in servers.
 * Each run opens the launcher activity and follows the app's own intents; a PNG of each screen it
 * reaches is saved under target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    private final File screens = new File("target/screens");
    /**
     * Counts pictures across both runs so file names sort in visit order, for example
     * 03-run1-MainActivity.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the splash screen asks for.
        Driver.allowStartPermissions();
        for (int run = 1; run <= 2; run++) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            for (int screen = 0; screen < 4 && activity != null; screen++) {
                // settle comes first so the picture shows what the first replies brought; it also
                // takes the next intent off the application's queue.
                Intent next = settle(app);
                save(activity, run);
                if (next == null && activity instanceof GuidepageActivity) {
                    // The user swipes to the last guide page and taps it.
                    ViewPager pager = activity.findViewById(R.id.vp);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    // Idling lets the pager create and attach the page just chosen before its
                    // views are searched.
                    shadowOf(Looper.getMainLooper()).idle();
                    clickable(pager).performClick();
                    next = settle(app);
                }
                // An intent without a component names no activity class to build, so the run ends
                // there.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        }
    }

    /** Lets the main looper and the servers answer for a while; returns the next started screen. */
    private Intent settle(Application app) throws InterruptedException {
        // Up to 40 rounds, each advancing the looper 250 ms and sleeping 50 ms of real time so
        // server threads can answer: that is 10 s of looper time and at least 2 s of wall time
        // before giving up.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static View clickable(View view) {
        // isShown skips views that are hidden, gone or inside a hidden parent, which Driver's
        // version does not check.
        if (view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(Activity activity, int run) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0, and createBitmap rejects a zero size, so
        // each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format("%02d-run%d-%s.png", ++shot, run, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + name);
    }
}
