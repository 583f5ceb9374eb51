/*
 * Dialog button handler for rating the app: it marks the user as having voted, then tries to open
 * this app's store page through a market intent.
 */
package audio.mp3player.musicasgratis;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateAppListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final SharedPreferences preferences;
  
  RateAppListener(DBFragmentActivity fragmentActivity, SharedPreferences sharedPreferences)
  {
    activity = fragmentActivity;
    preferences = sharedPreferences;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The flag is saved before the store is opened, so it is set even when no app can handle the
    // intent.
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(activity.votedKey, true);
    editor.commit();
    // The market scheme needs a store app to handle it; with none installed, nothing opens.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
    try
    {
      activity.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // A missing store app is only logged, and the click ends quietly with the vote flag already
      // stored.
      e.printStackTrace();
    }
  }
}
