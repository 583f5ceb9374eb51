/*
 * Supplies list rows for ColorItem objects, each showing a color swatch plus a check mark when the
 * item is selected. The first call for a row inflates item_color and stores a ColorViewHolder in
 * the view's tag; later calls with a recycled view read that holder back instead of searching the
 * view tree again. Every bind attaches a ColorClickListener, which hands the ColorItem to the
 * listener set through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import java.util.ArrayList;

public class ColorAdapter
        extends BaseListAdapter<ColorItem> {

    public static final String tag = ColorAdapter.class.getSimpleName();
    /**
     * Read by ColorClickListener at click time; while it is null, clicks are ignored.
     */
    ColorSelectListener listener;

    public ColorAdapter(DBFragmentActivity activity, ArrayList<ColorItem> colorItems) {

        super(activity, colorItems);

    }

    @Override
    public View getDropDownItemView(int position, View convertView, ViewGroup parent) {

        return null;

    }

    public void setListener(ColorSelectListener selectListener) {

        this.listener = selectListener;

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder = null;
        if (convertView == null) {
            holder = new ColorViewHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_color, null);
            convertView.setTag(holder);
            holder.color = ((ImageView) convertView.findViewById(R.id.img_color));
            holder.check = ((ImageView) convertView.findViewById(R.id.img_select));
            holder.root = ((RelativeLayout) convertView.findViewById(R.id.layout_root));
        } else {
            // A recycled row made by the branch above carries its ColorViewHolder in the tag.
            holder =
                    (ColorViewHolder) convertView.getTag();
        }
        ColorItem colorItem = this.items.get(position);
        holder.color.setImageDrawable(colorItem.getDrawable());
        // Set on every bind so a recycled row never keeps a stale check mark.
        holder.check.setVisibility(colorItem.isSelected() ? View.VISIBLE : View.GONE);
        // Rebuilt on each bind so the listener names the item this row shows now.
        holder.root.setOnClickListener(new ColorClickListener(this, colorItem));
        return convertView;
    }

}
