package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Connectivity and storage availability checks, plus hiding the soft keyboard.
 */
public class NetworkUtils
{

	private NetworkUtils()
	{
	}

	public static void hideKeyboard(Activity activity, View view)
	{
		if (activity == null || view == null)
		{
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			// The view only supplies a window token, so any view in the window works.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean isOnline(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			return false;
		}
		// Null when no network is active. Needs the ACCESS_NETWORK_STATE permission.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when external storage is mounted, so the app's files and the media store can be used.
	 */
	public static boolean isStorageMounted()
	{
		// A read-only mount reports a different state, so it counts as not mounted.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

}
