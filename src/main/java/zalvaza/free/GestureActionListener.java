/*
 * Reacts to the verify result on a GestureActivity. An accepted gesture calls startGestureRedraw
 * on that activity. A rejected one plays the stored error sound when a player exists, and on the
 * first miss builds the recovery view if a recovery password is stored.
 */
package zalvaza.free;

import android.gesture.Gesture;

import zalvaza.free.gesture.GestureModeListener;

/**
 * 手势重绘监听器
 * 
 */
public final class GestureActionListener implements GestureModeListener {

	private final GestureActivity activity;

	public GestureActionListener(final GestureActivity activity) {
		this.activity = activity;
	}

	/**
	 * 手势验证通过后开始重绘
	 * 
	 */
	@Override
	public final void onGestureAccepted(final Gesture gesture, final int state) {
		activity.startGestureRedraw();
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
