/*
 * Holds one album row's views, kept in the row's tag by PlaylistAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PlaylistViewHolder {

    public TextView name;
    public TextView count;
    public ImageView menu;
    public RelativeLayout root;
    public ImageView cover;

}
