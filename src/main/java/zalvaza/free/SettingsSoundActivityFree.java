/*
 * Free edition of the sound settings screen: setupLayout swaps in an ad banner layout, and the
 * banner is resumed, paused and destroyed with the activity.
 */
package zalvaza.free;

import qlocker.common.free.BannerUtils;

/**
 * 免费声音设置主界面
 * 
 */
public class SettingsSoundActivityFree extends SettingsSoundActivity {

	/**
	 * 广告视图
	 */
	private com.google.android.gms.ads.AdView adView;

	/**
	 * 为界面添加Banner
	 * 
	 */
	@Override
	protected final void setupLayout() {
		// This runs from the superclass onCreate, after the preferences are added.
		setContentView(BannerUtils.createBannerLayout(this,
				"ca-app-pub-0000000000000000/0000000002"));
		// 广告
		adView = BannerUtils.getBanner(this);
	}

	/**
	 * 从暂停状态恢复
	 * 
	 */
	@Override
	public void onResume() {
		super.onResume();
		// adView is null when getBanner returned null, so each lifecycle call checks it.
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * 暂停
	 * 
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	/**
	 * 销毁时，释放广告占用的资源
	 * 
	 */
	@Override
	protected void onDestroy() {
		// 释放广告
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
}
