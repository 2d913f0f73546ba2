package zalvaza.free;

import android.app.Activity;

import qlocker.common.passcode.PasscodeAction;

/**
 * 修改密码监听器
 * 
 */
final class PasswordChangeListener extends PasswordCallbackBase {

	/**
	 * 密码界面
	 */
	final PasswordActivity activity2;

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	private PasswordChangeListener(final PasswordActivity activity) {
		// The same activity is held in both fields.
		super(activity, (byte) 0);
		this.activity2 = activity;
	}

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	PasswordChangeListener(final PasswordActivity activity, final byte temp) {
		this(activity);
	}

	/**
	 * 修改密码
	 * 
	 */
	@Override
	public final void onPasscodeEntered(final String passcode,
			final PasscodeAction action) {
		// CONFIRM means the second entry matched, so the password is saved and the activity
		// finishes. CHANGE means the first entry was taken.
		if (action == PasscodeAction.CONFIRM) {
			SettingsActivity.savePassword(activity2, passcode);
			activity2.setResult(Activity.RESULT_OK);
			activity2.finish();
		} else if (action == PasscodeAction.CHANGE) {
			if (activity2.recoveryView != null) {
				activity2.updateRecoveryView();
			}
		}
	}

	/**
	 * 错误时播放声音
	 * 
	 */
	@Override
	public final void onPasscodeState(final PasscodeAction action) {
		// The error sound plays first. After a failure in the CHANGE step, recovery is offered
		// once, if a recovery gesture exists.
		super.onPasscodeState(action);
		if (action == PasscodeAction.CHANGE && activity2.recoveryView == null
				&& SettingsActivity.hasRecoveryGesture(activity2)) {
			activity2.setupRecoveryView();
		}
	}
}
