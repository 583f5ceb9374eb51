/*
 * Reacts to a Parse save: on success it logs and moves the splash screen on through
 * onParseDataSaved.
 */
package audio.mp3player.musicasgratis;

import com.parse.ParseException;
import com.parse.SaveCallback;

import unnamed.Logger;

class ParseSaveCallback implements SaveCallback {
	final SplashActivity activity;
	ParseSaveCallback(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Logger.debug(SplashActivity.TAG,"===========>post data to parse");
			activity.onParseDataSaved();
		} else {
			// On failure only the stack trace is printed, so the splash flow is not advanced from
			// here.
			e.printStackTrace();
		}
	}

}
