package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

/**
 * Redraws album songs after an edit. It does nothing if there is no adapter.
 */
class RefreshAlbumTask implements Callback {
    final FragmentAlbum album;

    RefreshAlbumTask(FragmentAlbum album) {
        this.album = album;
    }

    @Override
    public void onCallback() {
        if (album.songAdapter != null) {
            album.songAdapter.notifyDataSetChanged();
        }
    }
}
