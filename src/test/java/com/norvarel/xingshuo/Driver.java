package com.norvarel.xingshuo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.norvarel.xingshuo.view.activity.GuidepageActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives screens as a user would: starts them the app's way and lets the looper and servers answer. */
public final class Driver {

    private Driver() {
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs the main looper a little, letting pending replies arrive. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the intent names, through its whole start-up. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the app starts its next screen, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getName() + " but the app started " + started[0].getComponent().getClassName());
        }
        return start(type, started[0]);
    }

    /** The user has allowed what the splash screen asks for. */
    public static void allowStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts the app from the launcher as a user would on a first run (splash, guide pages, the last
     * one tapped) and returns the main screen it reaches.
     */
    public static MainActivity mainScreen() {
        allowStartPermissions();
        start(StartActivity.class, launcher());
        GuidepageActivity guide = next(GuidepageActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        settle();
        guide.getSupportFragmentManager().getFragments().get(pages.getCurrentItem()).getView()
                .findViewById(R.id.vp).performClick();
        return next(MainActivity.class);
    }

    /** The intent the launcher would send. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
