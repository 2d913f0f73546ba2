/*
 * Pager adapter for swipe unlocking, with a blank view on either side of the lock view. It also
 * watches page scrolling and calls unlock once either blank page is fully reached, so swiping off
 * the lock page in either direction unlocks.
 */
package zalvaza.free;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 左右滑动屏幕监听
 * 
 */
final class LockPagerAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener {

	/**
	 * 父控件
	 */
	final PagerUnlockView owner;

	/**
	 * 视图
	 */
	private View[] pages = new View[3];

	/**
	 * 建立监听
	 * 
	 * @param owner
	 * @param lockView
	 */
	public LockPagerAdapter(final PagerUnlockView owner, final View lockView) {
		// 记录父控件
		this.owner = owner;
		// 左边空
		pages[0] = new View(owner.locker.mContext);
		// 锁屏页面
		pages[1] = lockView;
		// 右边空
		pages[2] = new View(owner.locker.mContext);
	}

	/**
	 * 页数
	 * 
	 */
	@Override
	public final int getCount() {
		return pages.length;
	}

	/**
	 * 添加视图
	 * 
	 */
	@Override
	public final Object instantiateItem(final View container, final int position) {
		// Views are reused, not created, since each position always maps to the same entry in
		// pages.
		final View view = pages[position];
		((ViewPager) container).addView(view, 0);
		return view;
	}

	/**
	 * 删除视图
	 * 
	 */
	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		// The same view may be added again later by instantiateItem.
		container.removeView((View) object);
	}

	/**
	 * 视图匹配
	 * 
	 */
	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	// 监听页滑动
	@Override
	public final void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		// 向左滑动到头
		if (position == 0 && positionOffset <= 0f) {
			// Swiping right from the lock page reports position 0 with an offset falling from 1
			// toward 0; reaching 0 means the left blank page fills the screen.
			owner.locker.unlock();
		}
		// 向右滑动一页
		else if (position == 2) {
			// Swiping left moves position from 1 to 2. Position 2 at any offset means the right
			// blank page is showing, since no page lies beyond it.
			owner.locker.unlock();
		}
	}

	@Override
	public final void onPageSelected(final int position) {
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}
}
