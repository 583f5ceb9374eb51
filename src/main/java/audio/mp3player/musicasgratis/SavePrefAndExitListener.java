/*
 * View click handler that records the voted flag in the given preferences, then leaves the app in
 * the same order as ExitAppListener.
 */
package audio.mp3player.musicasgratis;

import android.content.SharedPreferences;
import android.view.View;

class SavePrefAndExitListener
  implements View.OnClickListener
{
  final DBFragmentActivity activity;
  final SharedPreferences preferences;
  
  SavePrefAndExitListener(DBFragmentActivity fragmentActivity, SharedPreferences sharedPreferences)
  {
    activity = fragmentActivity;
    preferences = sharedPreferences;
  }
  
  @Override
  public void onClick(View view)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(activity.votedKey, true);
    // The flag is committed synchronously, so it is on disk before the ad load, the exit hook and
    // finish run.
    editor.commit();
    activity.loadInterstitialAd();
    activity.onBeforeExit();
    activity.finish();
  }
}
