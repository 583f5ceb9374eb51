package audio.mp3player.musicasgratis;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.parse.ParseInstallation;

import unnamed.LoadTask;

/**
 * The launcher: fades the logo in, then shows the content; meanwhile it loads the library and
 * saves the Parse installation. Once the library is loaded and the splash has been shown, it
 * opens the main screen, whatever became of the save.
 */
public class SplashActivity extends DBFragmentActivity {
	public static final String TAG = SplashActivity.class.getSimpleName();
	View progressBar;
	View contentLayout;
	Handler handler = new Handler();
	private boolean dataLoaded;
	private boolean splashFinished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		progressBar = findViewById(R.id.progress_bar);
		contentLayout = findViewById(R.id.layout_content);
		// Its callback only reaches onParseDataSaved, which nothing waits on.
		ParseInstallation.getCurrentInstallation().saveInBackground(new ParseSaveCallback(this));
		ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.img_logo), "alpha", 0f, 1f);
		animator.setDuration(1000);
		animator.addListener(new AnimationEndAdapter(this, new SplashShownCallback(this)));
		animator.start();
		new LoadTask(new SplashLoadCallback(this)).execute();
	}

	void onDataLoaded() {
		dataLoaded = true;
		// The load and the fade can end in either order; only the second one to finish opens the
		// main screen.
		openMainScreen();
	}

	void onSplashFinished() {
		splashFinished = true;
		openMainScreen();
	}

	/**
	 * Nothing waits for the installation to be saved.
	 */
	void onParseDataSaved() {
	}

	private void openMainScreen() {
		// isFinishing() keeps a closed splash, or a repeated call, from starting the main screen
		// again.
		if (dataLoaded && splashFinished && !isFinishing()) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
}
