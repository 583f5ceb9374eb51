/*
 * Flips the shuffle preference, redraws the shuffle button tint and sends the new state to the
 * service.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.Prefs;

class ShuffleClickListener implements View.OnClickListener {
	final MusicPlayerActivity activity ;
	ShuffleClickListener(MusicPlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		boolean checked = Prefs.isShuffle(activity);
		Prefs.setShuffle(activity, !checked);
		// The tint call gets the negation of the newly stored value, so enabling shuffle passes
		// false.
		activity.setTintedDrawable(R.id.cb_shuffle,
				activity.buttonColor,
				R.drawable.ic_shuffle_grey600_36dp,
				!Prefs
				.isShuffle(activity));
		activity.sendServiceCommand(".action.SHUFFLE", Prefs
				.isShuffle(activity));
	}

}
