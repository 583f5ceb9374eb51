/*
 * Dialog button listener that sets the activity's playlistNames to null, whichever button was
 * pressed.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class ResetDialogClickListener implements DialogInterface.OnClickListener {
	final DBFragmentActivity activity;
	ResetDialogClickListener(DBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.playlistNames = null;
	}

}
