/* Replacement for the common library's reading of a saved sound. */
package qlocker.common.utils;

import android.net.Uri;
import android.provider.Settings;

public final class SoundPreference {

	public static Uri parseLockSound(final String saved) {
		return parse(saved);
	}

	public static Uri parseUnlockSound(final String saved) {
		return parse(saved);
	}

	public static Uri parseErrorSound(final String saved) {
		return parse(saved);
	}

	/** A saved URI gives that URI, silent (empty) gives null, never set (null) the default sound. */
	private static Uri parse(final String saved) {
		if (saved == null) {
			return Settings.System.DEFAULT_NOTIFICATION_URI;
		}
		return saved.isEmpty() ? null : Uri.parse(saved);
	}
}
