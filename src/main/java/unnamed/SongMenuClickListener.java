package unnamed;

import android.view.View;

/**
 * Forwards a tap on a song row's menu icon to the adapter's listener, anchored on the icon.
 */
class SongMenuClickListener implements View.OnClickListener
{

	final SongAdapter outer;
	final Track item;

	SongMenuClickListener(SongAdapter adapter, Track track)
	{
		this.outer = adapter;
		this.item = track;
	}

	@Override
	public void onClick(View view)
	{
		// The listener is read at click time, so one set after binding still applies.
		if (this.outer.listener != null)
		{
			this.outer.listener.onSongMenu(view, this.item);
		}
	}

}
