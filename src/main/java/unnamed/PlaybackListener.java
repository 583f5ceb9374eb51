package unnamed;

/**
 * Receives the player events that PlayerReceiver reads from the service's broadcasts.
 */
public interface PlaybackListener {
	void onPlayStateChanged(boolean playing);

	void onLoading();

	void onLoadingDismissed();

	void onPlayError();

	void onPlaybackStopped();

	/**
	 * Called repeatedly with the position taken from the service's broadcast.
	 */
	void onPlayProgress(int position);

	void onQueueChanged();
}
