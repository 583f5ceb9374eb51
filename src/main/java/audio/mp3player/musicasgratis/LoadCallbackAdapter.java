/*
 * Loads a large icon from a URL in the background step and stores it in the receiver's shared
 * largeIcon field. The post step then hands that field to the callback.
 */
package audio.mp3player.musicasgratis;

import android.content.Context;

import unnamed.LoadTaskListener;

class LoadCallbackAdapter implements LoadTaskListener {
	
	final CustomParseBroadcastReceiver receiver;
	final Context context ;
	final String url ;
	final BitmapCallback callback;
	LoadCallbackAdapter(CustomParseBroadcastReceiver receiver, Context context, String url, BitmapCallback callback){
		this.receiver = receiver;
		this.context = context;
		this.url = url ;
		this.callback = callback;
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void doInBackground() {
		receiver.largeIcon = receiver.loadLargeIcon(context, url);
	}

	@Override
	public void onPostExecute() {
		// With no callback, the icon stays only in receiver.largeIcon.
		if(callback!=null){
			callback.onBitmapLoaded(receiver.largeIcon);
		}
	}

}
