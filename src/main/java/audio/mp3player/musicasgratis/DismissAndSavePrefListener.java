package audio.mp3player.musicasgratis;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Marks the rating prompt as answered, closes the dialog and thanks the user.
 */
class DismissAndSavePrefListener
  implements View.OnClickListener
{
  final DBFragmentActivity activity;
  final Dialog dialog;
  final SharedPreferences preferences;
  
  DismissAndSavePrefListener(DBFragmentActivity fragmentActivity, Dialog paramDialog, SharedPreferences paramSharedPreferences)
  {
    activity = fragmentActivity;
    dialog = paramDialog;
    preferences = paramSharedPreferences;
  }
  
  @Override
  public void onClick(View paramView)
  {
    dialog.dismiss();
    SharedPreferences.Editor localEditor = preferences.edit();
    localEditor.putBoolean(activity.votedKey, true);
    // commit() writes synchronously, so the voted flag is stored before the toast shows.
    localEditor.commit();
    activity.showToast(R.string.info_obri);
  }
}
