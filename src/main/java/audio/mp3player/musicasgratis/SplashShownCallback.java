/*
 * Shows the progress bar and content, then posts SplashDelayedRunnable on the activity's handler
 * to end the splash after a delay of 2000.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.Callback;

class SplashShownCallback implements Callback{
	final SplashActivity activity;
	SplashShownCallback(SplashActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCallback() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.handler.postDelayed(
				new SplashDelayedRunnable(this), 2000);
	}

}
