// Stand-in for Umeng push (not served): one push message, with the fields the app reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String custom;
    public String after_open;
    public String alias;
    public String bar_image;
    public String display_type;
    public String icon;
    public String img;
    public boolean isAction;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();
}
