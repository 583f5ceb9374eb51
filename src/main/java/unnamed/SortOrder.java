package unnamed;

/**
 * Picks a colour for a key from a fixed palette, always the same colour for the same key.
 */
public class SortOrder
{

	public static final SortOrder DEFAULT = new SortOrder(new int[] {
			0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd,
			0xff7986cb, 0xff64b5f6, 0xff4fc3f7, 0xff4dd0e1,
			0xff4db6ac, 0xff81c784, 0xffaed581, 0xffdce775,
			0xffffd54f, 0xffffb74d, 0xffff8a65, 0xffa1887f });

	private final int[] colors;

	private SortOrder(int[] colors)
	{
		this.colors = colors;
	}

	/**
	 * An opaque ARGB colour chosen from the key's hashCode; a null key gets the first colour.
	 */
	public int getColor(Object key)
	{
		if (key == null)
		{
			return colors[0];
		}
		// % keeps the sign of a negative hashCode, so abs turns -5 % 16 = -5 into index 5. The
		// index stays within 0 to 15.
		return colors[Math.abs(key.hashCode() % colors.length)];
	}

}
