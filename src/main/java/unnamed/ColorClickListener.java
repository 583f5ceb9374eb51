/*
 * Click handler for one color row: it passes its ColorItem to the ColorAdapter's listener, read at
 * click time, and does nothing if none is set.
 */
package unnamed;

import android.view.View;

class ColorClickListener
        implements View.OnClickListener {

    final ColorAdapter adapter;
    final ColorItem item;

    ColorClickListener(ColorAdapter adapter, ColorItem colorItem) {
        this.adapter = adapter;
        this.item = colorItem;

    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onColorSelected(item);
        }
    }

}
