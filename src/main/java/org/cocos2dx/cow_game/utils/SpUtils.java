/*
 * Reads and writes booleans and longs in one private preferences file named config, which every
 * caller shares. Saves use apply, so the disk write happens later, but a get made straight after a
 * save already sees the new value.
 */
package org.cocos2dx.cow_game.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return preferences(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }
}
