/*
 * Saves the password type picked in a dialog and applies it to the activity's keypad at once.
 */
package zalvaza.free;

import android.content.DialogInterface;

/**
 * 选择密码类型监听器
 * 
 */
final class PasswordDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 密码界面
	 */
	final PasswordActivity activity;

	/**
	 * 建立监听器
	 * 
	 * @param activity
	 */
	PasswordDialogListener(final PasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * 改变密码类型
	 * 
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dialog options map to modes from 4 up: the first option, which 0, gives mode 4, and the
		// third gives 6.
		final int mode = which + 4;
		// 保存
		SettingsActivity.savePasswordType(mode, activity);
		// 显示
		activity.passcodeController.keypad.setType(mode);
	}
}
