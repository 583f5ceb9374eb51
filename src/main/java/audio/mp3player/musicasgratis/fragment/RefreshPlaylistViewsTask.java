/*
 * Callback that redraws both of FragmentPlaylist's adapters, skipping any that is null, then sets
 * the no-result text from the selected playlist's tracks.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.Callback;
import unnamed.Track;

class RefreshPlaylistViewsTask implements Callback {
    final FragmentPlaylist fragment;

    RefreshPlaylistViewsTask(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        if (fragment.playlistAdapter != null) {
            fragment.playlistAdapter.notifyDataSetChanged();
        }
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
        // selectedPlaylist must not be null here. A null or empty track list shows the text; one
        // or more tracks hide it.
        ArrayList<Track> songs = fragment.selectedPlaylist.getTracks();
        fragment.noResultView.setVisibility((songs == null || songs.size() <= 0)
                ? View.VISIBLE : View.GONE);
    }
}
