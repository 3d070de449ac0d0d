/*
 * Wraps one private SharedPreferences file behind a static instance. Constructing PrefUtility with
 * a Context makes it the instance that getPrefsHelper returns, and the activities shown here read
 * and write their settings through it. setData removes the old key, stores the value with a
 * type-specific putter and commits. getPref reads from the full map and casts the result to the
 * caller's type.
 */
package com.zalvirex.downloduidia.adharupadat;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtility {
    public static final int MODE = Context.MODE_PRIVATE;
    public static final String PREF_AD_SHOW_TIME = "PREF_AD_SHOW_TIME";
    public static final String PREF_APP_VERSION = "PREF_APP_VERSION";
    public static final String PREF_DESCRIPTION = "PREF_DESCRIPTION";
    public static final String PREF_BANNER_GOOGLE = "PREF_BANNER_GOOGLE";
    public static final String PREF_BANNER_FB = "PREF_BANNER_FB";
    public static final String PREF_INTER_GOOGLE = "PREF_INTER_GOOGLE";
    public static final String PREF_INTER_FB = "PREF_INTER_FB";
    public static final String PREF_MOREAPP_ID = "PREF_MOREAPP_ID";
    public static final String PREF_FB_NATIVID = "PREF_FB_NATIVID";
    // Sharedpref file name
    public static final String PREF_APP_NAME = "QuickenLoan";
    /**
     * Set by the constructor; getPrefsHelper returns null until a PrefUtility has been
     * constructed.
     */
    private static PrefUtility instance;
    public static final String PREF_APP_ID = "PREF_APP_ID";
    // Shared Preferences
    public SharedPreferences sharedPreferences;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    /**
     * Each construction replaces the shared instance and binds it to the file named by
     * PREF_APP_NAME.
     */
    public PrefUtility(Context context) {
        instance = this;
        sharedPreferences = context.getSharedPreferences(PREF_APP_NAME, MODE);
    }

    public static PrefUtility getPrefsHelper() {
        return instance;
    }
    public  void delete(String key) {

        if(sharedPreferences.contains(key)) {

            // Uses the editor that setData assigns just before calling this method; commit writes
            // synchronously.
            editor.remove(key).commit();
        }
    }

    /**
     * A null value removes the key and stores nothing. Boolean, Integer, Float, Long and String
     * keep their type, and an Enum is saved as its toString text. Any other type throws, after the
     * old value has already been removed.
     */
    public void setData(String key,Object value)
    {
        editor = sharedPreferences.edit();

        delete(key);

        if (value instanceof Boolean) {

            editor.putBoolean(key, (Boolean)value);

        } else if (value instanceof Integer) {

            editor.putInt(key, (Integer)value);

        } else if (value instanceof Float) {

            editor.putFloat(key, (Float)value);

        } else if (value instanceof Long) {

            editor.putLong(key, (Long)value);

        } else if (value instanceof String) {

            editor.putString(key, ((String)value));

        } else if (value instanceof Enum) {

            editor.putString(key, value.toString());

        } else if (value != null) {

            throw new RuntimeException("Attempting to save non-primitive preference");
        }

        editor.commit();

    }
    @SuppressWarnings("unchecked")
    public  <T> T getPref(String key)
    {
        // Returns null for a missing key; the cast is unchecked, so a type mismatch surfaces where
        // the caller assigns the result.
        return (T) sharedPreferences.getAll().get(key);
    }
    @SuppressWarnings("unchecked")
    public  <T> T getPref(String key,T defaultValue)
    {
        T t = (T) sharedPreferences.getAll().get(key);

        // Null means the key is absent, so the default is returned, e.g. getPref(PREF_DESCRIPTION,
        // "") gives "" before the first fetch.
        if(t==null)
            return defaultValue;

        return t;
    }
}
