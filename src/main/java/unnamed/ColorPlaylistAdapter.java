/*
 * Builds list rows for Artist objects in the item_playlist layout: a name, a cover background, a
 * track count and a tinted chevron. The typefaces, the count color and the chevron tint are
 * applied only when a row is first inflated, and a ColorPlaylistViewHolder in the view's tag lets
 * recycled rows skip that work. Each bind fills the row from one Artist and attaches a
 * ColorPlaylistClickListener that forwards the Artist to the listener set by setListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import java.util.ArrayList;

public class ColorPlaylistAdapter
        extends BaseListAdapter
        implements Entity {
    public static final String tag = ColorPlaylistAdapter.class.getSimpleName();

    ColorPlaylistSelectListener listener;
    private Typeface titleTypeface;
    private Typeface countTypeface;

    /**
     * getItemView casts the inherited context to DBFragmentActivity to read its colors, so that
     * context must be one or the first inflate throws ClassCastException.
     */
    public ColorPlaylistAdapter(Activity activity, ArrayList<Artist> artists, Typeface titleFont, Typeface countFont) {
        super(activity, artists);
        this.titleTypeface = titleFont;
        this.countTypeface = countFont;

    }

    @Override
    public View getDropDownItemView(int position, View convertView, ViewGroup parent) {

        return null;

    }

    public void setListener(ColorPlaylistSelectListener selectListener) {

        this.listener = selectListener;

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ColorPlaylistViewHolder holder;
        if (convertView == null) {

            holder = new ColorPlaylistViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_playlist, null);
            convertView.setTag(holder);
            holder.name = ((TextView) convertView.findViewById(R.id.tv_playlist_name));
            holder.name.setTypeface(this.titleTypeface);
            holder.count = ((TextView) convertView.findViewById(R.id.tv_number_music));
            holder.count.setTypeface(this.countTypeface);
            holder.count.setTextColor(((DBFragmentActivity) this.context).secondaryTextColor);
            holder.cover = ((ImageView) convertView.findViewById(R.id.img_playlist));
            holder.menu = ((ImageView) convertView.findViewById(R.id.img_menu));
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp);
            // The chevron takes the host's primaryColor; SRC_ATOP keeps the icon's shape and
            // replaces only its color.
            drawable.setColorFilter(((DBFragmentActivity) this.context).primaryColor, PorterDuff.Mode.SRC_ATOP);
            holder.menu.setImageDrawable(drawable);
            holder.root = ((RelativeLayout) convertView.findViewById(R.id.layout_root));

        } else {
            holder = (ColorPlaylistViewHolder) convertView.getTag();
        }
        // The list passed in must hold Artist objects, since each row casts its item.
        Artist artist = (Artist) this.items.get(position);
        holder.name.setText(artist.getName());
        holder.cover.setBackgroundDrawable(artist.getIndex());

        // A null track list counts as zero tracks.
        int count = artist.getTracks() != null ? artist.getTracks().size() : 0;
        // Counts of 0 or 1 use format_number_music and larger counts use format_number_musics; for
        // example 1 picks the first and 4 the second, each with the count filled in.
        String text = (count <= 1 ? String.format(this.context.getString(R.string.format_number_music), count) :
                String.format(this.context.getString(R.string.format_number_musics), count));

        holder.count.setText(text);

        holder.root.setOnClickListener(new ColorPlaylistClickListener(this, artist));

        return convertView;

    }

}
