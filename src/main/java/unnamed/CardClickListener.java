/*
 * Click handler bound to one card's Playlist; on click it forwards that Playlist to the adapter's
 * listener as it stands then, and does nothing while none is set.
 */
package unnamed;

import android.view.View;

class CardClickListener
        implements View.OnClickListener {

    final CardAdapter adapter;
    final Playlist item;

    CardClickListener(CardAdapter adapter, Playlist playlist) {
        this.adapter = adapter;
        this.item = playlist;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCardSelected(this.item);
        }

    }

}
