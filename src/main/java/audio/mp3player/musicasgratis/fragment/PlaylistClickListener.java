package audio.mp3player.musicasgratis.fragment;

import android.view.View;

/**
 * Button handler that opens the playlist name dialog in create mode, with no existing playlist.
 */
class PlaylistClickListener implements View.OnClickListener {
    final FragmentPlaylist playlist;

    PlaylistClickListener(FragmentPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(View view) {
        playlist.renamePlaylist(false, null);
    }
}
