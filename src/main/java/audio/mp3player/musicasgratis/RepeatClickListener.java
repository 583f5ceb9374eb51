/*
 * Flips the repeat preference, redraws the repeat button tint and sends the new state to the
 * service.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

import unnamed.Prefs;

class RepeatClickListener implements View.OnClickListener {
	final MusicPlayerActivity activity  ;
	RepeatClickListener(MusicPlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		boolean checked = Prefs.isRepeat(activity);
		Prefs.setRepeat(activity, !checked);
		// The last argument is the negation of the newly stored value, so turning repeat on passes
		// false.
		activity.setTintedDrawable(R.id.cb_repeat,
				activity.buttonColor,
				R.drawable.ic_repeat_one_grey600_36dp,
				!Prefs
				.isRepeat(activity));
		activity.sendServiceCommand(".action.REPEAT", Prefs
				.isRepeat(activity));
	}

}
