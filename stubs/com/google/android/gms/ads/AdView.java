/*
 * Stand-in for the ad banner view: ads are not rebuilt. It is a plain box that shows where the
 * ad goes; destroy(), pause() and resume() have nothing to do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(final Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	/**
	 * Releases nothing, unlike the real AdView.
	 */
	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
