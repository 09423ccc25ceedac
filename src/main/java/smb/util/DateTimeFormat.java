package smb.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a date and time for display, e.g. 2024-03-05 14:07.
 */
public final class DateTimeFormat {

	public static String format(Date date) {
		// Locale.US keeps the digits Western whatever the phone's language.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
	}
}
