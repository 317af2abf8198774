/*
 * Drives the request helpers (JsonDataConfig and HttpUtils) with a recording listener and checks
 * how replies reach it and what they leave behind in SaveInfo. Each test builds a Reply, issues a
 * request, and blocks in Driver.waitFor until the listener has been handed data or an error. It
 * then asserts on the listener's fields and on the stored preferences. All tests share the
 * activity built per test instance and the preferences it reads and writes, so
 * rejectedTokenIsReset seeds the token again before its second request.
 */
package com.norvarel.xingshuo.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** The request layer's rules, against the stand-in API server. */
@RunWith(AppTestRunner.class)
public class DataLayerTest {

    /**
     * Set up fully so it serves as the Context for SaveInfo and as the activity whose started
     * intents shadowOf can read back.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records what a reply handler hands to the screen's listener. */
    private static class Reply implements OnDataStateListener {
        /**
         * Stays null until a reply is delivered; arrived() treats either this or error being set
         * as the end of the request.
         */
        Object data;
        String error;
        /**
         * Read inside getData, so it holds what SaveInfo had at the moment of delivery. That shows
         * whether the user was stored before the listener ran, not merely afterwards.
         */
        String uidWhenDelivered;
        private final Activity activity;

        Reply(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void getData(Object jsondata) {
            data = jsondata;
            uidWhenDelivered = SaveInfo.getUid(activity);
        }

        @Override
        public void error(String message) {
            error = message;
        }

        /**
         * Polled by Driver.waitFor. Only null is checked, so an empty error string still counts as
         * an arrival.
         */
        boolean arrived() {
            return data != null || error != null;
        }
    }

    /**
     * Sends the token under the UserToken key, blocks until the listener has been called, and
     * returns the recording so callers can inspect data, error and the uid seen at delivery.
     */
    private Reply refreshToken(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", token);
        Reply reply = new Reply(activity);
        JsonDataConfig.refreshToken(activity, map, reply);
        Driver.waitFor(reply::arrived);
        return reply;
    }

    @Test
    public void refreshedUserIsStoredBeforeTheListenerSeesIt() {
        Reply reply = refreshToken("tok1001");
        assertTrue(reply.data instanceof UserInfo);
        // tok1001 belongs to user 1001, so seeing that uid inside getData proves the user was
        // saved before the screen's listener was told.
        assertEquals("1001", reply.uidWhenDelivered);
        assertEquals(((UserInfo) reply.data).getToken(), SaveInfo.getToken(activity));
    }

    @Test
    public void replyWithAnotherCodeReachesErrorWithTheServersInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000001");
        map.put("code", "000000");
        // A code_id the server does not know makes it answer with a refusal rather than fail the
        // connection, so the error path is reached with the server's own message.
        map.put("code_id", "no-such-code");
        Reply reply = new Reply(activity);
        JsonDataConfig.login(map, reply);
        Driver.waitFor(reply::arrived);
        assertEquals(null, reply.data);
        assertFalse(reply.error.isEmpty());
        // The text must differ from the network-failure message asserted in
        // networkFailureReachesError, which shows a server refusal is not reported as a lost
        // connection.
        assertFalse("网络异常!".equals(reply.error));
    }

    @Test
    public void networkFailureReachesError() {
        Reply reply = new Reply(activity);
        // Nothing listens on the discard port: the connection is refused.
        HttpUtils.postHttp("login", "http://api.example:9/api/login", new HashMap<>(), new UserLoginCallback(reply));
        Driver.waitFor(reply::arrived);
        assertEquals("网络异常!", reply.error);
    }

    @Test
    public void rejectedTokenIsReset() {
        // The stored token matches the one sent, so the later check shows that the refusal
        // overwrote it with temp.
        SaveInfo.saveToken(activity, "stale");
        Reply reply = refreshToken("stale");
        // The refusal arrives as an error, and the token becomes "temp".
        assertNull(reply.data);
        assertFalse(reply.error.isEmpty());
        assertEquals("temp", SaveInfo.getToken(activity));

        // The profile request with a rejected token clears the stored user and asks for a login.
        SaveInfo.saveToken(activity, "stale");
        // A nickname is stored so that clearing the user shows up afterwards as an empty string.
        SaveInfo.saveNickname(activity, "someone");
        Reply profile = new Reply(activity);
        JsonDataConfig.userData(activity, profile);
        Driver.waitFor(profile::arrived);
        assertFalse(profile.error.isEmpty());
        assertEquals("", SaveInfo.getNickname(activity));
        // shadowOf reads the activity passed to userData, so the login screen must have been
        // started for a result from that same Context.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(4000, login.requestCode);
    }
}
