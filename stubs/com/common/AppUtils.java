/* Replacement for the common library's app helpers. */
package com.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppUtils {

	/** Pixels for dp at the display's density. */
	public static float dpToPx(final float dp, final Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** Opens the store page of the given app. */
	public static void openAppPage(final String packageName, final Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
