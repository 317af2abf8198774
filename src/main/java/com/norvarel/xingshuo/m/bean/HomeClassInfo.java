/*
 * Describes one category entry with aid, name and icon as Strings and imgId as an int. An int
 * field cannot be null, so an unset imgId reads as 0, not as "missing".
 */
package com.norvarel.xingshuo.m.bean;

public class HomeClassInfo {
    private String aid;
    private String name;
    private String icon;
    /**
     * Defaults to 0 until setImgId runs; a caller that treats 0 as "no image" relies on that
     * default.
     */
    private int imgId;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
