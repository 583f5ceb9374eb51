/*
 * Adds a track to the playlist picked from a dialog list, then sets the activity's playlistNames
 * to null.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

import java.util.ArrayList;

import unnamed.Playlist;
import unnamed.Track;

class PlaylistSelectDialogListener implements DialogInterface.OnClickListener {
	final DBFragmentActivity activity ;
	final Track song;
	final ArrayList<Playlist> playlists;
	PlaylistSelectDialogListener(DBFragmentActivity activity, Track song, ArrayList<Playlist> playlists){
		this.activity = activity;
		this.song = song;
		this.playlists = playlists;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes playlists directly, so the dialog must list the playlists in the same
		// order.
		activity.playlistManager.addTrackToPlaylist(activity, song,
				playlists.get(which), true, null);
		activity.playlistNames=null;
	}

}
