package audio.mp3player.musicasgratis;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and nothing else; no preference is written, so the prompt can come back.
 */
class DismissDialogListener
  implements View.OnClickListener
{
  final DBFragmentActivity activity;
  final Dialog dialog;
  
  DismissDialogListener(DBFragmentActivity fragmentActivity, Dialog paramDialog)
  {
    activity = fragmentActivity;
    dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    dialog.dismiss();
  }
}
