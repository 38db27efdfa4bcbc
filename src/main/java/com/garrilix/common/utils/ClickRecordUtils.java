/*
 * Keeps time and date stamps under fixed keys through PolicyUrlProvider's get and put calls so
 * that actions can be throttled. isPhonePermissionDue gates by elapsed time and writes the current
 * time whenever it answers true. hasClickedToday only reads: it compares the stored day string for
 * the chosen feature with getTodayDate, and it reports true only once a date equal to today is
 * already stored under that key.
 */
package com.garrilix.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PolicyUrlProvider;

public class ClickRecordUtils {

    private static final String KEY_PHONE_PERMISSION_TIME = "KEY_PHONE_PERMISSION_TIME";

    /**
     * Returns true on the first call, when the stored value is missing and read as 0, and again
     * once more than 172,800,000 ms (48 hours) have passed since the last true answer. Each true
     * answer restarts the window by storing now. Example: with a stamp at t, a call at t+47h
     * returns false and keeps the stamp, and a call at t+49h returns true and stores t+49h.
     */
    public static boolean isPhonePermissionDue() {
        long lastTime = PolicyUrlProvider.getLong(KEY_PHONE_PERMISSION_TIME, 0);
        long currentTime = System.currentTimeMillis();
        if (lastTime == 0) {
            PolicyUrlProvider.putLong(KEY_PHONE_PERMISSION_TIME, currentTime);
            return true;
        } else {
            // The comparison is strict, so a call exactly 48 hours after the stamp still returns
            // false.
            if (currentTime - lastTime > 172_800_000L) {
                PolicyUrlProvider.putLong(KEY_PHONE_PERMISSION_TIME, currentTime);
                return true;
            }
            return false;
        }
    }

    private static final String KEY_SPLASH_CLICK_DATE = "KEY_SPLASH_CLICK_DATE",
            KEY_FEED_CLICK_DATE = "KEY_FEED_CLICK_DATE",
            KEY_REWARD_CLICK_DATE = "KEY_REWARD_CLICK_DATE",
            KEY_EXIT_RED = "KEY_EXIT_RED",
            KEY_AD_FULL_SCREEN_VIDEO = "KEY_AD_FULL_SCREEN_VIDEO",
            KEY_AD_USERWALLETVIEW = "KEY_AD_USERWALLETVIEW",
            KEY_CP_AD_LIFE = "KEY_CP_AD_LIFE",
            KEY_CP_AD_PASS_RED = "KEY_CP_AD_PASS_RED",
            KEY_CP_AD_OPEN_RED = "KEY_CP_AD_OPEN_RED",
            KEY_CP_AD_OPEN_ANSWER = "KEY_CP_AD_OPEN_ANSWER",
            KEY_EXIT_APP_TIPS = "KEY_EXIT_APP_TIPS",
            KEY_SET_WALLPAPER = "KEY_SET_WALLPAPER";

    /**
     * Builds a new formatter on each call, so no formatter state is shared between callers. The
     * day follows the device's default time zone, so one instant can give different days on
     * devices set to different zones.
     */
    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 日期格式
        Date date = new Date();
        String dateStr = sdf.format(date);
        return dateStr;
    }

    /**
     * Maps from (1 to 12) to one stored date key and compares the string stored there with today's
     * yyyy-MM-dd string. Any other value leaves clickDate empty, so the result is false whenever
     * today is non-empty.
     */
    public static boolean hasClickedToday(int from) {
        String key = "", clickDate = "";
        switch (from) {
            case 1:
                key = KEY_SPLASH_CLICK_DATE;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 2:
                key = KEY_FEED_CLICK_DATE;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 3:
                key = KEY_REWARD_CLICK_DATE;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 4:
                key = KEY_EXIT_RED;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 5:
                key = KEY_AD_FULL_SCREEN_VIDEO;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 6:
                key = KEY_AD_USERWALLETVIEW;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 7:
                key = KEY_CP_AD_LIFE;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 8:
                key = KEY_CP_AD_PASS_RED;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 9:
                key = KEY_CP_AD_OPEN_RED;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 10:
                key = KEY_CP_AD_OPEN_ANSWER;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 11:
                key = KEY_EXIT_APP_TIPS;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
            case 12:
                key = KEY_SET_WALLPAPER;
                clickDate = PolicyUrlProvider.getString(key, "");
                break;
        }
        String today = getTodayDate();
        // A date stored on any earlier day no longer matches, so each key lapses at local midnight
        // without being cleared.
        if (TextUtils.isEmpty(today) || today.equals(clickDate)) {
            return true;
        }
        return false;
    }
}
