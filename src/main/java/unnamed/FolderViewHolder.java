/*
 * Holds one folder row's views, kept in the row's tag by FolderAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FolderViewHolder {

    public TextView name;
    public TextView count;
    public ImageView indicator;
    public RelativeLayout root;

}
