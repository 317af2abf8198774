/*
 * Holds six Strings (appid, partnerid, prepayid, nonceStr, timeStamp and sign) that are set and
 * read as given, with no checks.
 */
package com.norvarel.xingshuo.m.bean;

public class WxInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * timeStamp is a String, so any numeric use needs parsing first.
     */
    private String timeStamp;
    /**
     * sign is stored as given and is not computed from the other fields here, so changing any of
     * them after setting sign leaves sign as it was.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
