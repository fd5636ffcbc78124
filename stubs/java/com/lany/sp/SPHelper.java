// Small working replacement for com.lany.sp.SPHelper (not served by any registry): a singleton on the app's default SharedPreferences.
package com.lany.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPHelper {
    private static SPHelper instance;
    private Context mContext;

    private SPHelper() {
    }

    public static synchronized SPHelper getInstance() {
        if (instance == null) {
            instance = new SPHelper();
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        mContext = context.getApplicationContext();
    }

    private SharedPreferences getSharedPreferences() {
        if (mContext == null) {
            throw new IllegalArgumentException("The context is null, please call the initialization method first!");
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }
}
