/*
 * View click handler that closes the dialog passed at construction, without saving any preference
 * or leaving the activity.
 */
package audio.mp3player.musicasgratis;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
  implements View.OnClickListener
{
  final DBFragmentActivity activity;
  final Dialog dialog;
  
  DismissDialogListener(DBFragmentActivity fragmentActivity, Dialog ratingDialog)
  {
    activity = fragmentActivity;
    dialog = ratingDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
