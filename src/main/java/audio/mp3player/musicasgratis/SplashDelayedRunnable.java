/*
 * Ends the splash by calling onSplashFinished on the activity of its owning callback.
 */
package audio.mp3player.musicasgratis;

class SplashDelayedRunnable implements  Runnable {
	final SplashShownCallback owner ;
	SplashDelayedRunnable(SplashShownCallback owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.onSplashFinished();
	}

}
