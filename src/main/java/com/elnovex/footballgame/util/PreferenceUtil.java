/*
 * Static helpers that store every value as text in a private SharedPreferences file, "football"
 * unless a file name is passed, obtained through MyApplication.mContext. Save methods turn numbers
 * and booleans into strings; load methods read the string back and parse it. Each load returns the
 * given default when the key is missing, the stored text is empty, or reading or parsing throws.
 * Writes use commit, so they finish before the call returns. A null or empty file name falls back
 * to a file named after the package.
 */
package com.elnovex.footballgame.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnovex.footballgame.base.MyApplication;

public class PreferenceUtil {

    /**
     * Only static methods are offered, so no instance is made.
     */
    private PreferenceUtil() {

    }

    /**
     * File used by the overloads without a fileName parameter.
     */
    private final static String FILE_NAME = "football";


    /**
     * Delegates to the three-argument savePreference with FILE_NAME.
     */
    public static void saveString(String key, String value) {
        savePreference(FILE_NAME, key, value);
    }

    /**
     * A stored empty string reads back as defaultValue, so an empty value cannot be told apart
     * from a missing one.
     */
    public static String loadString(String key, String defaultValue) {
        try {
            String temp = getPreference(FILE_NAME, key, defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return temp;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveInt(String key, int value) {
        savePreference(FILE_NAME, key, "" + value);
    }

    /**
     * Any stored text is parsed. For example, "42" saved by saveLong reads back as 42, but
     * 5000000000 is out of int range, so the NumberFormatException is caught and defaultValue is
     * returned.
     */
    public static int loadInt(String key, int defaultValue) {
        try {
            String temp = getPreference(FILE_NAME, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Integer.parseInt(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveLong(String key, long value) {
        savePreference(FILE_NAME, key, "" + value);
    }

    /**
     * Also reads values written by saveInt, since both are stored as plain digits.
     */
    public static long loadLong(String key, long defaultValue) {
        try {
            String temp = getPreference(FILE_NAME, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Long.parseLong(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveBoolean(String key, boolean value) {
        savePreference(FILE_NAME, key, String.valueOf(value));
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other non-empty
     * text, such as "yes", gives false rather than defaultValue.
     */
    public static boolean loadBoolean(String key, boolean defaultValue) {
        try {
            String temp = getPreference(FILE_NAME, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Boolean.parseBoolean(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveFloat(String key, float value) {
        savePreference(FILE_NAME, key, String.valueOf(value));
    }

    /**
     * Example: "1.5" saved by saveFloat reads back as 1.5f; non-numeric text falls back to
     * defaultValue.
     */
    public static float loadFloat(String key, float defaultValue) {
        try {
            String temp = getPreference(FILE_NAME, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Float.parseFloat(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * An empty or null key, or null data, is ignored without writing. Any other object is stored
     * as String.valueOf(data).
     */
    public static void savePreference(String key, Object data) {
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        SharedPreferences sp = getSharedPreference(MyApplication.mContext,
                FILE_NAME);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, String.valueOf(data));
        editor.commit();
    }

    /**
     * Removes one key from the default file only.
     */
    public static void clearPrefernce(String key) {
        SharedPreferences sp = getSharedPreference(MyApplication.mContext,
                FILE_NAME);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * The overloads from here on behave like those above, but on the file named by fileName.
     */
    public static void saveString(String fileName, String key, String value) {
        savePreference(fileName, key, value);
    }

    public static String loadString(String fileName, String key,
                                    String defaultValue) {
        try {
            String temp = getPreference(fileName, key, defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return temp;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveInt(String fileName, String key, int value) {
        savePreference(fileName, key, "" + value);
    }

    public static int loadInt(String fileName, String key, int defaultValue) {
        try {
            String temp = getPreference(fileName, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Integer.parseInt(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveLong(String fileName, String key, long value) {
        savePreference(fileName, key, "" + value);
    }

    public static long loadLong(String fileName, String key, long defaultValue) {
        try {
            String temp = getPreference(fileName, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Long.parseLong(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveBoolean(String fileName, String key,
                                   boolean value) {
        savePreference(fileName, key, String.valueOf(value));
    }

    public static boolean loadBoolean(String fileName, String key,
                                      boolean defaultValue) {
        try {
            String temp = getPreference(fileName, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Boolean.parseBoolean(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void saveFloat(String fileName, String key, float value) {
        savePreference(fileName, key, String.valueOf(value));
    }

    public static float loadFloat(String fileName, String key,
                                  float defaultValue) {
        try {
            String temp = getPreference(fileName, key,
                    "" + defaultValue);
            if (!TextUtils.isEmpty(temp)) {
                return Float.parseFloat(temp);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Same rules as the two-argument savePreference, applied to fileName.
     */
    public static void savePreference(String fileName, String key, Object data) {
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        SharedPreferences sp = getSharedPreference(MyApplication.mContext,
                fileName);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, String.valueOf(data));
        editor.commit();
    }

    /**
     * getString throws ClassCastException when the key holds a non-string value written elsewhere;
     * every load method catches it and returns its default.
     */
    private static String getPreference(String fileName, String key,
                                        String defaultValue) {
        SharedPreferences sp = getSharedPreference(MyApplication.mContext,
                fileName);
        return sp.getString(key, defaultValue);
    }

    /**
     * The arguments are key first and file name second, the reverse of the other fileName
     * overloads.
     */
    public static void clearPrefernce(String key, String fileName) {
        SharedPreferences sp = getSharedPreference(MyApplication.mContext,
                fileName);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Both reads and writes pass through here, so the package-name fallback applies to every
     * method.
     */
    private static SharedPreferences getSharedPreference(Context context,
                                                         String fileName) {
        return context.getSharedPreferences(
                TextUtils.isEmpty(fileName) ? context.getPackageName()
                        : fileName, Context.MODE_PRIVATE);
    }

}
