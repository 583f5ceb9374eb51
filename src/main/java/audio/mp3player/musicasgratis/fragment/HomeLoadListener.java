package audio.mp3player.musicasgratis.fragment;

import unnamed.CardSelectListener;
import unnamed.Playlist;

/**
 * listens to the home Fragment on click events. it loads the playlist that is clicked.
 */
class HomeLoadListener implements CardSelectListener {
    final FragmentHome fragment;

    HomeLoadListener(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardSelected(Playlist playlist) {
        // The add card opens the new-playlist dialog, and the new playlist is then added to the row;
        // other cards open their playlist by id.
        if (playlist.isAddCard()) {
            fragment.activity.showPlaylistDialog(false, null, new PlayLastSongTask(this));
        } else {
            // load the selected playlist
            fragment.activity.showPlaylist(playlist.getId());
        }
    }
}
