package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts e-mail and browser intents.
 */
public class IntentUtils
{

	private IntentUtils()
	{
	}

	/**
	 * Opens a chooser of mail apps with the address, subject and body filled in.
	 */
	public static void sendEmail(Activity activity, String to, String subject, String body)
	{
		// mailto with ACTION_SENDTO limits the choice to mail apps. A null address gives an empty
		// one.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(Intent.createChooser(intent, null));
	}

	public static void openUrl(Activity activity, String url)
	{
		// Throws ActivityNotFoundException when no app handles the URL.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
