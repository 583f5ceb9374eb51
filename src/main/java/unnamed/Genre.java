/*
 * Groups Track objects under an id with a name and a path, stored in fields named for a folder.
 * The track list rejects a second track with an id already present, and removal matches on id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class Genre
{

	private long id;

	private String folderName;

	private String folderPath;

	private ArrayList<Track> tracks;

	public Genre(long id, String name, String path)
	{
		this.id = id;
		this.folderName = name;
		this.folderPath = path;
		this.tracks = new ArrayList<Track>();
	}

	public ArrayList<Track> getTracks()
	{
		return tracks;
	}

	public void addTrack(Track track)
	{
		// The list is created in the constructor, so this guard only returns when it has been lost
		// some other way.
		if (tracks == null)
		{
			return;
		}
		boolean canAdd = true;
		for (Track t : tracks)
		{
			if (t.getId() == track.getId())
			{

				canAdd = false;
				break;
			}
		}
		if (canAdd)
		{
			tracks.add(track);
		}

	}

	/**
	 * Removes the first track with the same id and returns whether one was removed.
	 */
	public boolean removeTrack(Track track)
	{
		if (tracks == null || tracks.size() <= 0)
		{
			return false;
		}
		boolean removed = false;
		Iterator<Track> iterator = tracks.iterator();
		while (iterator.hasNext())
		{
			if (iterator.next().getId() == track.getId())
			{
				iterator.remove();
				removed = true;
				break;
			}

		}
		return removed;

	}

	public String getPath()
	{
		return folderPath;
	}

	public String getName()
	{
		return folderName;
	}

}
