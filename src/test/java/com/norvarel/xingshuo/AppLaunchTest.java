/*
 * Two tests run under AppTestRunner. One follows the launcher through a first start, a repeat
 * start and a start with a refused token, all sharing the same app state; the other inflates every
 * layout file.
 */
package com.norvarel.xingshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(AppTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherShowsGuideOnFirstRunThenMainWithFourTabs() {
        MainActivity main = Driver.mainScreen();
        ViewPager tabs = main.findViewById(R.id.vp);
        assertEquals(4, tabs.getAdapter().getCount());

        // The next run skips the guide.
        Driver.start(StartActivity.class, Driver.launcher());
        // next fails unless the splash starts the main screen, so this checks that the guide was
        // skipped.
        Driver.next(MainActivity.class);

        // A stored token that the server refuses is reset, and the start still goes on.
        SaveInfo.saveToken(main, "stale");
        Driver.start(StartActivity.class, Driver.launcher());
        Driver.next(MainActivity.class);
        assertEquals("temp", SaveInfo.getToken(main));
    }

    @Test
    public void everyAppLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory of the test run. list returns null when
        // the folder is not there, and the next check turns that into a failure.
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        for (String file : files) {
            // The file name without .xml must name an R.layout field; getField throws otherwise,
            // and the test errors.
            Field field = R.layout.class.getField(file.replace(".xml", ""));
            View view = inflater.inflate(field.getInt(null), null);
            assertNotNull(file, view);
        }
    }
}
