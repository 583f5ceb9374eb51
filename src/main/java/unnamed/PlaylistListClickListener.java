package unnamed;

import android.view.View;

/**
 * Forwards a tap on a playlist row to the adapter's listener with the playlist bound at creation.
 */
class PlaylistListClickListener implements View.OnClickListener
{

	final PlaylistListAdapter outer;
	final Playlist item;

	PlaylistListClickListener(PlaylistListAdapter adapter, Playlist playlist)
	{
		this.outer = adapter;
		this.item = playlist;
	}

	@Override
	public void onClick(View view)
	{
		// The listener is read at click time, so one set after binding still applies.
		if (this.outer.listener != null)
		{
			this.outer.listener.onPlaylistSongClick(this.item);
		}
	}

}
