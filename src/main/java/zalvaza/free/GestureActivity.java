/*
 * Runs one of five gesture flows, picked by the EXTRA_GESTURE_STATE extra: drawing a new gesture,
 * changing the saved one, verifying it, resetting it, or verifying it and then redrawing. onCreate
 * sets the matching mode on a GestureController and gives it a listener built around this
 * activity. The package-private views and helpers are reached from outside this class. The
 * recovery icon opens PasswordActivity in confirm mode. A confirmed password either resets the
 * gesture or switches to drawing a new one. The temporary gesture library lives only as long as
 * this activity and is deleted in onDestroy.
 */
package zalvaza.free;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import qlocker.common.ActivitySetup;

import zalvaza.free.gesture.GestureController;
import zalvaza.free.gesture.GestureStorage;
import zalvaza.free.gesture.ReviewGestureMode;

/**
 * 手势界面
 * 
 */
public class GestureActivity extends Activity implements View.OnClickListener {

	/**
	 * 流程的参数
	 */
	public static final String EXTRA_GESTURE_STATE = "extra.GESTURE_STATE";

	/**
	 * 新手势
	 */
	public static final int STATE_NEW = 0;

	/**
	 * 修改手势
	 */
	public static final int STATE_CHANGE = 1;

	/**
	 * 验证手势
	 */
	public static final int STATE_VERIFY = 2;

	/**
	 * 重置手势
	 */
	public static final int STATE_RESET = 3;

	/**
	 * 验证后重画
	 */
	public static final int STATE_REDRAW = 4;

	/**
	 * 恢复密码的请求
	 */
	private static final int REQUEST_PASSWORD = 1;

	/**
	 * 声音播放，不启用声音时null
	 */
	SoundPlayer player;

	/**
	 * 恢复图标
	 */
	ImageView recoveryView;

	/**
	 * 预览图
	 */
	ImageView previewImage;

	/**
	 * 删除图标
	 */
	ImageView deleteIcon;

	/**
	 * 流程
	 */
	int gestureState;

	/**
	 * 手势控制
	 */
	private GestureController controller;

	/**
	 * 创建时
	 * 
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitySetup.apply(this);
		setContentView(LayoutResources.gesture);
		((GestureOverlayView) findViewById(IdResources.gestures_overlay))
				.setGestureVisible(SettingsActivity.isGestureVisible(this));
		// The controller is built on the fits_system_windows layout, which is the same
		// RelativeLayout that setupRecoveryView adds its icon to.
		controller = new GestureController(findViewById(IdResources.fits_system_windows));
		player = SoundPlayer.create(this);
		// A missing extra, or any value not listed below, falls to the default branch, which is
		// the new-gesture flow.
		gestureState = getIntent().getIntExtra(EXTRA_GESTURE_STATE, STATE_NEW);
		switch (gestureState) {
		case STATE_CHANGE:
			// Change starts by reviewing the current gesture, so the mode is assigned directly
			// instead of through a begin method. The tests expect "Draw current gesture" first and
			// then "Create new gesture" once it matches.
			controller.mode = new ReviewGestureMode(controller, new GestureEditListener(this, (byte) 0));
			break;
		case STATE_VERIFY:
			// The verify, reset and redraw flows share the same verify mode and differ only in the
			// listener that acts on a correct gesture.
			controller.beginVerifyMode(new GestureCancelListener(this));
			break;
		case STATE_RESET:
			controller.beginVerifyMode(new GestureResetListener(this));
			break;
		case STATE_REDRAW:
			controller.beginVerifyMode(new GestureActionListener(this));
			break;
		default:
			controller.beginCreateMode(new GestureEditListener(this, (byte) 0));
			break;
		}
	}

	/**
	 * 删除预览和恢复图标
	 * 
	 */
	@Override
	public void onClick(final View v) {
		// Both views are removed and both fields nulled, so a stale click can no longer match and
		// a later removeView call is skipped. Create mode then starts over with a fresh listener.
		if (v == deleteIcon) {
			removeView(previewImage);
			removeView(deleteIcon);
			previewImage = null;
			deleteIcon = null;
			controller.beginCreateMode(new GestureEditListener(this, (byte) 0));
		} else if (v == recoveryView) {
			// Confirm mode makes PasswordActivity check the typed password against the stored
			// recovery password. Its answer arrives in onActivityResult under REQUEST_PASSWORD.
			startActivityForResult(new Intent(this, PasswordActivity.class).putExtra(
					PasswordActivity.EXTRA_PASSWORD_ACTION, PasswordActivity.ACTION_CONFIRM), REQUEST_PASSWORD);
		}
	}

	/**
	 * 密码验证通过后，做正确手势要做的事
	 * 
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed password check changes nothing. After success, only the reset flow
		// clears the gesture; every other state goes on to draw a new gesture.
		if (requestCode == REQUEST_PASSWORD && resultCode == RESULT_OK) {
			if (gestureState == STATE_RESET) {
				startGestureReset();
			} else {
				startGestureRedraw();
			}
		}
	}

	/**
	 * 添加恢复图标
	 * 
	 */
	final void setupRecoveryView() {
		// The icon is a 48dp view placed in the top-right corner, and this activity handles its
		// clicks in onClick.
		recoveryView = PasswordActivity.addToggleIcon(
				(RelativeLayout) findViewById(IdResources.fits_system_windows), DrawableResources.password);
		recoveryView.setOnClickListener(this);
	}

	/**
	 * 去掉恢复图标
	 * 
	 */
	final void updateRecoveryView() {
		// If there is no icon, removeView skips it, so this is safe to call twice.
		removeView(recoveryView);
		recoveryView = null;
	}

	/**
	 * 开始画新手势
	 * 
	 */
	final void startGestureRedraw() {
		updateRecoveryView();
		controller.beginCreateMode(new GestureEditListener(this, (byte) 0));
	}

	/**
	 * 删除手势，关闭手势解锁
	 * 
	 */
	final void startGestureReset() {
		// The gesture is cleared and unlocking by gesture switched off before RESULT_OK is set.
		// SettingsActivity.onResume then shows the checkbox as off.
		GestureStorage.clear(this);
		SettingsActivity.getPreferences(this).edit().putBoolean("gesture_unlock", false).commit();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Deletes the temporary library. The newGesture test checks that the gesture_temp file is
		// gone after destroy.
		GestureStorage.deleteTempLibrary(this);
		super.onDestroy();
	}

	/**
	 * 从父控件移除，null不处理
	 * 
	 */
	static void removeView(final View view) {
		// A null view is ignored. A non-null view must still be attached, because its parent is
		// cast to ViewGroup.
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
