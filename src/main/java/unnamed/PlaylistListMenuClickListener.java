package unnamed;

import android.view.View;

/**
 * Forwards a tap on a playlist row's menu icon to the adapter's listener, anchored on the icon.
 */
class PlaylistListMenuClickListener implements View.OnClickListener
{

	final PlaylistListAdapter adapter;
	/**
	 * Fixed at construction, so a recycled row needs a new instance, which getItemView makes on
	 * every bind.
	 */
	final Playlist item;

	PlaylistListMenuClickListener(PlaylistListAdapter adapter, Playlist playlist)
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
			// The tapped view is the menu icon, passed on as the popup anchor.
			this.adapter.listener.onPlaylistMenu(view, this.item);
		}
	}

}
