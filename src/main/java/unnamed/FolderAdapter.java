/*
 * Builds item_folder list rows and fills each one from a Genre. Styling runs once per inflated
 * row: it sets the typefaces, a count color and a chevron tinted with primaryColor, and reads both
 * colors by casting the context to DBFragmentActivity. A FolderViewHolder kept in the view's tag
 * lets recycled rows skip the lookups, and each bind attaches a FolderClickListener that forwards
 * the Genre to the listener set by setListener.
 */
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
 * List adapter showing one Genre per row. The title is the folder name, and the count line ends
 * with its path.
 */
public class FolderAdapter extends BaseListAdapter implements Entity {
    public static final String tag = FolderAdapter.class.getSimpleName();
    FolderSelectListener listener;
    private Typeface titleTypeface;
    private Typeface countTypeface;

    /**
     * The list must hold Genre objects, since each bind casts its item, and the context must be a
     * DBFragmentActivity for the casts in getItemView.
     */
    public FolderAdapter(Activity activity, ArrayList<Genre> folders, Typeface titleFont, Typeface countFont)
    {
        super(activity, folders);
        this.titleTypeface = titleFont;
        this.countTypeface = countFont;

    }

    @Override
    public View getDropDownItemView(int position, View convertView, ViewGroup parent) {

        return null;

    }

    public void setListener(FolderSelectListener selectListener) {
        this.listener = selectListener;

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder folderViewHolder = null;
        if (convertView == null){
            folderViewHolder = new FolderViewHolder();
            // Activity.LAYOUT_INFLATER_SERVICE is the constant inherited from Context, so this is
            // the same lookup the other adapters make.
            convertView = ((LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_folder, null);
            convertView.setTag(folderViewHolder);

            folderViewHolder.name = (TextView) convertView.findViewById(R.id.tv_folder_name);
            folderViewHolder.name.setTypeface(this.titleTypeface);
            folderViewHolder.count = (TextView) convertView.findViewById(R.id.tv_number_music);
            folderViewHolder.count.setTypeface(this.countTypeface);
            folderViewHolder.count.setTextColor(((DBFragmentActivity) this.context).secondaryTextColor);
            folderViewHolder.indicator = (ImageView) convertView.findViewById(R.id.img_indicator);
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp);
            drawable.setColorFilter(((DBFragmentActivity) this.context).primaryColor, PorterDuff.Mode.SRC_ATOP);
            folderViewHolder.indicator.setImageDrawable(drawable);
            folderViewHolder.root = (RelativeLayout) convertView.findViewById(R.id.layout_root);
        } else {
            folderViewHolder = (FolderViewHolder) convertView.getTag();
        }

        int size = 0;
        Genre genre = (Genre) this.items.get(position);
        folderViewHolder.name.setText(genre.getName());

        // A null track list counts as zero tracks.
        if (genre.getTracks() != null){
            size = genre.getTracks().size();
        } else {
            size = 0;
        }
        String text;
        // Zero or one track uses the singular format; for example 3 tracks use
        // format_number_musics, and the path is added afterwards.
        if (size <= 1){
            text = String.format(this.context.getString(R.string.format_number_music), size);
        } else {
            text = String.format(this.context.getString(R.string.format_number_musics), size);
        }
        // The line then reads as the formatted count, a spaced dash, and the path.
        text = text + " - " + genre.getPath();

        folderViewHolder.count.setText(text);

        // Rebuilt per bind so a recycled row reports the Genre it now shows.
        folderViewHolder.root.setOnClickListener(new FolderClickListener(this, genre));

        return convertView;
    }

}
