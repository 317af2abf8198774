package com.norvarel.xingshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fails when the class path (the AARs' classes) or the aapt-made R and resource apk break. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildSetupTest {

    @Test
    public void supportActivityInflatesSupportLayoutThroughGeneratedR() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(android.support.v7.appcompat.R.layout.abc_search_view);
        View plate = activity.findViewById(android.support.v7.appcompat.R.id.search_plate);
        assertNotNull(plate);
        assertEquals("com.norvarel.xingshuo", activity.getPackageName());
        assertNotNull(new SearchView(activity));
    }
}
