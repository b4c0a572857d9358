/*
 * Reads and writes the private "app" preferences file; the Java type of the default or of the
 * value picks the typed getter or putter used.
 */
package app.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences; a value's type follows the default given (Boolean, Integer, else String). */
public class SpUtil {

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = preferences(context);
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        }
        // Anything not Boolean or Integer is cast to String, so a Long throws ClassCastException;
        // a null default passes and reads back as null when the key is absent.
        return preferences.getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background, but the next get already sees the new value in
        // memory.
        editor.apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }
}
