package unnamed;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener with the album bound at creation.
 */
class PlaylistClickListener
        implements View.OnClickListener {

    final PlaylistAdapter outer;
    final Album item;

    PlaylistClickListener(PlaylistAdapter adapter, Album album) {
        this.outer = adapter;
        this.item = album;


    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still applies.
        if (this.outer.listener != null) {
            this.outer.listener.onPlaylistSelected(this.item);
        }

    }

}
