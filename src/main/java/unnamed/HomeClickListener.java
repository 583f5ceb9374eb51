/*
 * Click handler for one home row: it passes its ColorSwatch to the HomeAdapter's listener, read at
 * click time, and does nothing if none is set.
 */
package unnamed;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final HomeAdapter adapter;
    final ColorSwatch item;

    HomeClickListener(HomeAdapter adapter, ColorSwatch swatch)
    {
        this.adapter = adapter;
        this.item = swatch;

    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onHomeItemSelected(this.item);
        }

    }

}
