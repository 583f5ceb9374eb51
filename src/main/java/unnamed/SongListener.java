package unnamed;

import android.view.View;

/**
 * Receives taps on a song row: the menu icon, with the icon as anchor, or the row itself.
 */
public interface SongListener
{

	/**
	 * anchor is the tapped menu icon, for placing a popup.
	 */
	void onSongMenu(View anchor, Track track);

	void onSongPlay(Track track);

}
