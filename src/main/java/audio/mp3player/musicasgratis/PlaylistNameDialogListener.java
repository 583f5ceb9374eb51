/*
 * Saves the name typed into a dialog, either creating a playlist or renaming an existing one, and
 * runs the callback only when a name was given.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;

import unnamed.Callback;
import unnamed.Playlist;
import unnamed.StringUtils;

class PlaylistNameDialogListener implements DialogInterface.OnClickListener {
	final DBFragmentActivity activity ;
	final EditText input ;
	final boolean editing;
	/**
	 * This field is read only when editing is true, so it may be null for a new playlist.
	 */
	final Playlist playlist;
	final Callback callback;
	PlaylistNameDialogListener(DBFragmentActivity activity, EditText input, boolean editing, Playlist playlist, Callback callback){
		this.activity = activity;
		this.input = input;
		this.editing = editing;
		this.playlist = playlist;
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = input.getText().toString();
		// An empty name shows an error toast and skips both the save and the callback.
		if (StringUtils.isEmpty(name)) {
			activity.showToast(R.string.info_playlistname_error);
		} else {
			if (!editing) {
				// Builds the playlist from the current time and the name, with an empty track list
				// rather than null.
				Playlist newPlaylist = new Playlist(System
						.currentTimeMillis(), name);
				newPlaylist.setTrackIds(new ArrayList<Long>());
				activity.playlistManager.addPlaylist(activity, newPlaylist);
			} else {
				// edit playlist name
				activity.playlistManager.renamePlaylist(activity, this.playlist, name);
			}
			if (callback != null) {
				callback.onCallback();
			}
		}
	}

}
