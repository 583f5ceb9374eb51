/*
 * Dialog button handler that passes a fixed mode, chosen at construction, to the activity's
 * showRateDialog.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class ChoiceFuncListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final int choice;
  
  ChoiceFuncListener(DBFragmentActivity fragmentActivity, int mode)
  {
    activity = fragmentActivity;
    choice = mode;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Only modes 1 and 2 open the rate dialog. Any other mode ignores the click, and this handler
    // never dismisses the dialog itself.
    switch (choice)
    {
    case 1: 
      activity.showRateDialog(1);
      break;
    case 2: 
      activity.showRateDialog(2);
      break;
    default: 
      break;
    }
  }
}
