/*
 * Wraps the Umeng social SDK: share builds a web-link share for one platform, and authorize
 * fetches WeChat user data through UMShareAPI.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng share and WeChat sign-in.
 */
public class ShareUtil {

    /**
     * Shares a web link (title, description and thumbnail) to one platform; the listener hears
     * the outcome.
     */
    public static void share(Activity activity, SHARE_MEDIA platform, String url, String title,
                             String description, String thumbUrl, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The thumbnail is given to UMImage as a url and is loaded by the SDK, not here.
        web.setThumb(new UMImage(activity, thumbUrl));
        // The share result arrives later through the listener, not as a return value.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Signs in with WeChat; the listener receives the WeChat user's data (openid, unionid, name,
     * avatar, ...).
     */
    public static void authorize(Activity activity, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * Same as authorize.
     */
    public static void wechatAuth(Activity activity, UMAuthListener listener) {
        authorize(activity, listener);
    }
}
