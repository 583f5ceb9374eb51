package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

/**
 * refreshes the song list when the data changes
 */

class FolderDataObserver implements Callback {
    final FragmentFolder folder;

    FolderDataObserver(FragmentFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onCallback() {
        // The adapter may not exist yet when data changes arrive, so the notification is skipped
        // until it is built.
        if (folder.songAdapter != null) {
            folder.songAdapter.notifyDataSetChanged();
        }

    }
}
