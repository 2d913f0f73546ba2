/* Replacement for the common library's preference helper, on the app's default preferences. */
package qlocker.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefUtils {

	public static boolean getBoolean(final Context context, final String key, final boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}
}
