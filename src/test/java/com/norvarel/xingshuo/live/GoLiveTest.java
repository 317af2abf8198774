package com.norvarel.xingshuo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.StartLiveActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class GoLiveTest {

    /** Stores the seeded user of token the way the app's login does (SaveInfo, through refreshToken). */
    static void logIn(Activity activity, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", token);
        final boolean[] done = new boolean[1];
        JsonDataConfig.refreshToken(activity, map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                done[0] = true;
            }

            @Override
            public void error(String message) {
                done[0] = true;
            }
        });
        Driver.waitFor(() -> done[0]);
        assertEquals(token.substring(3), SaveInfo.getUid(activity));
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Driver.settle();
    }

    @Test
    public void startLiveButtonOffersCertificationOrAsksPermissions() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "tok1001");
        main.findViewById(R.id.startlive).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还没有通过资质认证，是否前往认证？", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        click(prompt, R.id.sure);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("资质认证", web.getStringExtra("title"));

        logIn(main, "tok1002");
        main.findViewById(R.id.startlive).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, results);
        StartLiveActivity live = Driver.next(StartLiveActivity.class);
        Driver.waitFor(() -> ((TextView) live.findViewById(R.id.title)).getText().length() > 0);
        System.out.println("TITLE " + ((TextView) live.findViewById(R.id.title)).getText());
        live.findViewById(R.id.start).performClick();
        Driver.waitFor(() -> live.findViewById(R.id.pushlive).getVisibility() == View.VISIBLE);
        Driver.settle();
        System.out.println("NAME " + ((TextView) live.findViewById(R.id.username)).getText());
    }
}
