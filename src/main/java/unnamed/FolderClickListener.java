/*
 * Click handler for one folder row: it passes its Genre to the FolderAdapter's listener, read at
 * click time, and does nothing if none is set.
 */
package unnamed;

import android.view.View;

class FolderClickListener implements View.OnClickListener {

    final FolderAdapter adapter;
    final Genre item;

    FolderClickListener(FolderAdapter adapter, Genre genre) {

        this.adapter = adapter;
        this.item = genre;

    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onFolderSelected(this.item);
        }

    }

}
