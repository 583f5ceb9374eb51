package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import java.util.ArrayList;

/**
 * List adapter for color choices. Each row shows a swatch and a check mark on the selected item.
 */
public class ColorAdapter
        extends BaseListAdapter<ColorItem> {

    public static final String tag = ColorAdapter.class.getSimpleName();
    ColorSelectListener listener;

    public ColorAdapter(DBFragmentActivity paramDBFragmentActivity, ArrayList<ColorItem> paramArrayList) {

        super(paramDBFragmentActivity, paramArrayList);

    }

    /**
     * Returns null, so this adapter supplies no dropdown rows.
     */
    @Override
    public View getDropDownItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        return null;

    }

    /**
     * May be null; clicks are then ignored.
     */
    public void setListener(ColorSelectListener paramColorAdapter$ColorSelectListener) {

        this.listener = paramColorAdapter$ColorSelectListener;

    }

    /**
     * Recycled views must carry a ColorViewHolder tag made by this method.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder baseViewHolder = null;
        if (convertView == null) {
            baseViewHolder = new ColorViewHolder();
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.item_color, null);
            convertView.setTag(baseViewHolder);
            baseViewHolder.color = ((ImageView) convertView.findViewById(R.id.img_color));
            baseViewHolder.check = ((ImageView) convertView.findViewById(R.id.img_select));
            baseViewHolder.root = ((RelativeLayout) convertView.findViewById(R.id.layout_root));
        } else {
            baseViewHolder =
                    (ColorViewHolder) convertView.getTag();
        }
        ColorItem colorItem = (ColorItem) this.items.get(position);
        baseViewHolder.color.setImageDrawable(colorItem.getDrawable());
        // 0 is VISIBLE and 8 is GONE. It is set on every bind so a recycled row never keeps a
        // stale check mark.
        baseViewHolder.check.setVisibility(colorItem.isSelected() ? 0 : 8);
        baseViewHolder.root.setOnClickListener(new ColorClickListener(this, colorItem));
        return convertView;
    }

}
