/*
 * Both readers go through readArray, which loads the whole file as UTF-8 text and parses it as one
 * JSON array; each element that is an object becomes one Playlist or Track. Non-object elements
 * are skipped, while a missing or non-numeric id aborts the whole read with null, so callers get
 * either a full list or null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads back the playlist and track lists that MusicLibrary saves as JSON arrays.
 */
public class ListStorage
{

	/**
	 * Pattern of created_at; the Locale.US formatter parses it the same way whatever the device
	 * locale.
	 */
	private static final String DATE_PATTERN = "yyyy/MM/dd HH:mm:ss";

	private ListStorage()
	{
	}

	/**
	 * Each entry is {id, name, tracks: [ids]}. Returns null when the file is missing or is not a
	 * JSON array.
	 */
	public static ArrayList<Playlist> readPlaylists(File file)
	{
		JSONArray array = readArray(file);
		if (array == null)
		{
			return null;
		}
		ArrayList<Playlist> playlists = new ArrayList<Playlist>();
		try
		{
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject object = array.optJSONObject(i);
				// A non-object entry is skipped instead of failing the whole file.
				if (object == null)
				{
					continue;
				}
				// getLong throws when id is missing, sending control to the catch and null for the
				// whole file; a missing name stays null.
				Playlist playlist = new Playlist(object.getLong("id"), object.optString("name", null));
				ArrayList<Long> trackIds = new ArrayList<Long>();
				JSONArray tracks = object.optJSONArray("tracks");
				if (tracks != null)
				{
					for (int j = 0; j < tracks.length(); j++)
					{
						// A non-numeric track id here also makes the whole read return null.
						trackIds.add(tracks.getLong(j));
					}
				}
				playlist.setTrackIds(trackIds);
				playlists.add(playlist);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		return playlists;
	}

	/**
	 * Each entry is {id, title, artist, created_at, duration, album, path, favorite?}. Returns null
	 * when the file is missing or is not a JSON array.
	 */
	public static ArrayList<Track> readTracks(File file)
	{
		JSONArray array = readArray(file);
		if (array == null)
		{
			return null;
		}
		ArrayList<Track> tracks = new ArrayList<Track>();
		// Made once per call and reused across entries, not shared between calls.
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
		try
		{
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject object = array.optJSONObject(i);
				if (object == null)
				{
					continue;
				}
				Date date = null;
				String createdAt = object.optString("created_at", null);
				// An absent or unparsable created_at leaves date null rather than dropping the
				// track; a value with dashes instead of slashes fails the pattern.
				if (!StringUtils.isEmpty(createdAt))
				{
					try
					{
						date = format.parse(createdAt);
					}
					catch (ParseException e)
					{
						date = null;
					}
				}
				// duration falls back to 0 when missing.
				Track track = new Track(object.getLong("id"), object.optString("title", null), date,
						object.optLong("duration", 0L), object.optString("artist", null),
						object.optString("album", null), object.optString("path", null));
				if (object.optBoolean("favorite", false))
				{
					track.setFavorite(true);
				}
				tracks.add(track);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		return tracks;
	}

	private static JSONArray readArray(File file)
	{
		// A null file or a directory gives null before any stream is opened, the same result as
		// unreadable or non-array content.
		if (file == null || !file.isFile())
		{
			return null;
		}
		InputStream in = null;
		try
		{
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
			// The whole file is buffered, then decoded; a top level that is not an array, such as
			// a JSON object, throws JSONException and yields null.
			return new JSONArray(out.toString("UTF-8"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			// Closed in finally so the file is released on every path, parse failures included.
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
