/* Replacement for the common library's activity setup: the status bar as the settings say. */
package qlocker.common;

import android.app.Activity;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;

public final class ActivitySetup {

	/** Full screen, with no status bar, when show_status_bar is off. */
	public static void apply(final Activity activity) {
		if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
