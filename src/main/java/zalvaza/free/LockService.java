/*
 * Keeps a Locker and forwards the screen broadcasts to it: screen off locks and screen on enables
 * touch. Destroying the service unregisters the receiver and unlocks.
 */
package zalvaza.free;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 跟随屏幕开关锁屏的服务
 * 
 */
public class LockService extends Service {

	/**
	 * 锁屏
	 */
	private Locker locker;

	/**
	 * 屏幕开关的监听
	 */
	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// The filter lets through only these two actions, so anything other than screen off is
			// screen on.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				locker.onScreenOff();
			} else {
				locker.onScreenOn();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		locker = new Locker(this);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		// unlock returns at once when nothing is locked.
		locker.unlock();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
}
