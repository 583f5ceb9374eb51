package audio.mp3player.musicasgratis;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Sets the voted flag and then opens the store page for this package.
 */
class RateAppListener
  implements DialogInterface.OnClickListener
{
  final DBFragmentActivity activity;
  final SharedPreferences preferences;
  
  RateAppListener(DBFragmentActivity fragmentActivity, SharedPreferences paramSharedPreferences)
  {
    activity = fragmentActivity;
    preferences = paramSharedPreferences;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SharedPreferences.Editor localEditor = preferences.edit();
    localEditor.putBoolean(activity.votedKey, true);
    localEditor.commit();
    // The market scheme needs a store app to handle it; with none installed, nothing opens.
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
    try
    {
      activity.startActivity(localIntent);
    }
    catch (ActivityNotFoundException localException)
    {
      localException.printStackTrace();
    }
  }
}
