package audio.mp3player.musicasgratis;

import unnamed.Callback;

/**
 * "Yes" in the exit dialog: interstitial, then onBeforeExit, then finish(), as ExitAppListener.
 */
class ExitConfirmListener implements Callback {
	final DBFragmentActivity activity;

	ExitConfirmListener(DBFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		// Both the ad and onBeforeExit run before finish(), while the activity is still alive.
		activity.loadInterstitialAd();
		activity.onBeforeExit();
		activity.finish();
	}
}
