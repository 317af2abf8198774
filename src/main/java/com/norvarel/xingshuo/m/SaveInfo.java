/*
 * Stores and reads the signed-in user's profile and a few counters as key-value pairs through
 * SharedPreUtil, so every method here uses the same private preferences file. saveUserInfo copies
 * the fields of a UserInfo under fixed keys. The single-field save methods later overwrite one of
 * those keys at a time, and the string getters read them back, returning "" when a key is absent.
 * The four count keys are stored and read as ints and default to 0. A getter only sees what a
 * matching save wrote, so each key must be spelled the same on both sides.
 */
package com.norvarel.xingshuo.m;

import android.content.Context;

import com.norvarel.xingshuo.m.bean.UserInfo;

public class SaveInfo {
    /**
     * Each put opens its own editor and commits, so this writes 19 keys in 19 separate commits,
     * and if one commit fails the keys written before it stay updated. The type each UserInfo
     * getter returns decides how put stores the value. A null value writes nothing, so that key
     * keeps whatever it held before.
     */
    public static void saveUserInfo(Context context, UserInfo info) {
        SharedPreUtil.put(context, "nickname", info.getNickname());
        // avatar is the key that saveHead writes and getHead reads.
        SharedPreUtil.put(context, "avatar", info.getAvatar());
        SharedPreUtil.put(context, "expire_time", info.getExpire_time());
        SharedPreUtil.put(context, "mobile", info.getMobile());
        SharedPreUtil.put(context, "user_type", info.getUser_type());
        SharedPreUtil.put(context, "sex", info.getSex());
        SharedPreUtil.put(context, "user_login", info.getUser_login());
        SharedPreUtil.put(context, "token", info.getToken());
        // user_id is the key getUid reads back.
        SharedPreUtil.put(context, "user_id", info.getUser_id());
        SharedPreUtil.put(context, "money", info.getMoney());
        // "votes_totals" here is the same key used by savevotes_totals
        // and getvotes_totals.
        SharedPreUtil.put(context, "votes_totals", info.getVotes_total());
        SharedPreUtil.put(context, "votes", info.getVotes());
        SharedPreUtil.put(context, "level", info.getLevel());
        SharedPreUtil.put(context, "binding_wechat", info.getBinding_wechat());
        SharedPreUtil.put(context, "true_name", info.getTrue_name());
        SharedPreUtil.put(context, "is_paypass", info.getIs_paypass());
        SharedPreUtil.put(context, "add_bookcase", info.getAdd_book());
        SharedPreUtil.put(context, "book_id", info.getBook_id());
        SharedPreUtil.put(context, "chapter_id", info.getChapter_id());
    }
    /**
     * Counts go through put's Integer branch, and getInt returns 0 for a key never written.
     */
    public static int getsyscount(Context context) {
        return SharedPreUtil.getInt(context, "syscount");
    }
    public static int getsubscribecount(Context context) {
        return SharedPreUtil.getInt(context,"subscribecount");
    }
    public static int getpromotecount(Context context) {
        return SharedPreUtil.getInt(context,"promotecount");
    }
    public static int getbuycount(Context context) {
        return SharedPreUtil.getInt(context,"buycount");
    }
    /**
     * setbuycount and buycount below write the same "buycount" key with the same value, so either
     * one changes what getbuycount returns.
     */
    public static void setbuycount(Context context,int buycount) {
        SharedPreUtil.put(context,"buycount",buycount);
    }
    public static void setsyscount(Context context,int syscount) {
        SharedPreUtil.put(context,"syscount",syscount);
    }
    public static void setsubscribecount(Context context,int subscribecount) {
        SharedPreUtil.put(context,"subscribecount",subscribecount);
    }
    public static void setpromotecount(Context context,int promotecount) {
        SharedPreUtil.put(context,"promotecount",promotecount);
    }
    public static void buycount(Context context,int buycount) {
        SharedPreUtil.put(context,"buycount",buycount);
    }
    /**
     * Returns "" until a votes total has been saved. SharedPreferences throws ClassCastException
     * when a key was stored as another type, so the value saveUserInfo puts here must be a String
     * for this getter to work.
     */
    public static String getvotes_totals(Context context) {
        return SharedPreUtil.getString(context, "votes_totals");
    }
    public static String getconsumption(Context context) {
        return SharedPreUtil.getString(context, "consumption");
    }

    public static void savevotes_totals(Context context, String votes_total) {
        SharedPreUtil.put(context, "votes_totals", votes_total);
    }
    public static void saveconsumption(Context context, String consumption) {
        SharedPreUtil.put(context, "consumption", consumption);
    }

    public static void saveSex(Context context, String sex){
        SharedPreUtil.put(context, "sex", sex);
    }
    public static void savemobile(Context context, String mobile){
        SharedPreUtil.put(context, "mobile", mobile);
    }

    public static void saveHead(Context context, String head) {
        SharedPreUtil.put(context, "avatar", head);
    }
    public static void saveNickname(Context context,String nickname){
        SharedPreUtil.put(context, "nickname", nickname);
    }

    public static void saveIs_paypass(Context context,String is_paypass){
        SharedPreUtil.put(context, "is_paypass", is_paypass);
    }
    public static String getIs_paypass(Context context) {
        return SharedPreUtil.getString(context, "is_paypass");
    }

    public static void saveVotes(Context context,String votes){
        SharedPreUtil.put(context, "votes", votes);
    }

    public static String getSex(Context context){
        return SharedPreUtil.getString(context, "sex");
    }
    /**
     * The explicit "" default gives the same result as the two-argument getString the other
     * getters use.
     */
    public static String getvotes(Context context){
        return SharedPreUtil.getString(context, "votes","");
    }
    public static String getLevel(Context context){
        return SharedPreUtil.getString(context, "level","");
    }
    /**
     * money is kept as text, so a caller doing arithmetic must parse it, and an absent key yields
     * "", which does not parse as a number.
     */
    public static String getMoney(Context context){
        return SharedPreUtil.getString(context, "money");
    }
    public static void saveMoney(Context context,String money) {
        SharedPreUtil.put(context, "money", money);
    }
    public static String getUid(Context context) {
        return SharedPreUtil.getString(context, "user_id");
    }
    public static String getNickname(Context context) {
        return SharedPreUtil.getString(context, "nickname");
    }

    public static String getHead(Context context) {
        return SharedPreUtil.getString(context, "avatar");
    }

    public static String getPhone(Context context) {
        return SharedPreUtil.getString(context, "mobile");
    }

    /**
     * getVip and saveVip share the user_type key that saveUserInfo also writes, while saveViplevel
     * writes a separate "viplevel" key.
     */
    public static String getVip(Context context) {
        return SharedPreUtil.getString(context, "user_type");
    }
    public static void saveVip(Context context, String vip) {
        SharedPreUtil.put(context, "user_type", vip);
    }
    public static void saveViplevel(Context context, String viplevel) {
        SharedPreUtil.put(context, "viplevel", viplevel);
    }

    /**
     * Returns "" rather than null when no token has been saved, so an emptiness check, not a null
     * check, tells whether one is stored.
     */
    public static String getToken(Context context) {
        return SharedPreUtil.getString(context, "token");
    }
    public static void saveToken(Context context,String token) {
        SharedPreUtil.put(context, "token", token);
    }
    public static void saveBindWX(Context context,String s) {
        SharedPreUtil.put(context, "binding_wechat", s);
    }

    public static String getBindWX(Context context) {
        return SharedPreUtil.getString(context, "binding_wechat");
    }
    public static void saveAddBook(Context context,String s) {
        SharedPreUtil.put(context, "add_bookcase", s);
    }

    public static String getAddBook(Context context) {
        return SharedPreUtil.getString(context, "add_bookcase");
    }
    public static void saveBookId(Context context,String s) {
        SharedPreUtil.put(context, "book_id", s);
    }

    public static String getBookId(Context context) {
        return SharedPreUtil.getString(context, "book_id");
    }
    public static void saveChapterId(Context context,String s) {
        SharedPreUtil.put(context, "chapter_id", s);
    }

    public static String getChapterId(Context context) {
        return SharedPreUtil.getString(context, "chapter_id");
    }
}
