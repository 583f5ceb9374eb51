package unnamed;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Process-wide playback state shared by the screens, the receivers and the music service: the list
 * being played, the current track, and the service's MediaPlayer with its Equalizer while one
 * exists. The current track is kept by itself, so replacing the list does not change it.
 */
public class PlaybackManager {
	/**
	 * Created on the first getInstance call, then the same object serves every caller for the life
	 * of the process.
	 */
	private static PlaybackManager instance;

	private ArrayList<Track> playingList;
	private Track currentTrack;
	private MediaPlayer player;
	private Equalizer equalizer;
	private final Random random = new Random();

	private PlaybackManager() {
	}

	public static PlaybackManager getInstance() {
		if (instance == null) {
			instance = new PlaybackManager();
		}
		return instance;
	}

	/**
	 * Null until a list is first set.
	 */
	public ArrayList<Track> getPlayingList() {
		return playingList;
	}

	public void setQueue(ArrayList<Track> tracks) {
		// The list is kept as given, not copied, and the current track stays as it is even if the
		// new list lacks its id.
		playingList = tracks;
	}

	public Track getCurrentTrack() {
		return currentTrack;
	}

	/**
	 * Position of the current track in the playing list, or -1.
	 */
	public int getCurrentIndex() {
		return indexOf(currentTrack);
	}

	/**
	 * Makes the list's entry with the track's id current. Returns false, changing nothing, when the
	 * list is null or does not hold the track.
	 */
	public boolean loadTrack(Track track) {
		int index = indexOf(track);
		if (index < 0) {
			return false;
		}
		// Stores the list's own entry, which may be a different object than the argument with the
		// same id.
		currentTrack = playingList.get(index);
		return true;
	}

	/**
	 * Appends the track unless an entry with its id is already listed; the list is created when
	 * there is none.
	 */
	public boolean addToQueue(Track track) {
		if (playingList == null) {
			playingList = new ArrayList<Track>();
		}
		if (indexOf(track) >= 0) {
			return false;
		}
		playingList.add(track);
		return true;
	}

	/**
	 * Makes the next track current and returns it: a random other one when shuffling, otherwise the
	 * following one, wrapping to the first. With no current track it starts at the first. Returns
	 * null for an empty list.
	 */
	public Track moveToNext(boolean shuffle) {
		return move(shuffle, 1);
	}

	/**
	 * Same as moveToNext, backwards: the previous one, wrapping to the last.
	 */
	public Track moveToPrevious(boolean shuffle) {
		return move(shuffle, -1);
	}

	private Track move(boolean shuffle, int step) {
		if (playingList == null || playingList.size() == 0) {
			return null;
		}
		int size = playingList.size();
		int index = indexOf(currentTrack);
		// With no current track, or one missing from the list, both directions start at the first
		// entry, shuffle or not.
		if (index < 0) {
			index = 0;
		} else if (shuffle && size > 1) {
			// Draws among the size - 1 other positions and skips over the current one. With size 4
			// and index 1, a draw of 0 gives 0, while 1 and 2 give 2 and 3, so the current track
			// never repeats.
			int next = random.nextInt(size - 1);
			index = next >= index ? next + 1 : next;
		} else {
			// Adding size keeps the sum non-negative before %, so stepping -1 from index 0 of 4
			// gives (0 - 1 + 4) % 4 = 3.
			index = (index + step + size) % size;
		}
		currentTrack = playingList.get(index);
		return currentTrack;
	}

	private int indexOf(Track track) {
		if (playingList != null && track != null) {
			for (int i = 0; i < playingList.size(); i++) {
				// Entries match by id, not by reference.
				if (playingList.get(i).getId() == track.getId()) {
					return i;
				}
			}
		}
		return -1;
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	/**
	 * The equalizer on the player's audio session, kept as long as the player.
	 */
	public Equalizer getEqualizer() {
		return equalizer;
	}

	public void setPlayer(MediaPlayer player, Equalizer equalizer) {
		this.player = player;
		this.equalizer = equalizer;
	}

	/**
	 * The stopped player is forgotten with its equalizer, so getPlayer() is null until the service
	 * makes another.
	 */
	public void onPlayerStopped() {
		player = null;
		equalizer = null;
	}

	/**
	 * Drops the list, the current track and the player.
	 */
	public void clear() {
		playingList = null;
		currentTrack = null;
		onPlayerStopped();
	}
}
