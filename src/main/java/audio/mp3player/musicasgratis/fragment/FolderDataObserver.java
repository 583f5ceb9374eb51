/*
 * Refreshes the folder fragment's song list by telling its adapter the data changed whenever the
 * callback fires.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

/**
 * refreshes the song list when the data changes
 */

class FolderDataObserver implements Callback {
    final FragmentFolder fragment;

    FolderDataObserver(FragmentFolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        // Skips when no adapter exists yet.
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }

    }
}
