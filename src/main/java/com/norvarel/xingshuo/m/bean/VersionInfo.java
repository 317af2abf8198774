/*
 * Holds three Strings (android_app_version, android_app_url and lives_kill_list) that are set and
 * read as given. The version is text, so comparing versions needs parsing, because text order puts
 * "10" before "9".
 */
package com.norvarel.xingshuo.m.bean;

public class VersionInfo {
    private String android_app_version;
    private String android_app_url;
    /**
     * lives_kill_list is a single String, not a collection, so any splitting into items happens
     * outside this class.
     */
    private String lives_kill_list;

    public String getAndroid_app_version() {
        return android_app_version;
    }

    public void setAndroid_app_version(String android_app_version) {
        this.android_app_version = android_app_version;
    }

    public String getAndroid_app_url() {
        return android_app_url;
    }

    public void setAndroid_app_url(String android_app_url) {
        this.android_app_url = android_app_url;
    }

    public String getLives_kill_list() {
        return lives_kill_list;
    }

    public void setLives_kill_list(String lives_kill_list) {
        this.lives_kill_list = lives_kill_list;
    }
}
