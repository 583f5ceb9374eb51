package unnamed;

import android.view.View;

/**
 * Forwards a tap on a song row to the adapter's listener with the track bound at creation.
 */
class SongPlayClickListener implements View.OnClickListener
{

	final SongAdapter adapter;
	/**
	 * Fixed at construction, so a recycled row needs a new instance, as getItemView makes.
	 */
	final Track item;

	SongPlayClickListener(SongAdapter adapter, Track track)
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
			this.adapter.listener.onSongPlay(this.item);
		}
	}

}
