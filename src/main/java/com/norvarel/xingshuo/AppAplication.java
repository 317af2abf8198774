/*
 * Application subclass that sets up the process-wide SDKs when the process starts: push and
 * analytics init, share platform keys, push registration with message and click handlers, the X5
 * web engine and live-stream logging. The static block registers the default refresh header and
 * footer factories when the class loads, which is before onCreate. onCreate stores the instance
 * returned by getAppContext and the static pushAgent used by the alias methods, so both are null
 * until it has run. When a notification is tapped, UmengClickActionHandler uses isAppRunning to
 * choose between openPushTarget and a cold launch through StartActivity.
 */
package com.norvarel.xingshuo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.EnterpriseActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

public class AppAplication extends Application {

    public static List<Activity> activities = new ArrayList<>();
    public static List<Activity> pendingActivities = new ArrayList<>();
    /**
     * Assigned in onCreate, so getAppContext returns null before that.
     */
    private static AppAplication instance;
    private static PushAgent pushAgent;
    public String pushType;
    /**
     * Both handlers are built during field initialisation with this application and are attached
     * to the push agent in onCreate.
     */
    UmengMessageHandler messageHandler = new UmengPushMessageHandler(this);
    UmengNotificationClickHandler clickHandler = new UmengClickActionHandler(this);

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The keys and secret come from LoginChecker constants; this init runs before the push
        // agent below is fetched and registered.
        UMConfigure.init(this, LoginChecker.UMENG_APP_KEY, "umeng", 1, LoginChecker.UMENG_MESSAGE_SECRET);
        //设置微信
        PlatformConfig.setWeixin(LoginChecker.WEIXIN_APP_ID, LoginChecker.WEIXIN_APP_SECRET);
        //设置QQ
        PlatformConfig.setQQZone(LoginChecker.QQ_APP_ID, LoginChecker.QQ_APP_KEY);
        //设置新浪
        PlatformConfig.setSinaWeibo(LoginChecker.WEIBO_APP_KEY, LoginChecker.WEIBO_APP_SECRET, null);

        //注册推送，设置点击操作类
        pushAgent = PushAgent.getInstance(this);
        // Registration runs asynchronously; its result goes to PushRegisterCallback, which only
        // logs it.
        pushAgent.register(new PushRegisterCallback(this));
        pushAgent.setNotificationClickHandler(clickHandler);
        pushAgent.setMessageHandler(messageHandler);
        pushAgent.setDisplayNotificationNumber(2);
        pushAgent.setPushCheck(true);
        //x5内核
        QbSdk.PreInitCallback cb = new X5InitCallback(this);
        // X5 initialisation is asynchronous, and X5InitCallback reports when the view init
        // finishes.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // 设置LiteavLog日志
        TXLiveBase.setConsoleEnabled(true);
        //设置日志的级别为1级
        TXLiveBase.setLogLevel(1);
    }

    /**
     * Type "1" opens the class detail screen and "2" opens the enterprise screen, each with the id
     * as the "id" extra; null or any other type opens nothing. FLAG_ACTIVITY_NEW_TASK is needed
     * because the start comes from an application context, not an activity.
     */
    public void openPushTarget(String type, String id) {
        if ("1".equals(type)) {
            Intent intent = new Intent(this.getApplicationContext(), ClassDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", id);
            startActivity(intent);
        }
        if ("2".equals(type)) {
            AppLog.logError("UMAA", type);
            Intent intent = new Intent(this.getApplicationContext(), EnterpriseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnTop() {
        // Returns true only if this package's process is currently running in the foreground.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            Log.e("run",appProcess.processName);
            // Each process name is logged at error level while scanning, and only this app's own
            // process counts, and only at foreground importance.
            if ("com.norvarel.xingshuo".equals(appProcess.processName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;


    }

    /**
     * Returns true when any of up to 100 running tasks has a top or base activity from this
     * package, checked through the context passed in rather than this instance.
     */
    public boolean isAppRunning(Context context) {

            String packageName = "com.norvarel.xingshuo";
            boolean isAppRunning = false;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    Log.i("ActivityService isRun()",  info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                    break;
                }
            }
            Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......" + isAppRunning);
            return isAppRunning;

    }

    /**
     * Requires onCreate to have set pushAgent; the stored uid becomes the alias under the type
     * "user", and AliasAddCallback logs the result.
     */
    public static void addUserAlias(Context context) {
        pushAgent.addAlias(SaveInfo.getUid(context), "user", new AliasAddCallback());
    }

    /**
     * Mirror of addUserAlias: removes the uid alias of type "user", and AliasDeleteCallback logs
     * the result.
     */
    public static void removeUserAlias(Context context) {
        pushAgent.deleteAlias(SaveInfo.getUid(context), "user", new AliasDeleteCallback());
    }

    static {
        //设置全局默认的刷新Header和Footer
        SmartRefreshLayout.a(new RefreshHeaderFactory());
        // Runs when the class loads, before onCreate, so the factories are in place before any
        // refresh layout is created.
        SmartRefreshLayout.a(new RefreshFooterFactory());
    }
}
