/*
 * Builds item_playlist list rows for Album objects: a name, a cover, a track count and a tinted
 * chevron. The cover is either an image that Universal Image Loader loads from the album's art URI
 * or the album's getIndex drawable, and a PlaylistImageListener puts that drawable in place when a
 * load fails. Styling runs once per inflated row, a PlaylistViewHolder in the view's tag lets
 * recycled rows skip the lookups, and each bind attaches a PlaylistClickListener that forwards the
 * Album to the listener set by setListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PlaylistAdapter
        extends BaseListAdapter
        implements Entity {

    public static final String tag = PlaylistAdapter.class.getSimpleName();
    PlaylistSelectListener listener;
    private Typeface titleTypeface;
    private Typeface countTypeface;
    /**
     * Display options passed to every cover load this adapter starts.
     */
    private DisplayImageOptions imageOptions;

    /**
     * The list must hold Album objects, since each bind casts its item, and the context must be a
     * DBFragmentActivity for the color casts when a row is inflated.
     */
    public PlaylistAdapter(Activity activity, ArrayList<Album> albums, Typeface titleFont, Typeface countFont, DisplayImageOptions coverOptions)
    {
        super(activity, albums);
        this.titleTypeface = titleFont;
        this.countTypeface = countFont;
        this.imageOptions = coverOptions;

    }

    @Override
    public View getDropDownItemView(int position, View convertView, ViewGroup parent) {

        return null;

    }

    public void setListener(PlaylistSelectListener selectListener) {

        this.listener = selectListener;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PlaylistViewHolder holder = null;
        if (convertView == null) {
            holder = new PlaylistViewHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_playlist, null);
            convertView.setTag(holder);
            holder.name = ((TextView) convertView.findViewById(R.id.tv_playlist_name));
            holder.name.setTypeface(this.titleTypeface);
            holder.count = ((TextView) convertView.findViewById(R.id.tv_number_music));
            holder.count.setTypeface(this.countTypeface);
            holder.count.setTextColor(((DBFragmentActivity) this.context).secondaryTextColor);
            holder.cover = ((ImageView) convertView.findViewById(R.id.img_playlist));
            holder.menu = ((ImageView) convertView.findViewById(R.id.img_menu));
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp);
            // SRC_ATOP keeps the chevron's shape and paints it in the host's primaryColor.
            drawable.setColorFilter(((DBFragmentActivity) this.context).primaryColor, PorterDuff.Mode.SRC_ATOP);
            holder.menu.setImageDrawable(drawable);
            holder.root = ((RelativeLayout) convertView.findViewById(R.id.layout_root));
        } else {
            holder =
                    (PlaylistViewHolder) convertView.getTag();
        }
        Album album = (Album) this.items.get(position);
        holder.name.setText(album.getName());
        // A non-empty art path means a cover image should be loaded from the art URI; otherwise
        // the drawable from getIndex is shown. With an art path but a null URI the cover is left
        // unchanged, so a recycled row keeps its earlier image.
        if (!StringUtils.isEmpty(album.getArtPath())) {
            Uri uri = album.getArtUri();
            if (uri != null) {
                // The loader fills holder.cover when the image arrives; the listener gets the
                // album and this holder, so a failed load can clear the art path and set the
                // fallback drawable.
                ImageLoader.getInstance().displayImage(uri.toString(), holder.cover, this.imageOptions, new PlaylistImageListener(this, album, holder));
            }
        } else {
            holder.cover.setImageDrawable(album.getIndex());
        }
        String text;
        // A null track list counts as zero; 1 track uses format_number_music, while 5 tracks use
        // format_number_musics.
        int count = album.getTracks() != null ? album.getTracks().size() : 0;
        if (count <= 1) {
            text = String.format(this.context.getString(R.string.format_number_music), count);
        } else {
            text = String.format(this.context.getString(R.string.format_number_musics), count);
        }
        holder.count.setText(text);
        // Rebuilt per bind so a recycled row reports the Album it now shows.
        holder.root.setOnClickListener(new PlaylistClickListener(this, album));
        return convertView;
    }

}
