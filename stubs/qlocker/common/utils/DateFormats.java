/* Replacement for the common library's list of date formats the clock offers. */
package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormats {

	/** The patterns, in index order; the date_format2 preference holds the index. */
	static final String[] PATTERNS = { "EEEE, MMMM d", "EEE, MMM d", "d MMMM yyyy", "MM/dd/yyyy",
			"dd.MM.yyyy", "yyyy-MM-dd" };

	/** Each format, shown as today's date written in it. */
	public static String[] getDateFormats(final Context context) {
		final Date now = new Date();
		final String[] formats = new String[PATTERNS.length];
		for (int i = 0; i < PATTERNS.length; i++) {
			formats[i] = new SimpleDateFormat(PATTERNS[i]).format(now);
		}
		return formats;
	}
}
