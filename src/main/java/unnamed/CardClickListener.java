package unnamed;

import android.view.View;

/**
 * Forwards a card click to the adapter's listener with the playlist captured at bind time.
 */
class CardClickListener
        implements View.OnClickListener {

    final CardAdapter outer;
    final Playlist item;

    CardClickListener(CardAdapter adapter, Playlist playlist) {
        this.outer = adapter;
        this.item = playlist;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time; when it is null the click does nothing.
        if (this.outer.listener != null) {
            this.outer.listener.onCardSelected(this.item);
        }

    }

}
