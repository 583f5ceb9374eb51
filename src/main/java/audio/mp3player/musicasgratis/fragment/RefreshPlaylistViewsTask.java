package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.Callback;
import unnamed.Track;

/**
 * Refreshes both adapters and then the empty notice, which counts a null track list as empty.
 */
class RefreshPlaylistViewsTask implements Callback {
    final FragmentPlaylist playlist;

    RefreshPlaylistViewsTask(FragmentPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onCallback() {
        if (playlist.playlistAdapter != null) {
            playlist.playlistAdapter.notifyDataSetChanged();
        }
        if (playlist.songAdapter != null) {
            playlist.songAdapter.notifyDataSetChanged();
        }
        // This assumes selectedPlaylist is set. Unlike the adapters, it has no null guard.
        ArrayList<Track> songs = playlist.selectedPlaylist.getTracks();
        playlist.noResultView.setVisibility((songs == null || songs.size() <= 0)
                ? View.VISIBLE : View.GONE);
    }
}
