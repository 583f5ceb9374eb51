/*
 * Acts on a choice from the contact list dialog. Item 0 composes an email, items 1 and 2 open the
 * same web page in ShowUrlActivity under different headers, and item 3 opens this app's Google
 * Play page.
 */
package audio.mp3player.musicasgratis;

import android.content.Intent;
import android.view.View;

import com.ypyproductions.materialdialogs.ListCallback;
import com.ypyproductions.materialdialogs.MaterialDialog;

import unnamed.IntentUtils;

class ContactDialogListener implements ListCallback {
	final MainActivity activity;
	ContactDialogListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
		// An index above 3 does nothing.
		if (which == 0) {
			IntentUtils.sendEmail(activity,
					"contact@app.example", "", "");
		} else if (which == 1) {
			Intent intent = new Intent(activity,
					ShowUrlActivity.class);
			intent.putExtra("url",
					"https://social.example/page");
			intent.putExtra("KEY_HEADER",
					activity.getString(R.string.title_website));
			activity.startActivity(intent);
		} else if (which == 2) {
			Intent intent = new Intent(activity,
					ShowUrlActivity.class);
			intent.putExtra("url",
					"https://social.example/page");
			intent.putExtra("KEY_HEADER",
					activity.getString(R.string.title_facebook));
			activity.startActivity(intent);
		} else if (which == 3) {
			// The store address is built from getPackageName(), so it follows the package the app
			// runs under rather than a fixed id.
			String urlRate = String
					.format("https://play.google.com/store/apps/details?id=%1$s",
							activity.getPackageName());
			IntentUtils.openUrl(activity, urlRate);
		}
		
	}

}
