/*
 * Holds constants for several third-party SDKs and two stateless static helpers. needLogin reads
 * the stored user id and token through SaveInfo on every call, so it always reflects the latest
 * saved session. spToPx uses the current display metrics.
 */
package com.norvarel.xingshuo;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.xingshuo.m.SaveInfo;

/**
 * Third-party SDK keys, the not-logged-in check used before actions that need an account, and an
 * sp to px helper. The keys are placeholders: real ones come from the Umeng, WeChat, QQ and Weibo
 * consoles.
 */
public class LoginChecker {

    public static final String UMENG_APP_KEY = "UMENG_APP_KEY_PLACEHOLDER";
    public static final String UMENG_MESSAGE_SECRET = "UMENG_MESSAGE_SECRET_PLACEHOLDER";

    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    public static final String WEIXIN_APP_SECRET = "WEIXIN_APP_SECRET_PLACEHOLDER";

    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    public static final String QQ_APP_KEY = "QQ_APP_KEY_PLACEHOLDER";

    public static final String WEIBO_APP_KEY = "WEIBO_APP_KEY_PLACEHOLDER";
    public static final String WEIBO_APP_SECRET = "WEIBO_APP_SECRET_PLACEHOLDER";

    /**
     * WeChat Pay registers the same app as WeChat share and login; the appid in the server's
     * WxInfo must be this one.
     */
    public static final String wxAppId = WEIXIN_APP_ID;

    /**
     * True when the user is NOT logged in: no stored user id, or the "temp" token that
     * StartActivity, logout and a rejected token refresh (-202/-203) store. The caller opens
     * LoginActivity itself.
     */
    public static boolean needLogin(Context context) {
        // Either condition alone means logged out. An empty or null uid short-circuits before the
        // token is read, and a present uid with token "temp" still counts as logged out. Writing
        // "temp".equals keeps a null token from throwing; a null token yields false there.
        return TextUtils.isEmpty(SaveInfo.getUid(context)) || "temp".equals(SaveInfo.getToken(context));
    }

    public static float spToPx(Context context, int sp) {
        // scaledDensity includes the user's font-size setting, so 14 sp at density 3 with font
        // scale 1.0 gives 42.0 px. The result is a float and is not rounded.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
