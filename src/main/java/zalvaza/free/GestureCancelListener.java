/*
 * Ends a GestureActivity with RESULT_OK when its gesture check succeeds. A failed check only plays
 * the error sound when the activity has a player; unlike the other gesture listeners, it offers no
 * recovery view.
 */
package zalvaza.free;

import android.app.Activity;
import android.gesture.Gesture;

import zalvaza.free.gesture.GestureModeListener;

/**
 * 手势验证监听器
 * 
 */
public final class GestureCancelListener implements GestureModeListener {

	private final GestureActivity activity;

	public GestureCancelListener(final GestureActivity activity) {
		this.activity = activity;
	}

	/**
	 * 直接返回
	 * 
	 */
	@Override
	public final void onGestureAccepted(Gesture gesture, int state) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/**
	 * 不匹配时播放声音
	 * 
	 */
	@Override
	public final void onGestureRejected(final int mode) {
		if (activity.player != null) {
			activity.player.play(SettingsSoundActivity
					.getErrorSoundUri(activity));
		}
	}
}
