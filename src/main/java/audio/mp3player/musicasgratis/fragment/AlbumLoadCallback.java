package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

/**
 * Loads the albums in the background, then shows the album list read from the manager.
 */
class AlbumLoadCallback implements LoadTaskListener {
    final FragmentAlbum album;

    AlbumLoadCallback(FragmentAlbum album) {
        this.album = album;
    }

    @Override
    public void onPreExecute() {
        album.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        album.activity.playlistManager.loadAlbums(album.activity);
    }

    @Override
    public void onPostExecute() {
        album.activity.hideProgress();
        album.showAlbums(album.activity.playlistManager.getAlbums());
    }
}
