/*
 * Holds five values about a closed live session (title, avatar, nums, times, total_fee), all as
 * Strings that start null and change only through their setters. Nothing is parsed or checked, so
 * any counter or amount here must be converted by the caller.
 */
package com.norvarel.xingshuo.m.bean;

public class CloseLiveInfo {
    private String title;
    private String avatar;
    private String nums;
    private String times;
    /**
     * The underscore name carries into the accessors getTotal_fee and setTotal_fee, so renaming
     * the field means renaming both methods and every caller.
     */
    private String total_fee;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
