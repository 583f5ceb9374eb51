package unnamed;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener with the genre captured at bind time.
 */
class FolderClickListener implements View.OnClickListener {

    final FolderAdapter outer;
    final Genre item;

    FolderClickListener(FolderAdapter paramFolderAdapter, Genre paramGenre2) {

        this.outer = paramFolderAdapter;
        this.item = paramGenre2;

    }

    @Override
    public void onClick(View paramView) {
        // The listener is read at click time; when it is null the click does nothing.
        if (this.outer.listener != null) {
            this.outer.listener.onFolderSelected(this.item);
        }

    }

}
