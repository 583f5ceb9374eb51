/*
 * Reports the player's position to the activity and schedules the next report.
 */
package audio.mp3player.musicasgratis;

class ProgressUpdater implements Runnable {
	final PlayLocalActivity activity;
	ProgressUpdater(PlayLocalActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.player != null) {
			int position = activity.player
					.getCurrentPosition();
			// Once the position equals or passes the duration, no new update is scheduled and the
			// loop ends.
			if (position < activity.player.getDuration()) {
				activity.updatePosition(position);
				activity.scheduleProgressUpdate();
			}
		}
	}

}
