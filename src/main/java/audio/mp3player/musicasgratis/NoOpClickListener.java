/*
 * Click listener for a dialog button that takes no action of its own when pressed.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final DBFragmentActivity activity ;
	NoOpClickListener(DBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
