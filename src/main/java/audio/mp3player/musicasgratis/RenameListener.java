/*
 * Dialog button handler that renames a track using the text in an EditText; it asks the activity
 * to store the new title and then runs an optional callback.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;
import android.widget.EditText;

import unnamed.Callback;
import unnamed.StringUtils;
import unnamed.Track;

class RenameListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final Callback callback;
  final EditText input;
  final Track song;
  
  RenameListener(DBFragmentActivity fragmentActivity, EditText editText, Track track, Callback renameCallback)
  {
    activity = fragmentActivity;
    input = editText;
    song = track;
    callback = renameCallback;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    String newTitle = input.getText().toString();
    // An empty title shows a toast and changes nothing.
    if (StringUtils.isEmpty(newTitle))
    {
      activity.showToast(R.string.info_empty);
      return;
    }
    // The comparison ignores case, so changing only the letter case, for example from "song" to
    // "Song", counts as no change and nothing is saved.
    if (!newTitle.equalsIgnoreCase(song.getTitle()))
    {
      // The new title is only applied, and the callback only run, when updateSongTitle returns
      // true.
      if (activity.updateSongTitle(song.getId(), newTitle))
      {
        song.setTitle(newTitle);
        // The callback may be null; in that case only the track's title changes.
        if (callback != null) {
          callback.onCallback();
        }
      }
    }
  }
}
