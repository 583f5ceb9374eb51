/*
 * Turns the selected track's path into a File and hands it to DeleteFileTask through
 * EventDispatcher, which performs the deletion.
 */
package audio.mp3player.musicasgratis.fragment;

import java.io.File;

import unnamed.Callback;
import unnamed.EventDispatcher;

class DeleteSongTask implements Callback {
    final FragmentAllMusic fragment;

    DeleteSongTask(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        File file = new File(fragment.selectedTrack.getPath());
        EventDispatcher.getInstance().execute(new DeleteFileTask(this, file));
    }
}
