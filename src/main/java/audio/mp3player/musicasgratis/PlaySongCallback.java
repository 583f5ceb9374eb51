/*
 * Callback handed to the playlist dialog by ActionClickListener; it adds that listener's song to
 * the first playlist the activity's manager returns.
 */
package audio.mp3player.musicasgratis;

import java.util.ArrayList;

import unnamed.Callback;
import unnamed.Playlist;

class PlaySongCallback
  implements Callback
{
  final ActionClickListener parent;
  
  PlaySongCallback(ActionClickListener listener)
  {
    parent = listener;
  }
  
  @Override
  public void onCallback()
  {
    ArrayList<Playlist> playlists = parent.activity.playlistManager.getPlaylists();
    // get(0) requires the manager to return at least one playlist; with an empty list it throws
    // IndexOutOfBoundsException.
    parent.activity.playlistManager.addTrackToPlaylist(parent.activity, parent.song, playlists.get(0), true, null);
  }
}
