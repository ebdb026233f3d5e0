/*
 * Reads and writes one SharedPreferences file named by prefsName, with up to 20 recently used
 * values held in one LruCache shared across the process and keyed by preference key. Getters
 * return a cached value when present; otherwise they read the file and cache the value only if it
 * differs from the caller's default. Setters update the cache and then commit synchronously,
 * returning commit's result. Because the cache holds plain Objects, a key must be read with the
 * same type it was written with, or the getter's cast throws.
 */
package cn.renvorix.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LruCache;

public class PrefsCache {
    /**
     * Changing prefsName switches the file that later calls read, but the shared cache keeps its
     * entries, so values cached from the previous file can still be returned.
     */
    public static String prefsName = "TrineaAndroidCommon";

    private static LruCache cache = null;

    static {
        // Capacity is 20 entries, since sizeOf is not overridden and each entry counts as one.
        cache = new LruCache<String, Object>(20);
    }

    /**
     * Goes straight to the file, so a key that is only cached and absent from the file reports
     * false.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    public static int getInt(Context context, String key, int defValue) {
        Integer value = (Integer) cache.get(key);
        if (value != null) {
            return value;
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        value = settings.getInt(key, defValue);
        // A value equal to defValue is not cached. A stored value that matches the default is
        // therefore re-read from the file each time, and a later call with a different default
        // still sees the real value.
        if (key != null && value != defValue) {
            cache.put(key, value);
        }
        return value;
    }

    public static long getLong(Context context, String key, long defValue) {
        Long value = (Long) cache.get(key);
        if (value != null) {
            return value;
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        value = settings.getLong(key, defValue);
        if (key != null && value != defValue) {
            cache.put(key, value);
        }
        return value;
    }

    public static String getString(Context context, String key, String defValue) {
        String value = (String) cache.get(key);
        if (value != null) {
            return value;
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        value = settings.getString(key, defValue);
        // A null result, meaning a missing key read with a null default, is never cached, since
        // LruCache does not accept null values.
        if (key != null && value != null && !value.equals(defValue)) {
            cache.put(key, value);
        }
        return value;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Boolean value = (Boolean) cache.get(key);
        if (value != null) {
            return value;
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        value = settings.getBoolean(key, defValue);
        if (key != null && value != defValue) {
            cache.put(key, value);
        }
        return value;
    }

    public static boolean getBooleanDefault(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean putInt(Context context, String key, int value) {
        if (key != null) {
            // The cache entry is set before commit and stays even if commit returns false.
            cache.put(key, value);
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLong(Context context, String key, long value) {
        if (key != null) {
            cache.put(key, value);
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        // A null value removes the cache entry instead of caching null. SharedPreferences treats
        // putString with null the same as removing the key.
        if (key != null && value != null) {
            cache.put(key, value);
        } else if (key != null) {
            cache.remove(key);
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        if (key != null) {
            cache.put(key, value);
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static long getLongDefault(Context context, String key) {
        // -1 marks a missing key.
        return getLong(context, key, -1l);
    }

    public static String getStringDefault(Context context, String key) {
        return getString(context, key, null);
    }

    public static void remove(Context context, String key) {
        if (key != null) {
            // Dropping the cached entry makes the next getter fall through to the file and return
            // the caller's default.
            cache.remove(key);
        }
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }
}
