/*
 * Reports a closed search to the ServiceListener, if one is set.
 */
package audio.mp3player.musicasgratis;

import android.support.v7.widget.SearchView;

import unnamed.ServiceListener;

class SearchCloseListener implements SearchView.OnCloseListener {
	final DBFragmentActivity activity;
	final ServiceListener callback;

	SearchCloseListener(DBFragmentActivity activity,
			ServiceListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public boolean onClose() {
		if (callback != null) {
			callback.onSearchClosed();
		}
		// Returning false lets the SearchView also carry out its own default close behaviour.
		return false;
	}

}
