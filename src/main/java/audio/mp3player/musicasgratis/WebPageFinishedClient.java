/*
 * Hides the activity's loading view once the WebView reports that a page has finished loading.
 */
package audio.mp3player.musicasgratis;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageFinishedClient extends WebViewClient {

	final ShowUrlActivity activity;

	WebPageFinishedClient(ShowUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// GONE is used rather than INVISIBLE, so the view stops taking layout space.
		activity.loadingView.setVisibility(View.GONE);
	}

}
