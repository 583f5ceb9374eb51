package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

/**
 * Loads the albums in the background, then shows the album list read from the manager.
 */
class AlbumLoadCallback implements LoadTaskListener {
    final FragmentAlbum fragment;

    AlbumLoadCallback(FragmentAlbum fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadAlbums(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showAlbums(fragment.activity.playlistManager.getAlbums());
    }
}
