package unnamed;

import android.view.View;

/**
 * Receives taps on a playlist row: the menu icon, with the icon as anchor, or the row itself.
 */
public interface OnPlaylistListener
{

	/**
	 * anchor is the tapped icon, for placing a popup menu.
	 */
	void onPlaylistMenu(View anchor, Playlist playlist);

	void onPlaylistClick(Playlist playlist);

}
