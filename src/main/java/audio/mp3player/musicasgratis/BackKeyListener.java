package audio.mp3player.musicasgratis;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key, so back cannot close the dialog; other keys pass through.
 */
class BackKeyListener
  implements DialogInterface.OnKeyListener
{
  final DBFragmentActivity activity;
  
  BackKeyListener(DBFragmentActivity fragmentActivity)
  {
    activity = fragmentActivity;
  }
  
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
