package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Locates the app's data folder on external storage and writes text files there.
 */
public class FileStorage
{

	private FileStorage()
	{
	}

	/**
	 * The folder named appName at the root of external storage; it is not created here.
	 */
	public static File getAppDirectory(Context context, String appName)
	{
		// Neither this method nor the others use the context. The path depends only on external
		// storage and appName.
		return new File(Environment.getExternalStorageDirectory(), appName);
	}

	/**
	 * Same folder as getAppDirectory.
	 */
	public static File getDirectory(Context context, String appName)
	{
		return getAppDirectory(context, appName);
	}

	public static File getFile(Context context, String dirPath, String fileName)
	{
		// A null dirPath gives a path relative to the working directory.
		return new File(dirPath, fileName);
	}

	/**
	 * Replaces the file's contents with the text, encoded as UTF-8. Returns false if it could not
	 * be written.
	 */
	public static boolean writeFile(String dirPath, String fileName, String content)
	{
		Writer writer = null;
		try
		{
			// false truncates any old content. A missing folder throws, so the method returns
			// false.
			writer = new OutputStreamWriter(new FileOutputStream(new File(dirPath, fileName), false), "UTF-8");
			// A null content writes an empty file.
			writer.write(content == null ? "" : content);
			writer.flush();
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (writer != null)
			{
				try
				{
					// Closed in finally so the file handle is released on failure too.
					writer.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
