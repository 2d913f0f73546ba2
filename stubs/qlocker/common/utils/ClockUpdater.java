/* Replacement for the common library's clock: keeps a time and a date view current while started. */
package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClockUpdater extends BroadcastReceiver {

	private final TextView time;
	private final TextView date;
	private boolean twentyFourHour;
	private String dateFormat;
	private boolean started;

	/** dateFormat is the index, as a string, into DateFormats' list. */
	public ClockUpdater(final TextView time, final boolean twentyFourHour, final TextView date, final String dateFormat) {
		this.time = time;
		this.twentyFourHour = twentyFourHour;
		this.date = date;
		this.dateFormat = dateFormat;
	}

	public void start() {
		update();
		if (!started) {
			final IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			time.getContext().registerReceiver(this, filter);
			started = true;
		}
	}

	public void stop() {
		if (started) {
			time.getContext().unregisterReceiver(this);
			started = false;
		}
	}

	public void setTimeFormat(final boolean twentyFourHour) {
		this.twentyFourHour = twentyFourHour;
		update();
	}

	public void setDateFormat(final String dateFormat) {
		this.dateFormat = dateFormat;
		update();
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		update();
	}

	private void update() {
		final Date now = new Date();
		time.setText(new SimpleDateFormat(twentyFourHour ? "HH:mm" : "h:mm").format(now));
		int index;
		try {
			index = Integer.parseInt(dateFormat);
		} catch (NumberFormatException e) {
			index = 0;
		}
		date.setText(new SimpleDateFormat(DateFormats.PATTERNS[index < DateFormats.PATTERNS.length ? index : 0]).format(now));
	}
}
