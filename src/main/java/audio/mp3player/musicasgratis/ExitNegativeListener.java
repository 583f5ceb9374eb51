package audio.mp3player.musicasgratis;

import android.net.Uri;

import unnamed.Callback;
import unnamed.IntentUtils;

/**
 * The exit dialog's other button: an odd number offers more apps (a store search for the app's
 * name), an even one the rate dialog of the exit flow.
 */
class ExitNegativeListener implements Callback {
	final DBFragmentActivity activity;
	final int random;

	ExitNegativeListener(DBFragmentActivity activity, int random) {
		this.activity = activity;
		this.random = random;
	}

	@Override
	public void onCallback() {
		// The test is "not zero", so a negative odd number, whose remainder is -1, also opens the
		// store.
		if (random % 2 != 0) {
			// The name is URL-encoded for the query.
			IntentUtils.openUrl(activity, "https://play.google.com/store/search?c=apps&q="
					+ Uri.encode(activity.getString(R.string.app_name)));
		} else {
			activity.showRateDialog(2);
		}
	}
}
