/*
 * Receives the Album of a clicked row in PlaylistAdapter.
 */
package unnamed;

public abstract interface PlaylistSelectListener {

    public abstract void onPlaylistSelected(Album album);

}
