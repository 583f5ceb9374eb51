/*
 * RecyclerView holder that finds a card's title, icon, icon container and root views once, when it
 * is built, so each CardAdapter bind reuses them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.mp3player.musicasgratis.R;

public class CardViewHolder
        extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;
    public RelativeLayout root;
    public RelativeLayout iconLayout;

    public CardViewHolder(View view) {
        super(view);

        this.title = ((TextView) view.findViewById(R.id.tv_name));
        this.icon = ((ImageView) view.findViewById(R.id.img_icon));
        // CardAdapter sets the click listener on root and the background color on iconLayout.
        this.root = ((RelativeLayout) view.findViewById(R.id.layout_root));
        this.iconLayout = ((RelativeLayout) view.findViewById(R.id.layout_img));

    }

}
