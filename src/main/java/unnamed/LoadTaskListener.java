package unnamed;

/**
 * The three steps of a LoadTask: before and after run on the UI thread, the middle one on a
 * background thread.
 */
public interface LoadTaskListener
{

	void onPreExecute();

	/**
	 * An exception thrown here escapes the task and ends the process.
	 */
	void doInBackground();

	void onPostExecute();

}
