package unnamed;

import android.view.View;

/**
 * Forwards a tap on a playlist row to the adapter's listener with the playlist bound at creation.
 */
class PlaylistListClickListener implements View.OnClickListener
{

	final PlaylistListAdapter adapter;
	/**
	 * Fixed at construction, so a recycled row needs a new instance, which getItemView makes on
	 * every bind.
	 */
	final Playlist item;

	PlaylistListClickListener(PlaylistListAdapter adapter, Playlist playlist)
	{
		this.adapter = adapter;
		this.item = playlist;
	}

	@Override
	public void onClick(View view)
	{
		// The listener is read at click time, so one set after binding still applies.
		if (this.adapter.listener != null)
		{
			this.adapter.listener.onPlaylistClick(this.item);
		}
	}

}
