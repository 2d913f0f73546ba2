/*
 * Stand-in: the short name under which LockPagerAdapter reaches support-v4 r7's
 * ViewPager.OnPageChangeListener. Only page scrolling is handed on.
 */
package android.support.v4.view;

public interface by extends ViewPager.OnPageChangeListener {

	void a(int position, float positionOffset);

	@Override
	default void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		a(position, positionOffset);
	}

	@Override
	default void onPageSelected(final int position) {
	}

	@Override
	default void onPageScrollStateChanged(final int state) {
	}
}
