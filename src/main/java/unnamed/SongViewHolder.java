package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a song row's child views so findViewById runs only once per inflated row.
 */
class SongViewHolder
{

	/**
	 * Filled once when the row is inflated, then reused on every later bind.
	 */
	public RelativeLayout root;
	public ImageView cover;
	public TextView title;
	public TextView artist;
	public ImageView menu;

}
