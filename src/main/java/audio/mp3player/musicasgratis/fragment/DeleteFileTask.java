/*
 * Second stage of deleting FragmentAllMusic's selected track. It removes the file, drops the track
 * from the playlist manager, the activity and the fragment's list, then posts StopPlaybackTask.
 */
package audio.mp3player.musicasgratis.fragment;

import java.io.File;

import unnamed.Callback;

class DeleteFileTask implements Callback {
    final DeleteSongTask task;
    final File file;

    DeleteFileTask(DeleteSongTask deleteSongTask, File f) {
        this.task = deleteSongTask;
        this.file = f;
    }

    @Override
    public void onCallback() {
        // Only an existing regular file is deleted. The removal steps below run either way.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        task.fragment.activity.playlistManager.removeTrack(task.fragment.activity, task.fragment.selectedTrack);
        task.fragment.activity.deleteSong(task.fragment.selectedTrack.getId());
        task.fragment.tracks.remove(task.fragment.selectedTrack);
        // The UI follow-up is posted with runOnUiThread.
        task.fragment.activity.runOnUiThread(new StopPlaybackTask(this));
    }
}
