/*
 * Forwards every query edit and submission to the ServiceListener, and skips the call when none is
 * set.
 */
package audio.mp3player.musicasgratis;

import android.support.v7.widget.SearchView;

import unnamed.ServiceListener;

class SearchQueryListener implements SearchView.OnQueryTextListener {
	final DBFragmentActivity activity;
	final ServiceListener callback;

	SearchQueryListener(DBFragmentActivity activity,
			ServiceListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		if (callback != null) {
			callback.onSearchQueryChanged(newText);
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// The keyboard is hidden before forwarding, even when there is no listener.
		activity.hideKeyboard();
		if (callback != null) {
			callback.onSearchQuerySubmitted(query);
		}
		// True marks the submit as handled, so the SearchView runs no default search action.
		return true;
	}

}
