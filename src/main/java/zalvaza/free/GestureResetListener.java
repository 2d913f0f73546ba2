/*
 * Reacts to the verify result on a GestureActivity. An accepted gesture calls startGestureReset. A
 * rejected one plays the error sound when a player exists, and on the first miss builds the
 * recovery view if a recovery password is stored.
 */
package zalvaza.free;

import android.gesture.Gesture;

import zalvaza.free.gesture.GestureModeListener;

/**
 * 手势重置监听器
 * 
 */
public final class GestureResetListener implements GestureModeListener {

	private final GestureActivity activity;

	public GestureResetListener(final GestureActivity activity) {
		this.activity = activity;
	}

	/**
	 * 手势验证通过后重置
	 * 
	 */
	@Override
	public final void onGestureAccepted(final Gesture gesture, final int state) {
		activity.startGestureReset();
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
		// 显示密码
		if (activity.recoveryView == null
				&& SettingsActivity.getRecoveryPassword(activity) != null) {
			activity.setupRecoveryView();
		}
	}
}
