package unnamed;

/**
 * Receives the player events that PlayerReceiver reads from the service's broadcasts.
 */
public interface PlaybackListener {
	void onPlayStateChanged(boolean playing);

	void onPlaybackPaused();

	void onPlaybackResumed();

	void onSeekComplete();

	void onPlaybackStopped();

	void onPlayProgress(int position);

	void onQueueChanged();
}
