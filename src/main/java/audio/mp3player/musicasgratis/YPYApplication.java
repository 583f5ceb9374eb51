package audio.mp3player.musicasgratis;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;

/**
 * The app's Application: sets Parse up for push and the saved installation, and holds the
 * Analytics tracker the screens send their views to. The Parse server is the parse_server_url
 * setting.
 */
public class YPYApplication extends Application {
	private Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any screen, so Parse is ready when the splash saves the installation.
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId("YOUR_PARSE_APPLICATION_ID")
				.clientKey("YOUR_PARSE_CLIENT_KEY")
				.server(getString(R.string.parse_server_url))
				.build());
	}

	public synchronized Tracker getTracker() {
		// Made on first use; synchronized so callers on two threads share one tracker.
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
		}
		return tracker;
	}
}
