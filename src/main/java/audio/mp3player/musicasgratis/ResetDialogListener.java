/*
 * Sets the activity's playlistNames to null on any button press, the same as
 * ResetDialogClickListener.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener {
	final DBFragmentActivity activity;
	ResetDialogListener(DBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.playlistNames=null;
	}

}
