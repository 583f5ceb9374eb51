/*
 * Turns headphone-unplug broadcasts, package-prefixed control actions and hardware media-button
 * events into service start intents aimed at MusicService, each carrying a package-prefixed action
 * name. onReceive reads the current playing list from the playback manager on every broadcast,
 * then chooses an action; both sendAction overloads build the intent the same way, and one adds a
 * boolean extra named value. On stop, and on a media button with nothing queued, it also clears
 * playback state, halts the image loader and releases the music library when the online preference
 * is off.
 */
package audio.mp3player.musicasgratis.playerservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.MusicLibrary;
import unnamed.PlaybackManager;
import unnamed.Prefs;
import unnamed.StringUtils;
import unnamed.Track;

/**
 * receives media control intents and forwards them as actions to the MusicService
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    public static final String TAG = MusicIntentReceiver.class.getSimpleName();
    /**
     * Refreshed on each broadcast; only the media-button branch reads it.
     */
    private ArrayList<Track> tracks;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Returns before reading the playing list when the action is empty.
            if (StringUtils.isEmpty(action)) {
                return;
            }

            tracks = PlaybackManager.getInstance().getPlayingList();
            String prefix = context.getPackageName();
            // Audio becoming noisy, such as headphones being unplugged, sends a pause rather than
            // a toggle.
            if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                sendAction(context, ".action.PAUSE");
            } else if (action.equals(prefix + ".action.NEXT")) {
                sendAction(context, ".action.NEXT");
            } else if (action.equals(prefix + ".action.TOGGLE_PLAYBACK")) {
                sendAction(context, ".action.TOGGLE_PLAYBACK");
            } else if (action.equals(prefix + ".action.PREVIOUS")) {
                sendAction(context, ".action.PREVIOUS");
            } else if (action.equals(prefix + ".action.STOP")) {
                sendAction(context, ".action.STOP");

                // release cached resources when not online
                if (!Prefs.isOnline(context)) {
                    PlaybackManager.getInstance().clear();
                    ImageLoader.getInstance().stop();
                    MusicLibrary.getInstance().release();
                }
            } else if (action.equals(prefix + ".action.SHUFFLE")) {
                // The extra carries the opposite of the stored preference: with shuffle currently
                // on, it sends value false.
                sendAction(context, ".action.SHUFFLE", Prefs.isShuffle(context) ? false : true);
            } else if (action.equals(prefix + ".action.REPEAT")) {
                sendAction(context, ".action.REPEAT", Prefs.isRepeat(context) ? false : true);
            } else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
                // A media button with a null or empty queue stops the service instead of acting on
                // the key.
                if (tracks == null || tracks.size() == 0) {
                    sendAction(context, ".action.STOP");

                    // release cached resources when not online
                    if (!Prefs.isOnline(context)) {
                        PlaybackManager.getInstance().clear();
                        ImageLoader.getInstance().stop();
                        MusicLibrary.getInstance().release();
                    }
                    return;
                }

                KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                // Only the key-down half of each press acts, so a press and release sends one
                // action, not two.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return;

                /** The action taken when the button is pressed */
                switch (event.getKeyCode()) {
                    // Headset hook and play-pause both toggle; key codes not listed here send
                    // nothing.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        sendAction(context, ".action.TOGGLE_PLAYBACK");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        sendAction(context, ".action.PLAY");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        sendAction(context, ".action.PAUSE");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        sendAction(context, ".action.NEXT");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        sendAction(context, ".action.PREVIOUS");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        sendAction(context, ".action.STOP");
                        break;
                }

            }
        }

    }

    private void sendAction(Context context, String action) {
        Intent intent = new Intent(context, MusicService.class);
        // The package name is prepended here, so callers pass only the suffix starting with a dot.
        intent.setAction(context.getPackageName() + action);
        context.startService(intent);
    }

    /**
     * Same as above, with the boolean stored under the extra key value.
     */
    private void sendAction(Context context, String action, boolean value) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(context.getPackageName() + action);
        intent.putExtra("value", value);
        context.startService(intent);
    }
}
