/*
 * Holds one home row's views, kept in the row's tag by HomeAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeViewHolder {

    public ImageView icon;
    public RelativeLayout root;
    public RelativeLayout iconLayout;
    public TextView name;
    public TextView info;

}
