package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with a SimpleDateFormat pattern.
 */
public class DateFormatter
{

	private DateFormatter()
	{
	}

	/**
	 * Returns "" for a null date.
	 */
	public static String format(Date date, String pattern)
	{
		if (date == null)
		{
			return "";
		}
		// A new formatter each call because SimpleDateFormat is not thread-safe. Locale.US keeps
		// digits and names fixed.
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

}
