/* Replacement for the common library's battery widget: keeps a BatteryView on the charge level while started. */
package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryWidget extends BroadcastReceiver {

	public final BatteryView view;
	private boolean started;

	public BatteryWidget(final BatteryView view) {
		this.view = view;
	}

	public void start() {
		if (!started) {
			final Intent sticky = view.getContext().registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			started = true;
			if (sticky != null) {
				onReceive(view.getContext(), sticky);
			}
		}
	}

	public void stop() {
		if (started) {
			view.getContext().unregisterReceiver(this);
			started = false;
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		view.setLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100));
	}
}
