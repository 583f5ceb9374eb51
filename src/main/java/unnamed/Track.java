/*
 * Holds one audio track's metadata: its media store id, title, artist, album, path, duration and
 * creation date, plus favorite, hidden, album-id and artist-id flags. getUri builds the track's
 * media URI from the id, and toJson writes most fields for saving. setIndex computes the letter
 * section from the title only once, so later calls keep the first result. Album and artist ids are
 * not constructor arguments and read 0 until their setters are called.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Track implements Entity
{

	private long id;

	private String title;

	private long duration;

	private String artist;

	private String album;

	private String path;

	private Date dateCreated;

	private boolean favorite;

	private long artistId;

	private long albumId;

	private SectionIndex index;

	private boolean hidden;

	public Track(long id, String title, Date date, long duration, String artist,
			String album, String path)
	{
		this.id = id;
		this.title = title;
		this.dateCreated = date;
		this.duration = duration;
		this.artist = artist;
		this.album = album;
		this.path = path;

	}

	public long getId()
	{
		return id;
	}

	public void setArtistId(long newArtistId)
	{
		this.artistId = newArtistId;

	}

	public void setAlbumId(long newAlbumId)
	{
		this.albumId = newAlbumId;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setDateCreated(Date dateCreated)
	{
		this.dateCreated = dateCreated;
	}

	public void setFavorite(boolean favorite)
	{
		this.favorite = favorite;
	}

	public long getDuration()
	{
		return duration;
	}

	/**
	 * The copy keeps id, metadata and the hidden flag, but not favorite, album id, artist id or
	 * index.
	 */
	public Track copy()
	{
		Track copyTrack = new Track(id, title, dateCreated, duration, artist,
				album, path);
		// Hidden is carried over by hand because the constructor does not take it.
		copyTrack.setHidden(hidden);
		copyTrack.setDateCreated(dateCreated);
		return copyTrack;
	}

	public String getTitle()
	{
		return title;
	}

	public String getArtist()
	{
		return artist;
	}

	public JSONObject toJson()
	{
		JSONObject jsonTrack = new JSONObject();
		try
		{
			jsonTrack.put("id", id);
			jsonTrack.put("title", title);

			jsonTrack.put("artist", artist);
			// The date is written as text in year/month/day hour:minute:second form, e.g.
			// 2020/01/31 14:05:09.
			jsonTrack.put("created_at",
					DateFormatter.format(dateCreated, "yyyy/MM/dd HH:mm:ss"));
			jsonTrack.put("duration", duration);
			// A null album is written as an empty string.
			jsonTrack.put("album", album == null ? "" : album);
			jsonTrack.put("path", path);
			// The key is written only for favorites, so a missing key means not a favorite.
			if (favorite)
			{
				jsonTrack.put("favorite", true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Returns null on JSONException rather than a partly filled object.
			jsonTrack = null;
		}
		return jsonTrack;
	}

	public boolean isFavorite()
	{
		return favorite;
	}

	public String getPath()
	{
		return path;
	}

	public Uri getUri()
	{
		// Appends the id to the external audio content URI, so it is only meaningful when the id
		// came from the media store.
		return ContentUris.withAppendedId(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				id);
	}

	public SectionIndex getIndex()
	{
		return index;
	}

	public void setIndex(SortOrder sort)
	{
		// Once an index is set, later calls, even with a different sort order, leave it unchanged.
		if (sort != null && index == null)
		{
			if (!StringUtils.isEmpty(title))
			{
				index = SectionIndex.getInstance().getSections()
						.getSection(String.valueOf(title.charAt(0)).toUpperCase(Locale.US), sort.getColor(title));
			}
		}
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public long getAlbumId()
	{
		return albumId;
	}

	public long getArtistId()
	{
		return artistId;
	}

}
