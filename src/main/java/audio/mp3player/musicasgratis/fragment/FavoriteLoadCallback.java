/*
 * Load-task steps for the favorites view. It shows loading, then loads saved tracks and the
 * playlists in the background step. Afterwards it hides progress, reads the favorite playlist onto
 * the fragment and shows that playlist's tracks.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

class FavoriteLoadCallback implements LoadTaskListener {
    final FragmentFavorite fragment;

    FavoriteLoadCallback(FragmentFavorite fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        // Saved tracks load first, then playlists, the same order PlaylistLoadCallback uses.
        fragment.activity.playlistManager.loadSavedTracks(fragment.activity);
        fragment.activity.playlistManager.loadPlaylists(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        // The field is overwritten even with null, dropping any earlier favorite playlist.
        fragment.favoritePlaylist = fragment.activity.playlistManager.getFavoritePlaylist();
        // When there is no favorite playlist, showTracks is not called and the previous view stays
        // as it was.
        if (fragment.favoritePlaylist != null) {
            fragment.showTracks(fragment.favoritePlaylist.getTracks());
        }
    }
}
