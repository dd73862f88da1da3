/*
 * Stand-in for the shared library's preference helper (the library cannot be had here).
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XmlUtils {

    private final SharedPreferences preferences;

    private XmlUtils(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context.getApplicationContext());
    }

    public long getKeyLongValue(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void saveKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
