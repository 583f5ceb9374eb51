package unnamed;

/**
 * A piece of work with no arguments and no result, run by whoever receives it.
 */
public interface Callback
{

	/**
	 * Runs on the caller's thread, such as EventDispatcher's worker.
	 */
	void onCallback();

}
