/*
 * Click handler for one artist row: it passes its Artist to the adapter's listener, read at click
 * time, and does nothing if none is set.
 */
package unnamed;

import android.view.View;

class ColorPlaylistClickListener implements View.OnClickListener {
    final ColorPlaylistAdapter adapter;
    final Artist item;

    ColorPlaylistClickListener(ColorPlaylistAdapter adapter, Artist artist)
    {
        this.adapter = adapter;
        this.item = artist;

    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null)
            this.adapter.listener.onColorPlaylistSelected(this.item);
    }

}
