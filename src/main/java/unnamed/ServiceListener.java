package unnamed;

/**
 * Receives the action bar search's events: opened, closed, text changed and text submitted.
 */
public interface ServiceListener {
	void onSearchOpened();

	void onSearchClosed();

	void onSearchQueryChanged(String query);

	/**
	 * Called once on submit, while onSearchQueryChanged follows each edit.
	 */
	void onSearchQuerySubmitted(String query);
}
