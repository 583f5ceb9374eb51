package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

/**
 * Redraws the songs of the open playlist after an edit. It does nothing if there is no adapter.
 */
class RefreshPlaylistAdapterTask implements Callback {
    final FragmentPlaylist playlist;

    RefreshPlaylistAdapterTask(FragmentPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onCallback() {
        if (playlist.songAdapter != null) {
            playlist.songAdapter.notifyDataSetChanged();
        }
    }
}
