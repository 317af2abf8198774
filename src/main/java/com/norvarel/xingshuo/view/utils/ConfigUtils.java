/*
 * Static helpers with no instance state of their own: badge text, dp conversion, and the word
 * filter, which keeps its list both in the "config" preferences and in WordTrie. saveLivesKillList
 * writes both. replaceText refills WordTrie from preferences when it is empty, so filtering works
 * after a restart before the next version check.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Small settings helpers: the VIP badge text of a course, dp to px, and the live-chat word filter
 * whose word list (lives_kill_list, comma separated) comes with the version check.
 */
public class ConfigUtils {
    private static final String PREFS = "config";
    private static final String KEY_KILL_LIST = "lives_kill_list";

    /**
     * Badge text for a course's vip_level: empty (no badge) unless the level is a number above 0.
     */
    public static String getVipLevelText(String vipLevel) {
        // Examples: "2" gives the badge, "0" and "" give none, and "-1" fails the digits test and
        // gives none.
        if (TextUtils.isEmpty(vipLevel) || !TextUtils.isDigitsOnly(vipLevel) || Long.parseLong(vipLevel) <= 0) {
            return "";
        }
        return "VIP专享";
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stores the filtered-word list and loads it into WordTrie.
     */
    public static void saveLivesKillList(Activity activity, String killList) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null list is stored as empty.
        prefs.edit().putString(KEY_KILL_LIST, killList == null ? "" : killList).apply();
        loadWords(killList);
    }

    /**
     * Masks every filtered word in the text with '*', one per character. With no stored list the
     * text is returned as it is.
     */
    public static String replaceText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (!WordTrie.hasWords()) {
            loadWords(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_KILL_LIST, ""));
            if (!WordTrie.hasWords()) {
                return text;
            }
        }
        return WordTrie.maskWords(text, '*');
    }

    private static void loadWords(String killList) {
        Set<String> words = new HashSet<>();
        if (!TextUtils.isEmpty(killList)) {
            // Splits on ASCII or full-width commas. Words are trimmed, blanks are dropped and the
            // set merges duplicates, so "a, b，a," loads a and b.
            for (String word : killList.split("[,，]")) {
                if (!TextUtils.isEmpty(word.trim())) {
                    words.add(word.trim());
                }
            }
        }
        WordTrie.init(words);
    }
}
