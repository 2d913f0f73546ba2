/*
 * Gesture unlock mode for the lock screen. The constructor inflates a gesture overlay in verify
 * mode and stacks it over the unlock view: directly in the parent when no recovery password is
 * stored, or inside a new FrameLayout when one is. That nesting decides whether the overlay's
 * parent or grandparent is the root used later. A matching gesture unlocks. On the first miss with
 * a recovery password, a hidden passcode view is added along with a toggle icon that switches
 * between gesture and passcode entry, and a passcode entered there also unlocks.
 */
package zalvaza.free;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.ViewUtils;

import zalvaza.free.gesture.GestureController;
import zalvaza.free.gesture.GestureModeListener;
import qlocker.common.passcode.PasscodeAction;
import qlocker.common.passcode.PasscodeCallback;
import qlocker.common.passcode.PasscodeView;

/**
 * 手势解锁屏幕控制
 * 
 */
final class GestureUnlockView extends LockModeBase implements OnClickListener,
		GestureModeListener, PasscodeCallback {

	/**
	 * 密码开关图标
	 */
	private ImageView toggleIcon;

	/**
	 * 密码界面
	 */
	private View passcodeView;

	/**
	 * 手势界面
	 */
	private GestureOverlayView gestureOverlay;

	/**
	 * 控制创建
	 * 
	 * @param parentView
	 * @param unlockView
	 */
	GestureUnlockView(final Locker locker, final RelativeLayout parentView,
			final View unlockView) {
		// LockModeBase ignores the byte; the call only stores locker.
		super(locker, (byte) 0);
		// 获取手势界面
		gestureOverlay = (GestureOverlayView) ViewUtils
				.inflate(LayoutResources.gesture_overlay, locker.mContext);
		// 是否显示轨迹
		gestureOverlay.setGestureVisible(SettingsActivity
				.isGestureVisible(locker.mContext));
		// 验证手势模式
		new GestureController(gestureOverlay).beginVerifyMode(this);
		// 初始化参数
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 不需要显示密码
		if (SettingsActivity.getRecoveryPassword(locker.mContext) == null) {
			// Without a recovery password, the overlay's parent is parentView itself, which
			// setOverlayVisible relies on.
			parentView.addView(unlockView, params);
			parentView.addView(gestureOverlay, params);
		}
		// 如果需要显示密码
		else {
			// The FrameLayout groups the unlock view and the overlay, so onClick can hide both at
			// once by hiding the overlay's parent. parentView, the grandparent, stays free to
			// receive the passcode view.
			final FrameLayout frameLayout = new FrameLayout(locker.mContext);
			// 添加手势界面
			frameLayout.addView(unlockView, params);
			frameLayout.addView(gestureOverlay, params);
			parentView.addView(frameLayout, params);
		}
	}

	/**
	 * 设置遮罩
	 * 
	 * @param visible
	 */
	@Override
	final void setOverlayVisible(final boolean visible) {
		// Both branches resolve to parentView, given the nesting built in the constructor. The
		// choice rereads the recovery password setting, so it must agree with the layout made at
		// construction.
		ViewUtils.setEnabled(SettingsActivity.getRecoveryPassword(locker.mContext) == null ? (View) gestureOverlay
				.getParent() : (View) gestureOverlay.getParent().getParent(),
				visible);
	}

	/**
	 * 手势匹配则直接退出
	 * 
	 */
	@Override
	public final void onGestureAccepted(Gesture gesture, int state) {
		locker.unlock();
	}

	/**
	 * 不匹配时播放错误声音
	 * 
	 */
	@Override
	public final void onGestureRejected(final int mode) {
		if (locker.mPlayer != null) {
			locker.mPlayer.play(SettingsSoundActivity
					.getErrorSoundUri(locker.mContext));
		}
		// 显示密码
		if (passcodeView == null
				&& SettingsActivity.getRecoveryPassword(locker.mContext) != null) {
			// 添加密码界面
			final RelativeLayout passcodeLayout = (RelativeLayout) gestureOverlay
					.getParent().getParent();
			// Inflating into passcodeLayout adds the passcode layout as its last child, which is
			// why the next step takes the child at getChildCount() - 1.
			View.inflate(this.locker.mContext,
					LayoutResources.passcode, passcodeLayout);
			passcodeView = passcodeLayout.getChildAt(passcodeLayout
					.getChildCount() - 1);
			// It stays hidden until the toggle icon is clicked, so the gesture view keeps the
			// screen.
			passcodeView.setVisibility(View.GONE);
			// 密码控制类
			final PasscodeView passcodeController = new PasscodeView(
					this.passcodeView.findViewById(IdResources.root));
			// 初始化密码界面
			passcodeController
					.setup(SettingsActivity.getRecoveryPassword(locker.mContext),
							this, new String[] { "Enter recovery password",
									"Wrong password" });
			// 获取开关按钮图标
			toggleIcon = PasswordActivity.addToggleIcon(passcodeLayout,
					DrawableResources.password);
			// passcodeView is already set when this listener is attached, so onClick never sees it
			// as null.
			toggleIcon.setOnClickListener(this);
		}

	}

	/**
	 * 密码开关操作
	 * 
	 */
	@Override
	public final void onClick(final View v) {
		// 隐藏密码
		if (passcodeView.getVisibility() == View.VISIBLE) {
			((View) gestureOverlay.getParent()).setVisibility(View.VISIBLE);
			passcodeView.setVisibility(View.GONE);
			if (SettingsActivity.shouldSwapToggleIcon(locker.mContext)) {
				toggleIcon.setImageResource(DrawableResources.password);
			}
		}
		// 显示密码
		else {
			((View) gestureOverlay.getParent()).setVisibility(View.GONE);
			passcodeView.setVisibility(View.VISIBLE);
			if (SettingsActivity.shouldSwapToggleIcon(locker.mContext)) {
				toggleIcon.setImageResource(DrawableResources.gesture);
			}
		}
	}

	/**
	 * 启用声音时播放提示音
	 * 
	 */
	@Override
	public final void onRecoveryRequest() {
		// The recovery prompt sound depends on the sound setting, while the error sound depends
		// only on locker.mPlayer existing.
		if (SettingsSoundActivity.isSoundEnabled(locker.mContext)) {
			PasscodeView.playSound(locker.mContext);
		}
	}

	/**
	 * 输入密码后解锁
	 * 
	 */
	@Override
	public final void onPasscodeEntered(final String str,
			final PasscodeAction action) {
		// Unlocks on any call; neither the string nor the action is examined here.
		locker.unlock();
	}

	/**
	 * 密码匹配错误
	 * 
	 */
	@Override
	public final void onPasscodeState(final PasscodeAction action) {
		if (locker.mPlayer != null) {
			locker.mPlayer.play(SettingsSoundActivity
					.getErrorSoundUri(locker.mContext));
		}
	}
}
