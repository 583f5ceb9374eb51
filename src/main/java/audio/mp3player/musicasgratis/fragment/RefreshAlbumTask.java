/*
 * Callback that redraws FragmentAlbum's song list through its adapter, and does nothing while that
 * adapter is null.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class RefreshAlbumTask implements Callback {
    final FragmentAlbum fragment;

    RefreshAlbumTask(FragmentAlbum fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
