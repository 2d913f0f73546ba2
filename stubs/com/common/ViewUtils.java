/* Replacement for the common library's view helpers. */
package com.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

	/** The inflated layout, with no parent. */
	public static View inflate(final int layout, final Context context) {
		return View.inflate(context, layout, null);
	}

	/** Enables or disables the view and all its descendants. */
	public static void setEnabled(final View view, final boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setEnabled(group.getChildAt(i), enabled);
			}
		}
	}
}
