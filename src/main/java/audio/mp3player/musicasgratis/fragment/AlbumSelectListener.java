package audio.mp3player.musicasgratis.fragment;

import unnamed.Album;
import unnamed.PlaylistSelectListener;

/**
 * Stores the chosen album before opening its song list.
 */
class AlbumSelectListener implements PlaylistSelectListener {
    final FragmentAlbum album;

    AlbumSelectListener(FragmentAlbum album) {
        this.album = album;
    }

    @Override
    public void onPlaylistSelected(Album albumItem) {
        album.selectedAlbum = albumItem;
        album.showAlbumDetail(albumItem);
    }
}
