/*
 * Dialog button handler that opens the activity's rating dialog for mode 1 or 2 and then dismisses
 * the dialog that was clicked.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class ChoiceSetListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final int choice;
  
  ChoiceSetListener(DBFragmentActivity fragmentActivity, int mode)
  {
    activity = fragmentActivity;
    choice = mode;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (choice)
    {
    case 1: 
      activity.showRatingDialog(1);
      break;
    case 2: 
      activity.showRatingDialog(2);
      break;
    default: 
      break;
    }
    // Dismissal runs for every mode, including modes that open nothing.
    dialog.dismiss();
  }
}
