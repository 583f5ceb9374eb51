/*
 * Runs a given callback once an animation ends, and ignores start and repeat events; the callback
 * may be null.
 */
package audio.mp3player.musicasgratis;

import android.animation.Animator;

import unnamed.Callback;

class AnimationEndAdapter implements Animator.AnimatorListener {
	final Callback callback;
	final SplashActivity activity ;
	AnimationEndAdapter(SplashActivity activity, Callback callback){
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
		// A cancelled animation also ends, so onAnimationEnd runs the callback for both.
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A null callback is skipped rather than throwing.
		if(callback!=null){
			callback.onCallback();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

}
