/*
 * Keeps the app's settings in one private SharedPreferences file, reached through a lazily created
 * singleton. getInstance hands out the shared object, but its preferences handle stays null until
 * init runs, so any getter or setter called before init throws a NullPointerException. Setters
 * write with apply, which updates the in-memory values at once and writes to disk in the
 * background, so a read right after a write sees the new value. The user id and the home advert
 * have fixed keys, while the other methods take any key.
 */
package com.alvilia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in one preferences file. init must run before any other call.
 */
public class SPUtil {

    private static final String FILE_NAME = "lifeplus_sp";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_HOME_ADVERT = "home_advert";

    /**
     * Created on the first getInstance call; the method is synchronized so two threads cannot each
     * create one.
     */
    private static SPUtil instance;
    private SharedPreferences sp;

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is used so the singleton holds no activity; calling init again
        // replaces the handle with one for the same file.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getFlag(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setFlag(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * The stored text, or null when nothing is stored under key.
     */
    public String getCache(String key) {
        return sp.getString(key, null);
    }

    /**
     * Each getter reads one type; a key stored as another type throws ClassCastException instead
     * of returning the default.
     */
    public boolean getCache(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getCache(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getCache(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void setCache(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setCache(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void setCache(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void setCache(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 0 when no user is signed in.
     */
    public int getUserId() {
        return sp.getInt(KEY_USER_ID, 0);
    }

    public void saveUserId(int userId) {
        sp.edit().putInt(KEY_USER_ID, userId).apply();
    }

    public void removeUserId() {
        // Goes through remove, so the key is deleted rather than set to 0; getUserId then falls
        // back to 0.
        remove(KEY_USER_ID);
    }

    /**
     * The last home advert shown, "" before any.
     */
    public String getHomeAdvert() {
        return sp.getString(KEY_HOME_ADVERT, "");
    }

    public void setHomeAdvert(String url) {
        sp.edit().putString(KEY_HOME_ADVERT, url).apply();
    }
}
