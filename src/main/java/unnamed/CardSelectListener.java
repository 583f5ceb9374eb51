/*
 * Receives the Playlist of a clicked card, as forwarded by CardClickListener.
 */
package unnamed;

public abstract interface CardSelectListener {

    void onCardSelected(Playlist playlist);
}
