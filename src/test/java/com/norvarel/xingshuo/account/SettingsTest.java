/*
 * Drives the account screens of the app through their own buttons under Robolectric: changing the
 * phone number in two verified steps, editing nickname, gender and avatar, the pay password pad,
 * account binding, the about page, logging out, and push notifications. The static helpers reach
 * the settings screen for a seeded user, mount shared storage, fetch the latest dialog and play
 * the crop app. Avatar tests use them in a set order: mount storage, point Gallery at a picture
 * and register it, answer the capture or pick result, then call crop. Gallery keeps its picture in
 * a static field that each avatar test sets before it registers the provider.
 */
package com.norvarel.xingshuo.account;

import static com.norvarel.xingshuo.Driver.comeBack;
import static com.norvarel.xingshuo.Driver.loggedIn;
import static com.norvarel.xingshuo.Driver.nextIntent;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.Driver.toast;
import static com.norvarel.xingshuo.account.LoginTest.logged;
import static com.norvarel.xingshuo.account.LoginTest.loginScreen;
import static com.norvarel.xingshuo.account.LoginTest.sendCode;
import static com.norvarel.xingshuo.account.LoginTest.tapForToast;
import static com.norvarel.xingshuo.account.LoginTest.type;
import static com.norvarel.xingshuo.account.LoginTest.weChatUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.EnterpriseActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.OldPhoneActivity;
import com.norvarel.xingshuo.view.activity.PersonActivity;
import com.norvarel.xingshuo.view.activity.SettingActivity;
import com.norvarel.xingshuo.view.activity.StartActivity;
import com.norvarel.xingshuo.view.activity.UpdatePhoneActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import standin.ApiServer;

/**
 * Change phone, settings and profile (nickname, gender, avatar, pay password, about, WeChat binding,
 * log out) and push messages, driven from the app's start against the stand-in servers.
 */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /** The settings screen of a seeded user, reached from the "mine" tab. */
    static SettingActivity settings(String uid, String mobile) {
        // Seeds the user and lands on the main screen; the settings button sits under the mine
        // tab, so that tab must be shown first.
        MainActivity main = loggedIn(uid, mobile);
        main.findViewById(R.id.mine).performClick();
        // Lets the tab switch finish so the settings button exists and is laid out before it is
        // clicked.
        Driver.settle();
        main.findViewById(R.id.setting).performClick();
        return Driver.next(SettingActivity.class);
    }

    /** A phone with its shared storage mounted (where the crop is written). */
    static void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Latest dialog any screen has shown; callers read it right after the tap that opens a
     * chooser, before anything else can open another.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Plays the crop app: writes the cropped JPEG where the app asked and answers OK. */
    static void crop(Activity screen) throws IOException {
        // Pops the intent the app started after the photo result, which must be the crop request;
        // any other intent fails the action check.
        Intent crop = nextIntent();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The app names where the crop must land, and getPath reads this Uri as a file path, so
        // the app's output has to be a file Uri.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            // An 8 by 8 ARGB bitmap compressed at quality 90 gives a small, real JPEG for the app
            // to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // OK with no data: the app must read the cropped image from the output it asked for, not
        // from the result intent.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }

    // ------------------------------------------------------------------ change phone

    @Test
    public void changesThePhoneNumber() {
        // User 702 with its seeded number; the old-phone screen must show that number before any
        // code is sent.
        SettingActivity settings = settings("702", "13900000702");
        settings.findViewById(R.id.updatephone).performClick();
        OldPhoneActivity old = Driver.next(OldPhoneActivity.class);
        assertEquals("13900000702", text(old, R.id.phone));
        // sendCode returns the code the server issued for the number, so typing it proves the old
        // phone.
        type(old, R.id.code, sendCode(old, "13900000702"));
        old.findViewById(R.id.login).performClick();
        UpdatePhoneActivity update = Driver.next(UpdatePhoneActivity.class);
        assertEquals("更换手机号", text(update, R.id.title));
        // a mistyped new code, then the right one
        String code = sendCode(update, "13900000712");
        // Picks a six-digit code sure to differ from the real one: if the server sent 000000 the
        // test types 111111, otherwise 000000.
        type(update, R.id.code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tapForToast(update, R.id.login));
        type(update, R.id.code, code);
        assertEquals("修改成功", tapForToast(update, R.id.login));
        // Success finishes the screen and stores the new number locally.
        assertTrue(update.isFinishing());
        assertEquals("13900000712", SaveInfo.getPhone(update));
    }

    @Test
    public void changingThePhoneChecksEachStep() {
        // Walks every refusal in order: no code sent, code sent but not typed, then on the
        // new-phone screen no number, no code sent, and a number already taken.
        SettingActivity settings = settings("701", "13900000701");
        settings.findViewById(R.id.updatephone).performClick();
        OldPhoneActivity old = Driver.next(OldPhoneActivity.class);
        old.findViewById(R.id.login).performClick();
        assertEquals("请发送验证码！", toast());
        sendCode(old, "13900000701");
        old.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码！", toast());
        // The code is read from the server's record of the last SMS to this number rather than
        // from sendCode's return value.
        type(old, R.id.code, ApiServer.start().lastSmsCode("13900000701"));
        old.findViewById(R.id.login).performClick();
        UpdatePhoneActivity update = Driver.next(UpdatePhoneActivity.class);

        update.findViewById(R.id.login).performClick();
        assertEquals("请填写手机号！", toast());
        // A number but still no code sent: the requested-code check comes after the number check.
        type(update, R.id.phone, "13900000704");
        update.findViewById(R.id.login).performClick();
        assertEquals("请发送验证码！", toast());
        // 13900000704 is the number the other tests here use for user 704, so the server refuses
        // it as bound and the screen stays open.
        type(update, R.id.code, sendCode(update, "13900000704"));
        assertEquals("该手机号已被绑定", tapForToast(update, R.id.login));
        assertFalse(update.isFinishing());
    }

    // ------------------------------------------------------------------ profile and settings

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsNicknameGenderAndAvatarFromTheCamera() throws IOException {
        storageMounted();
        SettingActivity settings = settings("704", "13900000704");
        // The seeded nickname of user 704, checked so the later change is visible.
        assertEquals("设置用户", text(settings, R.id.nickname));
        settings.findViewById(R.id.updatnickname).performClick();
        PersonActivity person = Driver.next(PersonActivity.class);
        type(person, R.id.nickname, "新名字");
        // On the profile screen this control opens the gender chooser, whose woman choice sets the
        // shown sex.
        person.findViewById(R.id.setpsw).performClick();
        dialog().findViewById(R.id.woman).performClick();
        // Runs the posted UI work so the sex label has changed before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("女", text(person, R.id.sex));

        // The picture is looked up through Gallery, so its file is set before the provider is
        // registered under the media store authority.
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers one activity for the image-capture action so the package manager resolves the
        // camera intent the app starts.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        person.findViewById(R.id.headll).performClick();
        // In the avatar chooser the woman button takes the camera path, as the next intent's
        // action confirms.
        dialog().findViewById(R.id.woman).performClick();
        Intent shot = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera answers OK with no data; the app then starts the crop, which crop plays out.
        shadowOf(person).receiveResult(shot, Activity.RESULT_OK, null);
        crop(person);

        // Saving sends the profile and the avatar; the screen finishes only once the server
        // answers, hence the wait.
        person.findViewById(R.id.right).performClick();
        Driver.waitFor(person::isFinishing);
        assertEquals("修改成功", toast());
        // The stored head is now an upload address from the server, and the sex 女 is stored as the
        // code 2.
        assertTrue(SaveInfo.getHead(person).contains("/upload/"));
        assertEquals("2", SaveInfo.getSex(person));
        // Returns to settings so it reloads and shows the new nickname.
        comeBack(settings, person);
        assertEquals("新名字", text(settings, R.id.nickname));
    }

    /** A cancelled crop changes no avatar: saving sends the profile alone. */
    @Test
    public void aCancelledCropSavesTheProfileWithoutAnAvatar() {
        storageMounted();
        settings("704", "13900000704").findViewById(R.id.updatnickname).performClick();
        PersonActivity person = Driver.next(PersonActivity.class);
        // The head stored before the flow, to prove afterwards that the cancelled crop left it
        // unchanged.
        String head = SaveInfo.getHead(person);
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        person.findViewById(R.id.headll).performClick();
        // In the avatar chooser the man button takes the gallery path.
        dialog().findViewById(R.id.man).performClick();
        // Answers the pick with the content Uri that Gallery resolves to its picture; the app then
        // starts the crop request.
        shadowOf(person).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The crop app cancels, which the app reports with a toast and keeps no avatar.
        shadowOf(person).receiveResult(nextIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("截图失败", toast());

        person.findViewById(R.id.right).performClick();
        Driver.waitFor(person::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(head, SaveInfo.getHead(person));
    }

    /**
     * The phone's media store (in place of the host's, which refuses the app's insert by path as
     * Android 10+ does): one picture, found by its content Uri or by its file path.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Set by each test before the provider is registered; every query returns its absolute
         * path.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            // Nothing to set up: the provider only answers queries from the static picture.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{7, picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts add nothing and return a null Uri; delete and update below likewise report
            // no rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsAvatarFromTheGalleryIsUploaded() throws IOException {
        // Writes a real picture file for Gallery to point at, before the provider is registered.
        storageMounted();
        SettingActivity settings = settings("704", "13900000704");
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream file = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // A picked file with no path behind its address is refused with a word, and nothing crops.
        settings.findViewById(R.id.headll).performClick();
        dialog().findViewById(R.id.man).performClick();
        shadowOf(settings).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Gallery.picture)));
        assertEquals("打开图库失败", toast());

        settings.findViewById(R.id.headll).performClick();
        dialog().findViewById(R.id.man).performClick();
        Intent pick = nextIntent();
        // The man button asks for content rather than the camera.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the crop the settings screen uploads the avatar itself and finishes once the
        // server answers.
        crop(settings);

        Driver.waitFor(settings::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(SaveInfo.getHead(settings).contains("/upload/"));
    }

    @Test
    public void setsThePayPasswordOnce() {
        SettingActivity settings = settings("704", "13900000704");
        settings.findViewById(R.id.setpsw).performClick();
        Dialog pad = dialog();
        assertEquals("设置支付/提现密码", ((android.widget.TextView) pad.findViewById(R.id.title)).getText().toString());
        // Seven taps, one of them the delete key, must not finish the entry, so the pad has to be
        // still showing; the further tv6 tap completes it and triggers the save.
        for (int key : new int[]{R.id.tv1, R.id.tv2, R.id.delete, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5}) {
            pad.findViewById(key).performClick();
        }
        assertTrue(pad.isShowing());
        pad.findViewById(R.id.tv6).performClick();
        // The save answers asynchronously, so the test waits for the success toast rather than
        // reading it at once.
        Driver.waitFor(() -> "设置成功".equals(toast()));
        settings.findViewById(R.id.setpsw).performClick();
        // Once a password is set, the same button only refuses with a toast.
        assertEquals("您已设置过提现/支付密码！", toast());
    }

    @Test
    public void bindsWeChatAndOpensTheAboutPage() {
        SettingActivity settings = settings("704", "13900000704");
        // The first bind dialog is cancelled, which must bind nothing; the next tap opens it
        // again.
        settings.findViewById(R.id.bindwx).performClick();
        dialog().findViewById(R.id.cancel).performClick();
        settings.findViewById(R.id.bindwx).performClick();
        // Queues the authorization the share library returns on the next sign-in, here an account
        // the server already ties to another user.
        UMShareAPI.setNextAuthResultForTest(weChatUser("wx-union-1001", "小明"));
        dialog().findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> "该微信已绑定其他账号".equals(toast()));
        settings.findViewById(R.id.bindwx).performClick();
        // An account free for user 704, so the bind succeeds and a third tap is refused with the
        // already-bound toast.
        UMShareAPI.setNextAuthResultForTest(weChatUser("wx-bind-704", "设置用户"));
        dialog().findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> "绑定成功".equals(toast()));
        settings.findViewById(R.id.bindwx).performClick();
        assertEquals("已经绑定过微信", toast());

        settings.findViewById(R.id.about).performClick();
        WebViewActivity about = Driver.next(WebViewActivity.class);
        assertEquals("关于我们", text(about, R.id.title));
        assertEquals(HttpurlConfig.webabout, ((android.webkit.WebView) about.findViewById(R.id.web)).getUrl());
    }

    @Test
    public void logOutReturnsToALoggedOutApp() {
        // A full password login with a seeded account, so logging out undoes a real login rather
        // than a seeded session.
        LoginActivity login = loginScreen();
        login.findViewById(R.id.logintype).performClick();
        type(login, R.id.phone, "13800000004");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.login).performClick();
        Driver.waitFor(login::isFinishing);
        // Restarts the app from the launcher, through the splash to the main screen, as a
        // returning user would.
        Driver.start(StartActivity.class, Driver.launcher());
        MainActivity main = Driver.next(MainActivity.class);
        main.findViewById(R.id.mine).performClick();
        Driver.settle();
        main.findViewById(R.id.setting).performClick();
        SettingActivity settings = Driver.next(SettingActivity.class);

        settings.findViewById(R.id.exit).performClick();
        // Logging out finishes settings, clears the uid to an empty string and sets the token to
        // temp.
        assertTrue(settings.isFinishing());
        assertEquals("", SaveInfo.getUid(settings));
        assertEquals("temp", SaveInfo.getToken(settings));
        Driver.settle();
        // The push library's log shows the device alias being removed.
        assertTrue(logged("UMdd", "true    alias deleted"));
        MainActivity loggedOut = Driver.next(MainActivity.class);
        // With no user, the live-start tap routes to the login screen instead.
        loggedOut.findViewById(R.id.startlive).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ push

    static UMessage push(String title, String type, String id) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.text = "点击查看";
        msg.after_open = "go_custom";
        // The payload is a JSON object of type and id; push("新课上线", "1", "101") gives
        // {"type":"1","id":"101"}, with after_open set to go_custom so the tests expect the app to
        // route the tap by this payload.
        msg.custom = "{\"type\":\"" + type + "\",\"id\":\"" + id + "\"}";
        return msg;
    }

    @Test
    public void pushIsShownAndItsTapOpensTheCourse() {
        Driver.mainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // Fakes a running task, started at the splash with the main screen on top, so the app sees
        // itself open; without it the tap takes the splash route, as the next test shows.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, StartActivity.class);
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        UMessage msg = push("新课上线", "1", "101");
        // Delivers the message as if it had arrived; the app must post a notification carrying the
        // push title.
        PushAgent.getInstance(app).receiveForTest(msg);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("新课上线", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        // A type 1 tap while the app runs opens the course detail directly, with the payload's id.
        PushAgent.getInstance(app).tapForTest(msg);
        ClassDetailActivity course = Driver.next(ClassDetailActivity.class);
        assertEquals("101", course.getIntent().getStringExtra("id"));
    }

    @Test
    public void pushTappedWhileTheAppIsClosedGoesThroughTheSplash() {
        // No running task is faked here, so to the app it is closed and the tap has to restart it.
        Driver.mainScreen();
        Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).tapForTest(push("会议开始", "2", "501"));
        // The tap passes through the splash, the main screen receives the payload's type, and for
        // type 2 it opens the room with the payload's id.
        Driver.next(StartActivity.class);
        MainActivity main = Driver.next(MainActivity.class);
        assertEquals("2", main.getIntent().getStringExtra("type"));
        EnterpriseActivity room = Driver.next(EnterpriseActivity.class);
        assertEquals("501", room.getIntent().getStringExtra("id"));
    }
}
