/*
 * Static typed get and set access to one private preference file, used for every stored flag,
 * counter, day number and UTM value in the code shown. Each call looks the file up from the
 * Context again, and each setter writes a single key and calls commit, which saves on the calling
 * thread before returning. Getters return the supplied default for an absent key, and the UTM
 * getters use null.
 */
package com.dalravex.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class to save and retrieve application shared preferences.
 */
public class SharedPreferenceHelper {

    /**
     * Every method uses this one file name, so all Constants keys share one namespace, and a key
     * must keep a single type across all writers and readers.
     */
    private static final String PREF_FILE = "PREF";

    public static void setSharedPreferenceString(Context context, String key, String value) {
        // MODE_PRIVATE limits the file to this application.
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit's boolean success result is not checked here.
        editor.commit();
    }

    public static void setSharedPreferenceLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A key stored as a long must be read with getLong; reading it through getInt or another
        // typed getter throws ClassCastException.
        editor.putLong(key, value);
        editor.commit();
    }


    public static void setSharedPreferenceInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getSharedPreferenceString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * getLong yields a primitive, so this boxed Long is never null; callers comparing it with <
     * unbox it.
     */
    public static Long getSharedPreferenceLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }


    public static int getSharedPreferenceInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        // A missing key yields the default, e.g. 0 for the launch count before its first
        // increment.
        return preferences.getInt(key, defaultValue);
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        // Missing flags such as the rated-app flag read as the given default, which is false in
        // Helper.
        return preferences.getBoolean(key, defaultValue);
    }

    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key, including the launch count, the rated flag and the cache day, so
        // afterwards the rate prompt and cache logic behave as on a fresh install.
        editor.clear();
        editor.commit();

    }


    /**
     * The UTM setters take their key from SHARED_PREF_KEY rather than a parameter; putString
     * accepts a null value and removes the entry.
     */
    public static void setUtmSource(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SHARED_PREF_KEY.UTM_SOURCE, value);
        editor.commit();
    }

    public static void setUtmMedium(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SHARED_PREF_KEY.UTM_MEDIUM, value);
        editor.commit();
    }

    public static void setUtmCampaign(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SHARED_PREF_KEY.UTM_CAMPAIGN, value);
        editor.commit();
    }

    public static void setUtmContent(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SHARED_PREF_KEY.UTM_CONTENT, value);
        editor.commit();
    }


    public static void setUtmTerm(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SHARED_PREF_KEY.UTM_TERM, value);
        editor.commit();
    }


    public static String getUtmSource(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        // Null is returned when the key was never written or was removed.
        return preferences.getString(Constants.SHARED_PREF_KEY.UTM_SOURCE, null);
    }

    public static String getUtmMedium(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return preferences.getString(Constants.SHARED_PREF_KEY.UTM_MEDIUM, null);
    }

    public static String getUtmCampaign(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return preferences.getString(Constants.SHARED_PREF_KEY.UTM_CAMPAIGN, null);
    }

    public static String getUtmContent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return preferences.getString(Constants.SHARED_PREF_KEY.UTM_CONTENT, null);
    }

    public static String getUtmTerm(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE,
                Context.MODE_PRIVATE);
        return preferences.getString(Constants.SHARED_PREF_KEY.UTM_TERM, null);
    }

}
