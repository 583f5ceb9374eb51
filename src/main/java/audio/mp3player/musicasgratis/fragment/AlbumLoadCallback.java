package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

/**
 * Album loading calls loadArtists and then reads albums from the manager, so that call must also
 * fill the album list.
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
        album.activity.playlistManager.loadArtists(album.activity);
    }

    @Override
    public void onPostExecute() {
        album.activity.hideProgress();
        album.showAlbums(album.activity.playlistManager.getAlbums());
    }
}
