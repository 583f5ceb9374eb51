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
 * List adapter showing one Playlist per row with its letter drawable, name and track count. Taps
 * on the row and on its menu icon go to the listener set through setListener, if any.
 */
public class PlaylistListAdapter extends BaseListAdapter<Playlist>
{

	public static final String tag = PlaylistListAdapter.class.getSimpleName();

	/**
	 * Package-private so the click listeners read it at tap time.
	 */
	OnPlaylistListener listener;
	private Typeface titleTypeface;
	private Typeface countTypeface;

	/**
	 * The first typeface styles the name, the second the track count. The activity must be a
	 * DBFragmentActivity for the colour casts.
	 */
	public PlaylistListAdapter(Activity activity, ArrayList<Playlist> playlists, Typeface titleTypeface, Typeface countTypeface)
	{
		super(activity, playlists);
		this.titleTypeface = titleTypeface;
		this.countTypeface = countTypeface;
	}

	/**
	 * May be null; taps are then ignored.
	 */
	public void setListener(OnPlaylistListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Returns null, so this adapter supplies no dropdown rows.
	 */
	@Override
	public View getDropDownItemView(int position, View convertView, ViewGroup parent)
	{
		return null;
	}

	/**
	 * Recycled views must carry a PlaylistViewHolder tag made by this method.
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent)
	{
		PlaylistViewHolder holder;
		if (convertView == null)
		{
			holder = new PlaylistViewHolder();
			convertView = ((LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_playlist, null);
			convertView.setTag(holder);
			holder.name = (TextView) convertView.findViewById(R.id.tv_playlist_name);
			// Typefaces, the count colour and the tinted chevron are the same for every row, so
			// they are set only when a row is inflated.
			holder.name.setTypeface(this.titleTypeface);
			holder.count = (TextView) convertView.findViewById(R.id.tv_number_music);
			holder.count.setTypeface(this.countTypeface);
			holder.count.setTextColor(((DBFragmentActivity) this.context).secondaryTextColor);
			holder.cover = (ImageView) convertView.findViewById(R.id.img_playlist);
			holder.menu = (ImageView) convertView.findViewById(R.id.img_menu);
			Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp);
			// SRC_ATOP keeps the icon's shape and paints it in the activity's primary colour.
			drawable.setColorFilter(((DBFragmentActivity) this.context).primaryColor, PorterDuff.Mode.SRC_ATOP);
			holder.menu.setImageDrawable(drawable);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.layout_root);
		}
		else
		{
			// A recycled row already carries its views and styling, so only the content below is
			// rebound.
			holder = (PlaylistViewHolder) convertView.getTag();
		}
		Playlist playlist = this.items.get(position);
		holder.name.setText(playlist.getName());
		// The cover is whatever drawable getIndex() returns.
		holder.cover.setImageDrawable(playlist.getIndex());

		// A null track list counts as 0; 0 and 1 take the singular format and 2 or more the
		// plural one.
		int count = playlist.getTracks() != null ? playlist.getTracks().size() : 0;
		// For example 0 shows with format_number_music and 5 with format_number_musics.
		String text = count <= 1 ? String.format(this.context.getString(R.string.format_number_music), count)
				: String.format(this.context.getString(R.string.format_number_musics), count);
		holder.count.setText(text);

		// Fresh listeners on every bind so a recycled row reports the playlist it now shows.
		holder.menu.setOnClickListener(new PlaylistListMenuClickListener(this, playlist));
		holder.root.setOnClickListener(new PlaylistListClickListener(this, playlist));
		return convertView;
	}

}
