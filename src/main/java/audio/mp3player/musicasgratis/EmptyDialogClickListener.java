/*
 * A dialog button listener that does nothing; any closing of the dialog is left to the dialog
 * itself.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final DBFragmentActivity activity;
	EmptyDialogClickListener(DBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
