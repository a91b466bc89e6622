/*
 * Reads and writes int, boolean and string values in one private preferences file. Each call looks
 * the file up again from the given context. Each put commits before it returns, so the next get on
 * any screen sees the value.
 */
package nk.bluefrog.mbk.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the one preferences file the whole app shares, whatever Context is passed.
 */
public class HelperSharedPreferences {

	private static final String PREFS_NAME = "MBKPreferences";

	private static SharedPreferences prefs(Context context) {
		// Going through the application context makes every caller reach the same file, whichever
		// Activity or Service it passes in.
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void putSharedPreferencesInt(Context context, String key, int value) {
		// commit() writes synchronously on the calling thread, unlike apply().
		prefs(context).edit().putInt(key, value).commit();
	}

	public static int getSharedPreferencesInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putSharedPreferencesBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getSharedPreferencesBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putSharedPreferencesString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getSharedPreferencesString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}
}
