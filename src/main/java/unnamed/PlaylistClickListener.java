/*
 * Click handler for one album row: it passes its Album to the PlaylistAdapter's listener, read at
 * click time, and does nothing if none is set.
 */
package unnamed;

import android.view.View;

class PlaylistClickListener
        implements View.OnClickListener {

    final PlaylistAdapter adapter;
    final Album item;

    PlaylistClickListener(PlaylistAdapter adapter, Album album) {
        this.adapter = adapter;
        this.item = album;


    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onPlaylistSelected(this.item);
        }

    }

}
