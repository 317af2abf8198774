// Stand-in for Umeng share (not served): the platforms the app shares to and signs in with, each with
// the Android package of its app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getName() {
        return name().toLowerCase();
    }

    /** The package of the platform's app (used by the stand-in's install check and share). */
    public String appPackage() {
        return appPackage;
    }
}
