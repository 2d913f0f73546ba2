/*
 * Stand-in: the short name under which LockPagerAdapter reaches support-v4 r7's PagerAdapter.
 * It hands each call on to the served class's methods.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class aq extends PagerAdapter {

	public abstract Object a(View container, int position);

	public abstract void a(ViewGroup container, Object object);

	public abstract boolean a(View view, Object object);

	@Override
	public Object instantiateItem(final View container, final int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		a((ViewGroup) container, object);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return a(view, object);
	}
}
