/*
 * Static helpers that store a first-run flag and a long version number in the private preferences
 * file DuaPreffs. Writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.privaro.masnoonduain.sherdPref;

import android.content.Context;
import android.content.SharedPreferences;

public class DuaSharedPreffs  {

    // preffs tag
    private static final String MY_PREFFS = "DuaPreffs";

    //all preffs keys
    private static final String IS_FIRST_TIME = "isFirstTime";
    private static final String ZIKAR_VERSION = "zikerVersion";


    //saving and getting values of prefs

    public static void saveAppFirstTime(Context context, boolean isFisrtTime) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_FIRST_TIME, isFisrtTime);
        editor.apply();
    }

    /**
     * Defaults to true, so a fresh install counts as a first run until saveAppFirstTime(context,
     * false) is called.
     */
    public static boolean isFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_FIRST_TIME, true);
    }

    public static void saveZikarVersion(Context context, long version) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(ZIKAR_VERSION, version);
        editor.apply();
    }

    /**
     * Returns 0 when no version was saved; the primitive long is boxed to Long.
     */
    public static Long getZikarVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFFS, Context.MODE_PRIVATE);
        return prefs.getLong(ZIKAR_VERSION, 0);
    }



}
