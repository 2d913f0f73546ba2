/*
 * Replacement for the common library's background chooser, of which only applyBackground is
 * used: the lock screen shows the device wallpaper.
 */
package qlocker.common.bg;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public final class BackgroundActivity {

	/** The wallpaper, or a plain colour when there is none or it may not be read. */
	public static void applyBackground(final PhotoView view) {
		Drawable wallpaper;
		try {
			wallpaper = WallpaperManager.getInstance(view.getContext()).getDrawable();
		} catch (RuntimeException | LinkageError e) {
			// LinkageError: under Robolectric 4.18 on SDK 35 WallpaperManager cannot even load
			// (its shadow names android.app.wallpaper.WallpaperDescription, new in SDK 36).
			wallpaper = null;
		}
		if (wallpaper != null) {
			view.setImageDrawable(wallpaper);
		} else {
			view.setImageDrawable(null);
			view.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
		}
	}
}
