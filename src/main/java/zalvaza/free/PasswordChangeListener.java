/*
 * Handles setting a new password on PasswordActivity. A CONFIRM entry saves the passcode and
 * closes with RESULT_OK, and a CHANGE entry refreshes the recovery view if it exists. A CHANGE
 * state report plays the error sound, then opens the recovery view once if a recovery gesture is
 * stored.
 */
package zalvaza.free;

import android.app.Activity;

import qlocker.common.passcode.PasscodeAction;

/**
 * 修改密码监听器
 * 
 */
final class PasswordChangeListener extends PasswordCallbackBase {

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	private PasswordChangeListener(final PasswordActivity activity) {
		super(activity, (byte) 0);
	}

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	PasswordChangeListener(final PasswordActivity activity, final byte unused) {
		this(activity);
	}

	/**
	 * 修改密码
	 * 
	 */
	@Override
	public final void onPasscodeEntered(final String passcode,
			final PasscodeAction action) {
		if (action == PasscodeAction.CONFIRM) {
			SettingsActivity.savePassword(activity, passcode);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (action == PasscodeAction.CHANGE) {
			if (activity.recoveryView != null) {
				activity.updateRecoveryView();
			}
		}
	}

	/**
	 * 错误时播放声音
	 * 
	 */
	@Override
	public final void onPasscodeState(final PasscodeAction action) {
		// The base error sound runs first, before the recovery view step.
		super.onPasscodeState(action);
		if (action == PasscodeAction.CHANGE && activity.recoveryView == null
				&& SettingsActivity.hasRecoveryGesture(activity)) {
			activity.setupRecoveryView();
		}
	}
}
