package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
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

/**
 * List adapter showing one Track per row with cover, title and artist. Taps on the row and on its
 * menu icon go to the listener set through setListener, if any.
 */
public class SongAdapter extends BaseListAdapter<Track>
{

	public static final String tag = SongAdapter.class.getSimpleName();

	/**
	 * Package-private so the click listeners read it at tap time.
	 */
	SongListener listener;
	private Typeface titleTypeface;
	private Typeface subTypeface;
	private DisplayImageOptions options;

	/**
	 * The first typeface styles the title, the second the artist; the image options are passed to
	 * every cover load. The activity must be a DBFragmentActivity for the colour cast.
	 */
	public SongAdapter(Activity activity, ArrayList<Track> tracks, Typeface titleTypeface, Typeface subTypeface, DisplayImageOptions options)
	{
		super(activity, tracks);
		this.titleTypeface = titleTypeface;
		this.subTypeface = subTypeface;
		this.options = options;
	}

	/**
	 * May be null; taps are then ignored.
	 */
	public void setListener(SongListener listener)
	{
		this.listener = listener;
	}

	/**
	 * With append false the adapter shows the given list itself; with append true its tracks are
	 * added to the current list.
	 */
	public void setData(ArrayList<Track> tracks, boolean append)
	{
		// With no list yet, append falls through to replacing, so a first batch may arrive with
		// append true.
		if (append && this.items != null)
		{
			// A null batch appends nothing, but the adapter is still notified.
			if (tracks != null)
			{
				this.items.addAll(new ArrayList<Track>(tracks));
			}
		}
		else
		{
			// The caller's list becomes the adapter's own, so later appends land in that same
			// object.
			this.items = tracks;
		}
		notifyDataSetChanged();
	}

	public ArrayList<Track> getSongs()
	{
		// The live list, not a copy.
		return this.items;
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
	 * Recycled views must carry a SongViewHolder tag made by this method.
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent)
	{
		SongViewHolder holder;
		if (convertView == null)
		{
			holder = new SongViewHolder();
			convertView = ((LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_song, null);
			convertView.setTag(holder);
			// Views and styling are the same for every row, so they are set only when a row is
			// inflated.
			holder.root = (RelativeLayout) convertView.findViewById(R.id.layout_root);
			holder.cover = (ImageView) convertView.findViewById(R.id.img_song);
			holder.title = (TextView) convertView.findViewById(R.id.tv_song);
			holder.title.setTypeface(this.titleTypeface);
			holder.artist = (TextView) convertView.findViewById(R.id.tv_singer);
			holder.artist.setTypeface(this.subTypeface);
			holder.artist.setTextColor(((DBFragmentActivity) this.context).secondaryTextColor);
			holder.menu = (ImageView) convertView.findViewById(R.id.img_menu);
		}
		else
		{
			// A recycled row already carries its views and styling, so only the content below is
			// rebound.
			holder = (SongViewHolder) convertView.getTag();
		}
		Track track = this.items.get(position);
		holder.title.setText(track.getTitle());
		holder.artist.setText(track.getArtist());
		// Each bind requests this track's cover, so a recycled row never keeps the previous
		// track's image.
		ImageLoader.getInstance().displayImage(track.getUri().toString(), holder.cover, this.options);

		// Fresh listeners on every bind so a recycled row reports the track it now shows.
		holder.menu.setOnClickListener(new SongMenuClickListener(this, track));
		holder.root.setOnClickListener(new SongPlayClickListener(this, track));
		return convertView;
	}

}
