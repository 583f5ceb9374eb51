package unnamed;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener with the genre captured at bind time.
 */
class FolderClickListener implements View.OnClickListener {

    final FolderAdapter outer;
    final Genre item;

    FolderClickListener(FolderAdapter adapter, Genre genre) {

        this.outer = adapter;
        this.item = genre;

    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time; when it is null the click does nothing.
        if (this.outer.listener != null) {
            this.outer.listener.onFolderSelected(this.item);
        }

    }

}
