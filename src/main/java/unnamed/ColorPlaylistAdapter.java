package unnamed;

import android.app.Activity;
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

/**
 * List adapter showing one Artist per row, reusing the playlist row layout. The cover is set as a
 * background drawable, not loaded from an image.
 */
public class ColorPlaylistAdapter
        extends BaseListAdapter
        implements Entity {
    public static final String tag = ColorPlaylistAdapter.class.getSimpleName();

    ColorPlaylistSelectListener listener;
    private Typeface titleTypeface;
    private Typeface countTypeface;

    /**
     * The first typeface styles the name, the second the track count.
     */
    public ColorPlaylistAdapter(Activity paramActivity, ArrayList<Artist> paramArrayList, Typeface paramTypeface1, Typeface paramTypeface2) {
        super(paramActivity, paramArrayList);
        this.titleTypeface = paramTypeface1;
        this.countTypeface = paramTypeface2;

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
    public void setListener(ColorPlaylistSelectListener paramColorAdapter$PlaylistSelectListener) {

        this.listener = paramColorAdapter$PlaylistSelectListener;

    }

    /**
     * Recycled views must carry a ColorPlaylistViewHolder tag. The context must be a
     * DBFragmentActivity for the color casts.
     */
    @Override
    public View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        ColorPlaylistViewHolder holder;
        if (paramView == null) {

            holder = new ColorPlaylistViewHolder();
            paramView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_playlist, null);
            paramView.setTag(holder);
            holder.name = ((TextView) paramView.findViewById(R.id.tv_playlist_name));
            holder.name.setTypeface(this.titleTypeface);
            holder.count = ((TextView) paramView.findViewById(R.id.tv_number_music));
            holder.count.setTypeface(this.countTypeface);
            holder.count.setTextColor(((DBFragmentActivity) this.context).secondaryTextColor);
            holder.cover = ((ImageView) paramView.findViewById(R.id.img_playlist));
            holder.menu = ((ImageView) paramView.findViewById(R.id.img_menu));
            Drawable localDrawable = this.context.getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp);
            localDrawable.setColorFilter(((DBFragmentActivity) this.context).primaryColor, PorterDuff.Mode.SRC_ATOP);
            holder.menu.setImageDrawable(localDrawable);
            holder.root = ((RelativeLayout) paramView.findViewById(R.id.layout_root));

        } else {
            holder = (ColorPlaylistViewHolder) paramView.getTag();
        }
        Artist localArtist = (Artist) this.items.get(paramInt);
        holder.name.setText(localArtist.getName());
        // Sets the background, not the image, so whatever image the view holds is left in place.
        holder.cover.setBackgroundDrawable(localArtist.getIndex());

        // A null track list counts as 0; 0 and 1 take the singular format and 2 or more take the
        // plural one.
        int i = localArtist.getTracks() != null ? localArtist.getTracks().size() : 0;
        String str = (i <= 1 ? String.format(this.context.getString(R.string.format_number_music), i) :
                String.format(this.context.getString(R.string.format_number_musics), i));

        holder.count.setText(str);

        // Rebound on every call so a recycled row reports its current artist.
        holder.root.setOnClickListener(new ColorPlaylistClickListener(this, localArtist));

        return paramView;

    }

}
