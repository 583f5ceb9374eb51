/*
 * Tells the ServiceListener that search was opened when the view is clicked; with a null listener
 * the click does nothing.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.ServiceListener;

class SearchClickListener implements View.OnClickListener {
	final DBFragmentActivity activity;
	final ServiceListener callback;

	SearchClickListener(DBFragmentActivity activity,
			ServiceListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		if (callback != null) {
			callback.onSearchOpened();
		}
	}

}
