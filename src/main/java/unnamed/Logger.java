/*
 * Both methods write at debug level through Log.d, so log and debug behave the same.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class Logger
{

	private Logger()
	{
	}

	public static void log(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg)
	{
		Log.d(tag, msg);
	}

}
