/*
 * Builds the lock screen from the editor layout when the screen goes off, with its settings
 * control hidden. It adds the screen as an opaque overlay window holding either a gesture or a
 * pager unlock view. A non-null window means the screen is locked. unlock removes the window,
 * stops the clock and battery widgets, and plays the unlock sound.
 */
package zalvaza.free;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.common.ViewUtils;

import qlocker.common.battery.BatteryWidget;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockUpdater;

import zalvaza.free.editor.EditorActivity;

/**
 * 锁屏
 * 
 */
final class Locker {

	/**
	 * 上下文
	 */
	final Context mContext;

	/**
	 * 声音播放，不启用声音时null
	 */
	final SoundPlayer mPlayer;

	/**
	 * 锁屏窗口，未锁定时null
	 */
	private RelativeLayout window;

	/**
	 * 解锁方式
	 */
	private LockModeBase lockMode;

	/**
	 * 时钟
	 */
	private ClockUpdater clock;

	/**
	 * 电池
	 */
	private BatteryWidget battery;

	Locker(final Context context) {
		mContext = context;
		mPlayer = SoundPlayer.create(context);
	}

	/**
	 * 屏幕关闭时锁定，锁屏不接受触摸
	 * 
	 */
	final void onScreenOff() {
		// Turning the screen off while already locked does not build a second window; it only
		// disables touch again.
		if (window == null) {
			lock();
		}
		// lockMode is never null here, because lock() has just set it or an earlier lock still
		// holds it.
		lockMode.setOverlayVisible(false);
	}

	/**
	 * 屏幕打开时接受触摸
	 * 
	 */
	final void onScreenOn() {
		// lockMode is null if the screen turns on before any lock or after unlock.
		if (lockMode != null) {
			lockMode.setOverlayVisible(true);
		}
	}

	/**
	 * 显示锁屏
	 * 
	 */
	private void lock() {
		final RelativeLayout lockView = (RelativeLayout) ViewUtils.inflate(LayoutResources.editor, mContext);
		lockView.findViewById(IdResources.settings).setVisibility(View.GONE);
		clock = EditorActivity.configureClock(lockView);
		battery = EditorActivity.createBatteryIfEnabled(lockView);
		BackgroundActivity.applyBackground((PhotoView) lockView.findViewById(IdResources.background));
		window = new RelativeLayout(mContext);
		// The unlock style is read at each lock, so changing the setting takes effect from the
		// next lock.
		lockMode = SettingsActivity.isGestureUnlock(mContext) ? new GestureUnlockView(this, window, lockView)
				: new PagerUnlockView(this, window, lockView);
		// An application-overlay window laid out over the whole screen; PixelFormat.OPAQUE
		// declares it has no transparency.
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.OPAQUE);
		mContext.getSystemService(WindowManager.class).addView(window, params);
		clock.start();
		if (battery != null) {
			battery.start();
		}
		if (mPlayer != null) {
			mPlayer.play(SettingsSoundActivity.getLockSoundUri(mContext));
		}
	}

	/**
	 * 解锁
	 * 
	 */
	final void unlock() {
		// Calling unlock again, or without a lock, does nothing.
		if (window == null) {
			return;
		}
		mContext.getSystemService(WindowManager.class).removeView(window);
		// Clearing window lets the next screen-off build a new lock screen.
		window = null;
		lockMode = null;
		clock.stop();
		if (battery != null) {
			battery.stop();
		}
		if (mPlayer != null) {
			mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
		}
	}
}
