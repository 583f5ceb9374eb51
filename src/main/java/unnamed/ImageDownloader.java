package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP download of an image; call it off the UI thread.
 */
public class ImageDownloader
{

	/**
	 * In milliseconds, used both for connecting and for each read.
	 */
	private static final int TIMEOUT = 15000;

	private ImageDownloader()
	{
	}

	/**
	 * Returns the response body on HTTP 200, otherwise null. The caller closes the stream.
	 */
	public static InputStream download(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("GET");
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
		{
			return connection.getInputStream();
		}
		// Any other status, including a redirect that is not followed, gives null.
		connection.disconnect();
		return null;
	}

}
