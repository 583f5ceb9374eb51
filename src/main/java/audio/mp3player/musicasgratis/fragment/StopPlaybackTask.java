/*
 * UI-side finish of a track deletion. It refreshes the all-music list and the home counts, then
 * sends the STOP action to the service when the current track's id equals the deleted track's id.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.PlaybackManager;
import unnamed.Track;

class StopPlaybackTask implements Runnable {
    final DeleteFileTask task;

    StopPlaybackTask(DeleteFileTask deleteFileTask) {
        this.task = deleteFileTask;
    }

    @Override
    public void run() {
        task.task.fragment.refreshList();
        task.task.fragment.activity.updateHomeCounts();
        Track playingSong = PlaybackManager.getInstance().getCurrentTrack();
        if (playingSong != null
                && playingSong.getId() == task.task.fragment.selectedTrack.getId()) {
            task.task.fragment.activity.sendServiceAction(".action.STOP");
        }
    }
}
