/*
 * Builds item_home list rows for ColorSwatch objects: a title, an icon on a drawable background,
 * and an info line built from a label and a count. Typefaces are set once per inflated row, while
 * the title color is read from the host DBFragmentActivity on every bind. A HomeViewHolder in the
 * view's tag lets recycled rows skip the lookups, and each bind attaches a HomeClickListener that
 * forwards the swatch to the listener set by setListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import java.util.ArrayList;

public class HomeAdapter
        extends BaseListAdapter {
    public static final String tag = HomeAdapter.class.getSimpleName();


    HomeSelectListener listener;
    private Typeface typeface;

    /**
     * The list must hold ColorSwatch objects, as each bind casts its item.
     */
    public HomeAdapter(DBFragmentActivity activity, ArrayList<ColorSwatch> swatches, Typeface typeface) {
        super(activity, swatches);
        this.typeface = typeface;

    }

    @Override
    public View getDropDownItemView(int position, View convertView, ViewGroup parent) {

        return null;

    }

    public void setListener(HomeSelectListener selectListener) {

        this.listener = selectListener;

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder = null;
        if (convertView == null) {

            holder = new HomeViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_home, null);
            convertView.setTag(holder);
            holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.name.setTypeface(this.typeface);
            holder.info = ((TextView) convertView.findViewById(R.id.tv_info));
            holder.info.setTypeface(this.typeface);
            holder.icon = ((ImageView) convertView.findViewById(R.id.img_icon));
            holder.iconLayout = ((RelativeLayout) convertView.findViewById(R.id.layout_img));
            holder.root = ((RelativeLayout) convertView.findViewById(R.id.layout_root));

        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        ColorSwatch swatch = (ColorSwatch) this.items.get(position);
        holder.name.setText(swatch.getTitle());
        holder.name.setTextColor(((DBFragmentActivity) this.context).primaryColor);
        holder.iconLayout.setBackgroundDrawable(swatch.getDrawable());
        holder.icon.setImageResource(swatch.getIconResId());
        holder.root.setOnClickListener(new HomeClickListener(this, swatch));
        // The label acts as a format pattern and the count is passed as a String, so the label
        // needs a %s placeholder; for example "%s items" with a count of 12 gives "12 items".
        holder.info.setText(String.format(swatch.getLabel(), String.valueOf(swatch.getCount())));
        return convertView;
    }

}
