package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size lookups.
 */
public class ScreenUtils
{

	private ScreenUtils()
	{
	}

	/**
	 * Returns {width, height} of the display in pixels.
	 */
	public static int[] getDisplaySize(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		// The display writes into the metrics object passed in, so each call fills a fresh one.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

}
