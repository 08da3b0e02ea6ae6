// Stand-in for com.tumblr.remember.Remember (a key/value store): static put/get over one
// SharedPreferences file, set up once with init.
package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

public class Remember {

    private static SharedPreferences prefs;

    /** Opens the named preferences file of the application; call once, e.g. in Application.onCreate. */
    public static synchronized void init(Context context, String sharedPrefsName) {
        prefs = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return prefs.getString(key, fallback);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int fallback) {
        return prefs.getInt(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }
}
