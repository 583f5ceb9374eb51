package audio.mp3player.musicasgratis.fragment;

import unnamed.CardSelectListener;
import unnamed.Playlist;

/**
 * listens to the home Fragment on click events. it loads the playlist that is clicked.
 */
class HomeLoadListener implements CardSelectListener {
    final FragmentHome home;

    HomeLoadListener(FragmentHome home) {
        this.home = home;
    }

    @Override
    public void onCardSelected(Playlist playlist) {
        // Favorites load through a separate path that takes a follow-up task; other playlists load
        // by id alone.
        if (playlist.isFavorite()) {
            home.activity.showPlaylistDialog(false, null, new PlayLastSongTask(this));
        } else {
            // load the selected playlist
            home.activity.showPlaylist(playlist.getId());
        }
    }
}
