/* Replacement for the common library's visibility helper. */
package com.common;

import android.view.View;

public final class Views {

	/** VISIBLE when shown, else GONE. */
	public static void setShown(final View view, final boolean shown) {
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
