package unnamed;

import android.view.View;

/**
 * Forwards a tap on a song row's menu icon to the adapter's listener, anchored on the icon.
 */
class SongMenuClickListener implements View.OnClickListener
{

	final SongAdapter adapter;
	/**
	 * Fixed at construction, so a recycled row needs a new instance, as getItemView makes.
	 */
	final Track item;

	SongMenuClickListener(SongAdapter adapter, Track track)
	{
		this.adapter = adapter;
		this.item = track;
	}

	@Override
	public void onClick(View view)
	{
		// The listener is read at click time, so one set after binding still applies.
		if (this.adapter.listener != null)
		{
			this.adapter.listener.onSongMenu(view, this.item);
		}
	}

}
