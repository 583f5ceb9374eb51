/*
 * View click handler for the rating dialog that closes it, records in the given preferences that
 * the user voted, and thanks the user with a toast.
 */
package audio.mp3player.musicasgratis;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DismissAndSavePrefListener
  implements View.OnClickListener
{
  final DBFragmentActivity activity;
  final Dialog dialog;
  final SharedPreferences preferences;
  
  DismissAndSavePrefListener(DBFragmentActivity fragmentActivity, Dialog ratingDialog, SharedPreferences sharedPreferences)
  {
    activity = fragmentActivity;
    dialog = ratingDialog;
    preferences = sharedPreferences;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(activity.votedKey, true);
    // commit writes synchronously, so the votedKey flag is stored before the toast appears. Its
    // boolean success result is ignored.
    editor.commit();
    activity.showToast(R.string.info_obri);
  }
}
