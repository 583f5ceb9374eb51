/*
 * Dialog button handler that asks the activity to show its playlist dialog, with a callback that
 * adds the stored song, and then clears the activity's playlistNames.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

import unnamed.Track;

class ActionClickListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final Track song;
  
  ActionClickListener(DBFragmentActivity fragmentActivity, Track track)
  {
    activity = fragmentActivity;
    song = track;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    activity.showPlaylistDialog(false, null, new PlaySongCallback(this));
    activity.playlistNames = null;
  }
}
