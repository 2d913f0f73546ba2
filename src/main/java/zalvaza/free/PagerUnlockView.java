/*
 * Swipe unlock mode. It puts a ViewPager with LockPagerAdapter into the unlock view, starting on
 * the middle lock page, and setOverlayVisible either allows swiping or swallows all touches.
 */
package zalvaza.free;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

/**
 * 左右滑动屏幕控制
 * 
 */
final class PagerUnlockView extends LockModeBase implements OnTouchListener {

	/**
	 * Pager视图
	 */
	private ViewPager pager;

	/**
	 * 建立Pager视图
	 * 
	 * @param unlockView
	 * @param lockView
	 */
	PagerUnlockView(final Locker locker, final ViewGroup unlockView,
			final View lockView) {
		super(locker, (byte) 0);
		// 实例化Pager视图
		pager = new ViewPager(locker.mContext);
		// 写入视图适配器
		final LockPagerAdapter adapter = new LockPagerAdapter(this, lockView);
		// The adapter is set before setCurrentItem, and the page change listener is attached only
		// once the pager sits on page 1, so that first positioning never reaches the unlock
		// checks.
		pager.setAdapter(adapter);
		// 左右各有1页
		pager.setCurrentItem(1, false);
		// 写入监听器
		pager.setOnPageChangeListener(adapter);
		// 将视图添加到父控件
		unlockView.addView(pager);
	}

	/**
	 * 设置遮罩
	 * 
	 * @param visible
	 */
	@Override
	final void setOverlayVisible(final boolean visible) {
		if (visible) {
			pager.setOnTouchListener(null);
			// 避免页面定位在2侧
			pager.setCurrentItem(1, false);
		} else {
			// onTouch then returns true, consuming every touch so that no swipe reaches the pager.
			pager.setOnTouchListener(this);
		}
	}

	/**
	 * 屏蔽触摸
	 * 
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return true;
	}
}
