package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity with custom enter and exit animations.
 */
public class ActivityTransition
{

	private ActivityTransition()
	{
	}

	/**
	 * Finishes the current activity afterwards when finishCurrent is true.
	 */
	public static void start(Activity activity, int enterAnim, int exitAnim, boolean finishCurrent, Intent intent)
	{
		activity.startActivity(intent);
		// Must follow startActivity directly, or the system plays its default animation.
		activity.overridePendingTransition(enterAnim, exitAnim);
		if (finishCurrent)
		{
			// Finishing after the start keeps the exit animation on this activity.
			activity.finish();
		}
	}

}
