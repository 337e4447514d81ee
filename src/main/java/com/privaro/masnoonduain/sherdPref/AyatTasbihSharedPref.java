/*
 * Reads and writes string, boolean and int values in the private preferences file tasbihAyatSp,
 * using the held Context. Each call fetches the preferences anew. Every setter writes with
 * commit(), which blocks until the value is on disk.
 */
package com.privaro.masnoonduain.sherdPref;

import android.content.Context;
import android.content.SharedPreferences;

public class AyatTasbihSharedPref {
    public static final String TASBIH_AYAT_SP = "tasbihAyatSp";
    /**
     * Key names for callers to use; the class itself does not refer to them.
     */
    public static final String KEY_CLICK_SOUND_STATE = "key_click_sound_state";
    public static final String KEY_APP_FIRST_RUN = "key_app_first";
    public static final String KEY_APP_FIRST_RUN_FOR_DUA = "key_app_first_for_dua";
    Context context;

    public AyatTasbihSharedPref(Context context) {
        this.context = context;
    }

    public void setStringValue(String prefName, String prefValue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TASBIH_AYAT_SP, Context.MODE_PRIVATE).edit();
        editor.putString(prefName, prefValue);
        editor.commit();
    }

    /**
     * Returns the default when the key is absent; a key stored with another type makes getString
     * throw ClassCastException.
     */
    public String getSringValue(String prefName, String defaultPrefValue) {
        SharedPreferences prefs = context.getSharedPreferences(TASBIH_AYAT_SP, Context.MODE_PRIVATE);
        return prefs.getString(prefName, defaultPrefValue);
    }

    public void setBoolStatus(String prefName, boolean prefValue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TASBIH_AYAT_SP, Context.MODE_PRIVATE).edit();
        editor.putBoolean(prefName, prefValue);
        editor.commit();
    }

    public boolean getBoolStatus(String prefName, boolean defaultPrefValue) {
        SharedPreferences prefs = context.getSharedPreferences(TASBIH_AYAT_SP, Context.MODE_PRIVATE);
        return prefs.getBoolean(prefName, defaultPrefValue);
    }
    public void setIntegerValue(String prefName, int prefValue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TASBIH_AYAT_SP, Context.MODE_PRIVATE).edit();
        editor.putInt(prefName, prefValue);
        editor.commit();
    }

    /**
     * Follows the same rule as the other getters: it returns the caller's default when the key was
     * never set.
     */
    public int getIntegervalue(String prefName, int defaultPrefValue) {
        SharedPreferences prefs = context.getSharedPreferences(TASBIH_AYAT_SP, Context.MODE_PRIVATE);
        return prefs.getInt(prefName, defaultPrefValue);
    }
}
