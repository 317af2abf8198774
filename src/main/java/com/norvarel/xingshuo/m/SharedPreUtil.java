/*
 * Wraps Android SharedPreferences for one private file named by NAMESPACE, so all callers share a
 * single key space. Writes go through put, which picks the editor method from the value's runtime
 * type and commits synchronously. Reads supply fixed defaults, and string arrays are joined into
 * one colon-separated string and split back on read.
 */
package com.norvarel.xingshuo.m;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Map;

public class SharedPreUtil {

    /**
     * 保存数据使用的名字
     */
    private final static String NAMESPACE = "savedate";

    private static SharedPreferences getSharedPreferences(Context context) {
        AppLog.logError("aaaaaa", "" + context);
        return context.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE);
    }

    private static Editor getEdit(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * A value that matches no branch, including null, adds nothing to the editor, yet commit still
     * runs. The result of commit is not checked.
     */
    public static void put(Context context, String key, Object value) {
        Editor edit = getEdit(context);
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else if (value instanceof String[]) {
            // Joins with ":" and no escaping, so {"a","b"} becomes "a:b", and an element that
            // itself contains ":" comes back from getStringArray as two elements.
            StringBuilder builder = new StringBuilder();
            String[] value1 = (String[]) value;
            for (int i = 0; i < value1.length; i++) {
                if (i != 0) {
                    builder.append(":");
                }
                builder.append(value1[i]);
            }
            edit.putString(key, builder.toString());
        }
        edit.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Defaults to true, unlike the numeric getters that default to 0, so an absent key reads as
     * true.
     */
    public static boolean getBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, true);
    }

    public static float getFloat(Context context, String key) {
        return getSharedPreferences(context).getFloat(key, 0f);
    }

    public static long getLong(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    /**
     * String.split drops trailing empty strings, so "a:" gives {"a"}, and a missing key gives "",
     * which splits to {""}, a single empty element.
     */
    public static String[] getStringArray(Context context, String key) {
        return getString(context, key).split(":");
    }

    public static void remove(Context context, String key) {
        Editor edit = getEdit(context);
        edit.remove(key);
        edit.commit();
    }

    public static void clear(Context context) {
        Editor edit = getEdit(context);
        edit.clear();
        edit.commit();
    }

    public static boolean contains(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return getSharedPreferences(context).getAll();
    }

}
