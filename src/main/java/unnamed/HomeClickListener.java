package unnamed;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener with the swatch captured at bind time.
 */
class HomeClickListener implements View.OnClickListener {

    final HomeAdapter outer;
    final ColorSwatch item;

    HomeClickListener(HomeAdapter paramHomeAdapter, ColorSwatch paramColorSwatch)
    {
        this.outer = paramHomeAdapter;
        this.item = paramColorSwatch;

    }

    @Override
    public void onClick(View paramView) {
        // The listener is read at click time; when it is null the click does nothing.
        if (this.outer.listener != null) {
            this.outer.listener.onHomeItemSelected(this.item);
        }

    }

}
