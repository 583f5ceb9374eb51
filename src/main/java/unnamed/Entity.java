/*
 * Holds parallel resource arrays indexed by menu position: entry i of menuIcons, menuTitles and
 * menuLabels describes the same home entry, so reordering one means reordering all of them in
 * step.
 */
package unnamed;

import audio.mp3player.musicasgratis.R;

/**
 * Constants shared by the app: the home menu entries and the drawer icons, in menu id order.
 */
public interface Entity
{

	int[] menuIcons = { R.drawable.ic_music_note_white_48dp, R.drawable.ic_person_white_48dp, R.drawable.ic_album_white_48dp, R.drawable.ic_folder_white_48dp, R.drawable.ic_history_white_48dp, R.drawable.ic_new_releases_white_48dp, R.drawable.ic_queue_music_white_48dp, R.drawable.ic_favorite_white_48dp };

	int[] menuTitles = { R.string.title_all_music, R.string.title_artist, R.string.title_album, R.string.title_folder, R.string.title_recent_play, R.string.title_recently_add, R.string.title_playlist, R.string.title_favorite };

	int[] menuLabels = { R.string.format_home_songs, R.string.format_home_artists, R.string.format_home_albums, R.string.format_home_folders, R.string.format_home_recent_play, R.string.format_home_recent_add, R.string.info_home_playlist, R.string.info_home_favorite };

	/**
	 * Six entries against eight in the other arrays: it covers only songs through recently added,
	 * so index it only below 6.
	 */
	int[] drawerIcons = { R.drawable.ic_music_note_grey600_24dp, R.drawable.ic_person_grey600_24dp, R.drawable.ic_album_grey600_24dp, R.drawable.ic_folder_grey600_24dp, R.drawable.ic_history_grey600_24dp, R.drawable.ic_new_releases_grey600_24dp };

}
