/*
 * Runs a recovery-password screen in one of two modes: confirming the stored password, or setting
 * a new one. PasscodeView handles typing and shows MESSAGES. The options menu offers a
 * password-type dialog. Once setupRecoveryView has added the icon, clicking it verifies the saved
 * gesture in GestureActivity. A correct gesture sets PasscodeView up again with no stored
 * password, so a new password can be entered. addToggleIcon is shared with GestureActivity.
 */
package zalvaza.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.AppUtils;

import qlocker.common.ActivitySetup;
import qlocker.common.passcode.PasscodeView;

/**
 * 恢复密码界面
 * 
 */
public class PasswordActivity extends Activity implements View.OnClickListener {

	/**
	 * 流程的参数
	 */
	public static final String EXTRA_PASSWORD_ACTION = "extra.PASSWORD_ACTION";

	/**
	 * 设置或修改密码
	 */
	public static final int ACTION_CHANGE = 0;

	/**
	 * 验证密码
	 */
	public static final int ACTION_CONFIRM = 1;

	/**
	 * 手势验证的请求
	 */
	private static final int REQUEST_GESTURE = 1;

	/**
	 * 提示文字
	 */
	private static final String[] MESSAGES = { "Enter recovery password", "Wrong password" };

	/**
	 * 密码控制
	 */
	PasscodeView passcodeController;

	/**
	 * 声音播放，不启用声音时null
	 */
	SoundPlayer player;

	/**
	 * 恢复图标
	 */
	ImageView recoveryView;

	/**
	 * 创建时
	 * 
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitySetup.apply(this);
		setContentView(LayoutResources.passcode);
		player = SoundPlayer.create(this);
		passcodeController = new PasscodeView(findViewById(IdResources.root));
		// The stored type defaults to 4, which is digits; 5 is text.
		passcodeController.keypad.setType(SettingsActivity.getPasswordType(this));
		// With no extra, the default is ACTION_CHANGE. Index 0 of MESSAGES is the prompt and index
		// 1 is the wrong-password message.
		passcodeController.setup(SettingsActivity.getRecoveryPassword(this),
				getIntent().getIntExtra(EXTRA_PASSWORD_ACTION, ACTION_CHANGE) == ACTION_CONFIRM
						? new PasswordConfirmListener(this, (byte) 0) : new PasswordChangeListener(this, (byte) 0),
				MESSAGES);
	}

	/**
	 * 密码类型菜单
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The menu has only one item, so every selection opens the type dialog.
		menu.add("Password type");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		new AlertDialog.Builder(this).setItems(R.array.password_types, new PasswordDialogListener(this)).show();
		return true;
	}

	/**
	 * 恢复图标打开手势验证
	 * 
	 */
	@Override
	public void onClick(final View v) {
		// The recovery icon is the only view given this listener, so every click starts a gesture
		// check.
		startActivityForResult(new Intent(this, GestureActivity.class).putExtra(
				GestureActivity.EXTRA_GESTURE_STATE, GestureActivity.STATE_VERIFY), REQUEST_GESTURE);
	}

	/**
	 * 手势正确则直接输入新密码
	 * 
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GESTURE && resultCode == RESULT_OK) {
			updateRecoveryView();
			// null replaces the stored password, and the change listener saves whatever is typed
			// next.
			passcodeController.setup(null, new PasswordChangeListener(this, (byte) 0), MESSAGES);
		}
	}

	/**
	 * 添加恢复图标
	 * 
	 */
	final void setupRecoveryView() {
		recoveryView = addToggleIcon((RelativeLayout) findViewById(IdResources.root), DrawableResources.gesture);
		recoveryView.setOnClickListener(this);
	}

	/**
	 * 去掉恢复图标
	 * 
	 */
	final void updateRecoveryView() {
		GestureActivity.removeView(recoveryView);
		recoveryView = null;
	}

	/**
	 * 在右上角添加48dp的图标
	 * 
	 */
	static ImageView addToggleIcon(final RelativeLayout layout, final int drawable) {
		// The size is 48dp in pixels, truncated. For example, 48 × 2.0 density gives 96 px.
		final int size = (int) AppUtils.dpToPx(48f, layout.getContext());
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		// These two rules pin the icon to the layout's top-right corner.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		final ImageView icon = new ImageView(layout.getContext());
		icon.setImageResource(drawable);
		layout.addView(icon, params);
		return icon;
	}
}
