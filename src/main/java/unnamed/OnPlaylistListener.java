package unnamed;

import android.view.View;

/**
 * Receives taps on a playlist row: the menu icon, with the icon as anchor, or the row itself.
 */
public interface OnPlaylistListener
{

	void onPlaylistSongMenu(View anchor, Playlist playlist);

	void onPlaylistSongClick(Playlist playlist);

}
