/*
 * Stops the back key from dismissing a dialog; every other key falls through to default handling.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDialogListener implements DialogInterface.OnKeyListener {
	final DBFragmentActivity activity;
	BackKeyDialogListener(DBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes both the key-down and the key-up event for back.
			return true;
		}
		return false;
	}

}
