/*
 * Free edition of the settings screen. It lays the screen out with an ad banner, ties the banner's
 * pause, resume and destroy calls to the activity lifecycle, and opens the free sound settings
 * screen. Its menu's pro item calls AppUtils.openAppPage.
 */
package zalvaza.free;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.common.AppUtils;

import qlocker.common.free.BannerUtils;

/**
 * 免费版设置主页面
 * 
 */
public class SettingsActivityFree extends SettingsActivity {

	/**
	 * 广告视图
	 */
	private com.google.android.gms.ads.AdView adView;

	/**
	 * 为界面添加Banner
	 * 
	 */
	@Override
	protected final void setupBannerLayout() {
		// 广告
		setContentView(BannerUtils.createBannerLayout(this,
				"ca-app-pub-0000000000000000/0000000001"));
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
		// adView stays null if setupBannerLayout was never called or getBanner returned null, so
		// every lifecycle call checks it first.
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
			// The banner is destroyed before the superclass teardown runs.
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * 打开声音设置
	 * 
	 */
	@Override
	protected final void openSoundSettings() {
		startActivity(new Intent(this, SettingsSoundActivityFree.class));
	}

	/**
	 * 为菜单填充选项
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * 为选项添加事件
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.pro) {
			AppUtils.openAppPage("dev.checkers.free", this);
		}
		// Returns true for every item, matched or not, so other items count as handled with
		// nothing done.
		return true;
	}
}
