package audio.mp3player.musicasgratis.playerservice;

/**
 * Sends the player's position once, and schedules the next send while the track plays.
 */
class PositionUpdater implements Runnable {
	/**
	 * Kept so each run sends the service's position at that moment.
	 */
	final MusicService service;

	PositionUpdater(MusicService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Scheduling of the next send, if any, is left to broadcastPosition.
		service.broadcastPosition();
	}
}
