package unnamed;

import android.view.View;

/**
 * Forwards a tap on a playlist row's menu icon to the adapter's listener, anchored on the icon.
 */
class PlaylistListMenuClickListener implements View.OnClickListener
{

	final PlaylistListAdapter outer;
	final Playlist item;

	PlaylistListMenuClickListener(PlaylistListAdapter adapter, Playlist playlist)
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
			this.outer.listener.onPlaylistSongMenu(view, this.item);
		}
	}

}
