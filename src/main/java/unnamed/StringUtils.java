package unnamed;

/**
 * Null-safe string checks.
 */
public class StringUtils
{

	private StringUtils()
	{
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	/**
	 * True for null, "" or a string of whitespace only.
	 */
	public static boolean isBlank(String str)
	{
		// trim drops only characters up to U+0020, so other Unicode spaces count as content.
		return str == null || str.trim().length() == 0;
	}

}
