/*
 * Receives the Artist of a clicked row in ColorPlaylistAdapter.
 */
package unnamed;

public abstract interface ColorPlaylistSelectListener {

    public abstract void onColorPlaylistSelected(Artist artist);
}
