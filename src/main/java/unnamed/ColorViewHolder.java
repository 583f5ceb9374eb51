/*
 * Holds one color row's views, kept in the row's tag by ColorAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

 class ColorViewHolder {

    public ImageView check;
    public ImageView color;
    public RelativeLayout root;

}
