/*
 * Records the chosen artist as FragmentArtist's selected artist before asking the fragment to show
 * that artist's details.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Artist;
import unnamed.ColorPlaylistSelectListener;

class ArtistSelectListener implements ColorPlaylistSelectListener {
    final FragmentArtist fragment;

    ArtistSelectListener(FragmentArtist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorPlaylistSelected(Artist artist) {
        fragment.selectedArtist = artist;
        fragment.showArtistDetail(artist);
    }
}
