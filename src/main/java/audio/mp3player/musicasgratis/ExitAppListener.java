/*
 * View click handler that leaves the app: it requests the interstitial ad, runs the activity's
 * onBeforeExit hook, then finishes the activity.
 */
package audio.mp3player.musicasgratis;

import android.view.View;

class ExitAppListener
  implements View.OnClickListener
{
  final DBFragmentActivity activity;
  
  ExitAppListener(DBFragmentActivity fragmentActivity)
  {
    activity = fragmentActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.loadInterstitialAd();
    activity.onBeforeExit();
    activity.finish();
  }
}
