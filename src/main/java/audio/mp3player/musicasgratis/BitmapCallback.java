/*
 * Receives a bitmap once an asynchronous load finishes, as LoadCallbackAdapter delivers it.
 */
package audio.mp3player.musicasgratis;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap bitmap);
}
