/*
 * Stand-in for the free edition's banner helper: a preference list above one ad place (the
 * stand-in AdView).
 */
package qlocker.common.free;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.common.AppUtils;
import com.google.android.gms.ads.AdView;

public final class BannerUtils {

	/** The list (android.R.id.list) filling the room above the banner. */
	public static View createBannerLayout(final Activity activity, final String adUnitId) {
		final LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final ListView list = new ListView(activity);
		list.setId(android.R.id.list);
		layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		layout.addView(new AdView(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) AppUtils.dpToPx(50f, activity)));
		return layout;
	}

	/** The banner of the layout that createBannerLayout made. */
	public static AdView getBanner(final Activity activity) {
		return (AdView) ((ViewGroup) activity.findViewById(android.R.id.list).getParent()).getChildAt(1);
	}
}
