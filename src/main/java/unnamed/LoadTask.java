package unnamed;

import android.os.AsyncTask;

/**
 * An AsyncTask that hands each of its steps to a LoadTaskListener.
 */
public class LoadTask extends AsyncTask<Void, Void, Void>
{

	private final LoadTaskListener listener;

	/**
	 * The listener may be null; the task then does nothing.
	 */
	public LoadTask(LoadTaskListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onPreExecute()
	{
		if (listener != null)
		{
			listener.onPreExecute();
		}
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		if (listener != null)
		{
			// Runs on AsyncTask's background thread, so the listener must not touch views here.
			listener.doInBackground();
		}
		// No result is passed on. Data goes through the listener itself.
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		if (listener != null)
		{
			listener.onPostExecute();
		}
	}

}
