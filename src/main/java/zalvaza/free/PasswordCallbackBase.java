/*
 * Shared PasscodeCallback behaviour for PasswordActivity listeners. A recovery request plays the
 * passcode sound when sound is enabled, and each passcode state report plays the error sound when
 * the activity has a player. Subclasses supply onPasscodeEntered; onPasscodeState is not final,
 * and PasswordChangeListener extends it.
 */
package zalvaza.free;

import qlocker.common.passcode.PasscodeAction;
import qlocker.common.passcode.PasscodeCallback;
import qlocker.common.passcode.PasscodeView;

/**
 * 验证和回复密码基类
 * 
 */
abstract class PasswordCallbackBase implements PasscodeCallback {

	/**
	 * 密码界面
	 */
	final PasswordActivity activity;

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	private PasswordCallbackBase(final PasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * 建立监听
	 * 
	 * @param activity
	 * @param unused
	 */
	PasswordCallbackBase(final PasswordActivity activity, final byte unused) {
		this(activity);
	}

	/**
	 * 启用声音时播放提示音
	 * 
	 */
	@Override
	public final void onRecoveryRequest() {
		if (SettingsSoundActivity.isSoundEnabled(activity)) {
			PasscodeView.playSound(activity);
		}
	}

	/**
	 * 错误时播放声音
	 * 
	 */
	@Override
	public void onPasscodeState(PasscodeAction action) {
		if (activity.player != null) {
			activity.player.play(SettingsSoundActivity
					.getErrorSoundUri(activity));
		}
	}
}
