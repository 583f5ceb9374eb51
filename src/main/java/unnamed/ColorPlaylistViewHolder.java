/*
 * Holds one artist row's views, stored in the row's tag so ColorPlaylistAdapter skips repeated
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ColorPlaylistViewHolder {

    public TextView name;
    public TextView count;
    public ImageView menu;
    public ImageView cover;
    public RelativeLayout root;

}
