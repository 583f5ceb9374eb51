/*
 * Dialog button handler whose constructor mode picks the effect: 1 dismisses the dialog, 2 leaves
 * the activity, and any other value does nothing.
 */
package audio.mp3player.musicasgratis;

import android.content.DialogInterface;

class DialogModeListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final int action;
  
  DialogModeListener(DBFragmentActivity fragmentActivity, int mode)
  {
    activity = fragmentActivity;
    action = mode;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (action)
    {
    case 1: 
      dialog.dismiss();
      break;
    case 2: 
      // Exits in the same order as ExitAppListener: the ad load first, then the onBeforeExit hook,
      // then finish.
      activity.loadInterstitialAd();
      activity.onBeforeExit();
      activity.finish();
      break;
    default: 
      break;
    }
  }
}
