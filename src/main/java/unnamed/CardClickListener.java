package unnamed;

import android.view.View;

/**
 * Forwards a card click to the adapter's listener with the playlist captured at bind time.
 */
class CardClickListener
        implements View.OnClickListener {

    final CardAdapter outer;
    final Playlist item;

    CardClickListener(CardAdapter paramCardAdapter, Playlist paramPlaylist) {
        this.outer = paramCardAdapter;
        this.item = paramPlaylist;
    }

    @Override
    public void onClick(View paramView) {
        // The listener is read at click time; when it is null the click does nothing.
        if (this.outer.listener != null) {
            this.outer.listener.onCardSelected(this.item);
        }

    }

}
