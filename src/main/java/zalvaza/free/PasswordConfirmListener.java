/*
 * Closes PasswordActivity with RESULT_OK on any entered passcode; the sounds for recovery requests
 * and errors come from PasswordCallbackBase.
 */
package zalvaza.free;

import android.app.Activity;

import qlocker.common.passcode.PasscodeAction;

/**
 * 验证密码监听器
 * 
 */
final class PasswordConfirmListener extends PasswordCallbackBase {

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	private PasswordConfirmListener(final PasswordActivity activity) {
		super(activity, (byte) 0);
	}

	/**
	 * 建立监听
	 * 
	 * @param activity
	 */
	PasswordConfirmListener(final PasswordActivity activity, final byte unused) {
		this(activity);
	}

	/**
	 * 密码匹配则直接退出
	 * 
	 */
	@Override
	public final void onPasscodeEntered(final String passcode,
			final PasscodeAction action) {
		// Neither the passcode nor the action is examined here.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
