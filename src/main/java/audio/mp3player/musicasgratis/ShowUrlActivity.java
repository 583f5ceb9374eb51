package audio.mp3player.musicasgratis;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import unnamed.StringUtils;

/**
 * Shows the page of the "url" extra, titled by the "KEY_HEADER" extra when one is given; the
 * loading view stays until the page finishes.
 */
public class ShowUrlActivity extends DBFragmentActivity {
	View loadingView;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_url);
		String header = getIntent().getStringExtra("KEY_HEADER");
		// Without a header the action bar keeps its default title.
		if (!StringUtils.isEmpty(header)) {
			getSupportActionBar().setTitle(header);
		}
		loadingView = findViewById(R.id.layout_loading);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebPageFinishedClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks the page history first; only on the first page does it close the screen.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
