/*
 * Click listener that calls renamePlaylist(false, null) on FragmentPlaylist, whatever view was
 * clicked.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

class PlaylistClickListener implements View.OnClickListener {
    final FragmentPlaylist fragment;

    PlaylistClickListener(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.renamePlaylist(false, null);
    }
}
