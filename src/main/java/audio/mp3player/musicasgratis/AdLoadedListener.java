/*
 * Shows the activity's interstitial ad the moment that ad reports it has finished loading.
 */
package audio.mp3player.musicasgratis;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
	final DBFragmentActivity activity;

	AdLoadedListener(DBFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.interstitialAd.show();
	}
}
