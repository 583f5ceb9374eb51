/*
 * Wraps the system audio manager to request and release music-stream audio focus, and turns the
 * focus changes it receives as the registered listener into gained or lost calls on a callback.
 */
package audio.mp3player.musicasgratis.playerservice;

import android.content.Context;
import android.media.AudioManager;

/**
 * helper class for requesting AudioManager focus
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager audioManager;
    private AudioFocusCallback listener;

    public AudioFocusHelper(Context context, AudioFocusCallback listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /** Requests audio focus. Returns whether request was successful or not */
    public boolean requestFocus() {
        // Passes itself as the listener, so focus changes after a grant arrive at
        // onAudioFocusChange below.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Abandons audio focus. Returns whether request was successful or not */
    public boolean abandonFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // With no callback, every change is ignored.
        if (listener != null)
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    listener.onFocusGained();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                // Full and transient losses are reported the same way, with ducking not allowed;
                // only the can-duck loss passes true.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    listener.onFocusLost(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    listener.onFocusLost(true);
                    break;
                default:
                    break;
            }
    }
}
