/* Replacement for the common library's access to the app's older private folder (its data folder's root). */
package com.common.files;

import android.content.Context;

import java.io.File;

public final class LegacyFiles {

	/** That file in the older private folder. */
	public static File getFile(final String name, final Context context) {
		return new File(context.getFilesDir().getParentFile(), name);
	}
}
