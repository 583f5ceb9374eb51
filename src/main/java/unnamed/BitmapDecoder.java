package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down by a power of two to about a requested size.
 */
public class BitmapDecoder
{

	private BitmapDecoder()
	{
	}

	/**
	 * Reads the whole stream, which the caller closes. Returns null if it cannot be read or is not
	 * an image.
	 */
	public static Bitmap decodeScaled(InputStream in, int reqWidth, int reqHeight)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		try
		{
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		byte[] data = out.toByteArray();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds only: no pixels are decoded. outWidth and outHeight are -1 if the data is not an
		// image, which leaves the sample at 1.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		// Example: 4000x3000 requested at 1000x700 gives 4, decoding 1000x750.
		int sampleSize = 1;
		int width = options.outWidth;
		int height = options.outHeight;
		// A zero or negative requested size keeps full resolution.
		if (reqWidth > 0 && reqHeight > 0)
		{
			// The largest power of two that keeps both sides at least the requested size.
			while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight)
			{
				sampleSize *= 2;
			}
		}

		// Fresh options so inJustDecodeBounds is false and real pixels are decoded.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

}
