/*
 * Models a playlist as an id, a name, a list of Track objects and an optional parallel list of
 * track ids, and writes itself to JSON. A playlist created with id -2 has no track list, so every
 * track method treats it as empty. The id list is supplied by setTrackIds and is updated by
 * addTrack and removeTrack only once set. setIndex both picks the letter section and records the
 * colour that getColor returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playlist implements Entity
{

	private long id;

	private String name;

	private ArrayList<Track> tracks;

	/**
	 * Stays null until setTrackIds is called; the list passed in is stored as is, not copied.
	 */
	private ArrayList<Long> trackIds;

	private SectionIndex index;

	private boolean addCard;

	private int color;

	public Playlist(long id, String name)
	{
		this.id = id;
		this.name = name;

		// The playlist with id -2 gets no track list of its own
		if (id != -2L)
		{
			this.tracks = new ArrayList<Track>();
		}
	}

	public ArrayList<Track> getTracks()
	{
		return tracks;
	}

	public ArrayList<Long> getTrackIds()
	{
		return trackIds;
	}

	/**
	 * Duplicates are allowed here, unlike Album; with recordId the track's id is also added to the
	 * id list, when one has been set.
	 */
	public void addTrack(Track track, boolean recordId)
	{
		if (tracks == null || track == null)
		{
			return;
		}
		tracks.add(track);
		if (recordId && trackIds != null)
		{
			trackIds.add(track.getId());
		}
	}

	public long getId()
	{
		return id;
	}

	public void removeTrack(Track track)
	{
		if (tracks == null || track == null)
		{
			return;
		}
		// Removes only the first matching track, so with duplicates one copy remains per call.
		Iterator<Track> iterator = tracks.iterator();
		while (iterator.hasNext())
		{
			if (iterator.next().getId() == track.getId())
			{
				iterator.remove();
				break;
			}
		}
		if (trackIds != null)
		{
			Iterator<Long> idIterator = trackIds.iterator();
			while (idIterator.hasNext())
			{
				// The Long element is unboxed for the comparison, so ids compare by value.
				if (idIterator.next() == track.getId())
				{
					idIterator.remove();
					break;
				}
			}
		}
	}

	public String getName()
	{
		return name;
	}

	public JSONObject toJson()
	{
		JSONObject jsonPlaylist = null;
		// The "tracks" array is built from the Track objects, not from trackIds, so the two lists
		// can differ in what is saved.
		try
		{
			jsonPlaylist = new JSONObject();
			jsonPlaylist.put("id", id);
			jsonPlaylist.put("name", name);
			JSONArray trackIdArray = new JSONArray();
			if (tracks != null && tracks.size() > 0)
			{
				for (Track t : tracks)
				{
					trackIdArray.put(t.getId());
				}
			}
			jsonPlaylist.put("tracks", trackIdArray);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On any failure the caller gets null rather than a partly filled object.
			jsonPlaylist = null;
		}
		return jsonPlaylist;
	}

	public boolean isAddCard()
	{
		return addCard;
	}

	public void setAddCard(boolean addCard)
	{
		this.addCard = addCard;
	}

	public void setTrackIds(ArrayList<Long> trackIds)
	{
		this.trackIds = trackIds;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public SectionIndex getIndex()
	{
		return index;
	}

	/**
	 * Stores the colour only when the name is non-empty; otherwise the last value stays.
	 */
	public void setIndex(SortOrder sort)
	{
		index = null;
		if (!StringUtils.isEmpty(name))
		{
			color = sort.getColor(name);
			index = SectionIndex.getInstance().getSections()
					.getSection(String.valueOf(name.charAt(0)).toUpperCase(Locale.US), color);
		}
	}

	public int getColor()
	{
		return color;
	}

	public boolean containsTrack(long trackId)
	{
		// False for a null or empty list, which covers the playlist with id -2.
		if (tracks == null || tracks.size() <= 0)
		{
			return false;
		}
		boolean contains = false;
		for (Track track : tracks)
		{
			if (track.getId() == trackId)
			{
				contains = true;
				break;
			}
		}
		return contains;
	}
}
