package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs callbacks one at a time, in order, on a single background thread.
 */
public class EventDispatcher
{

	private static final EventDispatcher instance = new EventDispatcher();

	private final ExecutorService executor;

	private EventDispatcher()
	{
		// One thread keeps callbacks in order, so a slow one delays all later ones.
		executor = Executors.newSingleThreadExecutor(new WorkerFactory());
	}

	public static EventDispatcher getInstance()
	{
		return instance;
	}

	/**
	 * Queues the callback; a null callback is ignored.
	 */
	public void post(Callback callback)
	{
		if (callback != null)
		{
			executor.execute(new CallbackRunner(callback));
		}
	}

	/**
	 * Same as post.
	 */
	public void execute(Callback callback)
	{
		post(callback);
	}

	private static class CallbackRunner implements Runnable
	{

		private final Callback callback;

		CallbackRunner(Callback callback)
		{
			this.callback = callback;
		}

		@Override
		public void run()
		{
			// An exception here ends the worker. The executor starts a new one for later
			// callbacks.
			callback.onCallback();
		}

	}

	private static class WorkerFactory implements ThreadFactory
	{

		@Override
		public Thread newThread(Runnable runnable)
		{
			Thread thread = new Thread(runnable, "EventDispatcher");
			// Daemon, so a pending callback does not keep the JVM alive.
			thread.setDaemon(true);
			return thread;
		}

	}

}
