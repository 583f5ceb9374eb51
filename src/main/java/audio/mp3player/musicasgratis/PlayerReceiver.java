/*
 * Translates player broadcasts into calls on the activity's playerListener. Only the
 * package-prefixed ACTION_BROADCAST_PLAYER action is accepted. The real event sits in its "action"
 * extra, which is also prefixed with the package name, and each known event maps to one listener
 * callback. A missing listener skips the callback, but ERROR still shows its toast and STOP still
 * notifies PlaybackManager.
 */
package audio.mp3player.musicasgratis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PlaybackManager;
import unnamed.StringUtils;

class PlayerReceiver extends BroadcastReceiver {
	final DBFragmentActivity activity;
	PlayerReceiver(DBFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent!=null){
			try{
				String action = intent.getAction();
				if(StringUtils.isEmpty(action)){
					return;
				}else{
					// Example: for package a.b, the outer action must be
					// a.b.action.ACTION_BROADCAST_PLAYER, and a pause arrives as a.b.action.PAUSE.
					String prefix = activity.getPackageName();
					if(action.equals(prefix+".action.ACTION_BROADCAST_PLAYER")){
						action = intent.getStringExtra("action");
						// An empty event name, or one matching no branch below, is ignored.
						if(!StringUtils.isEmpty(action)){
							if(action.equals(prefix+".action.NEXT")){
								// NEXT reports the same not-playing state as PAUSE.
								if(activity.playerListener!=null){
									activity.playerListener.onPlayStateChanged(false);
								}
							}else if(action.equals(prefix+".action.LOADING")){
								if(activity.playerListener!=null){
									activity.playerListener.onLoading();
								}
							}else if(action.equals(prefix+".action.DIMISS_LOADING")){
								if(activity.playerListener!=null){
									activity.playerListener.onLoadingDismissed();
								}
							}else if(action.equals(prefix+".action.ERROR")){
								activity.showToast(R.string.info_play_song_error);
								if(activity.playerListener!=null){
									activity.playerListener.onPlayError();
								}
							}else if(action.equals(prefix+".action.PAUSE")){
								if(activity.playerListener!=null){
									activity.playerListener.onPlayStateChanged(false);
								}
							}else if(action.equals(prefix+".action.STOP")){
								PlaybackManager.getInstance().onPlayerStopped();
								if(activity.playerListener!=null){
									activity.playerListener.onPlaybackStopped();
								}
							}else if(action.equals(prefix+".action.PLAY")){
								if(activity.playerListener!=null){
									activity.playerListener.onPlayStateChanged(true);
								}
							}else if(action.equals(prefix+".action.UPDATE_POS")){
								// A broadcast without a "value" extra yields position -1.
								int position = intent.getIntExtra("value", -1);
								if(activity.playerListener!=null){
									activity.playerListener.onPlayProgress(position);
								}
							}else if(action.equals(prefix+".action.UPDATE_POS")){
								int position = intent.getIntExtra("value", -1);
								if(activity.playerListener!=null){
									activity.playerListener.onPlayProgress(position);
								}
							}else if(action.equals(prefix+".action.UPDATE_STATUS")){
								if(activity.playerListener!=null){
									activity.playerListener.onQueueChanged();
								}
							}
						}
					}
				}
			}catch(Exception ex){
				// Any exception from reading extras or from the listener is printed and swallowed,
				// and the broadcast is left unhandled.
				ex.printStackTrace();
			}
		}
	}

}
