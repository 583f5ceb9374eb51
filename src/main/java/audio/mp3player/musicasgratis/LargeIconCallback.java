package audio.mp3player.musicasgratis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Once the push's image is loaded (the receiver keeps it as its large icon), runs the default push
 * handling, which posts the notification.
 */
class LargeIconCallback implements BitmapCallback {
	final CustomParseBroadcastReceiver receiver;
	final Context context;
	final Intent intent;

	LargeIconCallback(CustomParseBroadcastReceiver receiver, Context context, Intent intent) {
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// The bitmap argument is unused because the receiver already holds it; only the end of the
		// load matters.
		receiver.receiveDefault(context, intent);
	}
}
