/*
 * Loads fonts from the app's assets folder and keeps one Typeface per file name in a shared static
 * map, so each font file is read at most once per process.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class TypefaceCache
{

	private static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

	public static Typeface getTypeface(final Context context,
			final String fileName)
	{
		Typeface typeface;
		// Holding the lock over both the check and the put stops two threads from loading the same
		// font twice.
		synchronized (cache)
		{
			if (!cache.containsKey(fileName))
			{
				// The name is given without a folder or extension, e.g. "Roboto" loads
				// fonts/Roboto.ttf.
				typeface = Typeface.createFromAsset(context.getAssets(),
						String.format("fonts/%s.ttf", fileName));
				cache.put(fileName, typeface);
			}
			else
			{
				typeface = cache.get(fileName);
			}
		}
		return typeface;
	}
}
