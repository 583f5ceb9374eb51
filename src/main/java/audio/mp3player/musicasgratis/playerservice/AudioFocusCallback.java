package audio.mp3player.musicasgratis.playerservice;

/**
 * interface to monitor audiofocus would need to implement these two methods
 */
public interface AudioFocusCallback {

	/** called when focus is gained */
	void onFocusGained();

	/** called when focus is lost */
	void onFocusLost(boolean canDuck);
}
