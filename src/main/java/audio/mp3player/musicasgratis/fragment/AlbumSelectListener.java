/*
 * Records the tapped album as FragmentAlbum's selected album, then asks the fragment to show that
 * album's details.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Album;
import unnamed.PlaylistSelectListener;

class AlbumSelectListener implements PlaylistSelectListener {
    final FragmentAlbum fragment;

    AlbumSelectListener(FragmentAlbum fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaylistSelected(Album album) {
        fragment.selectedAlbum = album;
        fragment.showAlbumDetail(album);
    }
}
