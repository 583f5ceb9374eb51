/*
 * Reads values from the current theme and adjusts colour alpha. Each getter asks the theme for a
 * single attribute through obtainStyledAttributes, reads index 0, and recycles the TypedArray in a
 * finally block so it is returned even when reading throws. The short forms pass fixed defaults: 0
 * for colours, null for drawables and -1 for dimensions.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ThemeUtils
{
	/**
	 * Scales only the existing alpha, e.g. alpha 200 with ratio 0.5 gives round(100.0) = 100; red,
	 * green and blue stay the same.
	 */
	public static int withAlpha(int color, float ratio)
	{
		int alpha = Math.round(Color.alpha(color) * ratio);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		return Color.argb(alpha, r, g, b);
	}

	public static int getThemeColor(Context context, int attr)
	{
		return getThemeColorOrDefault(context, attr, 0);
	}

	public static int getThemeColorOrDefault(Context context, int attr,
			int defVal)
	{
		int values[] =
		{ attr };
		TypedArray a = context.getTheme().obtainStyledAttributes(values);
		try
		{
			return a.getColor(0, defVal);
		}
		finally
		{
			a.recycle();
		}
	}

	private static Drawable getThemeDrawableOrDefault(Context context, int attr,
			Drawable defVal)
	{
		int values[] =
		{ attr };
		TypedArray a = context.getTheme().obtainStyledAttributes(values);
		try
		{
			Drawable d = a.getDrawable(0);
			// defVal is returned only when the theme has no drawable; a found drawable always
			// wins.
			if (d == null && defVal != null)
			{
				return defVal;
			}
			return d;
		}
		finally
		{
			a.recycle();
		}
	}

	public static int getThemeDimensionPixelSize(Context context, int attr,
			int defVal)
	{
		int values[] =
		{ attr };
		TypedArray a = context.getTheme().obtainStyledAttributes(values);
		try
		{
			// Converts the dimension to whole pixels for the current display density.
			return a.getDimensionPixelSize(0, defVal);
		}
		finally
		{
			a.recycle();
		}
	}

	public static Drawable getThemeDrawable(Context context, int attr)
	{
		return getThemeDrawableOrDefault(context, attr, null);
	}

	public static int getThemeDimension(Context context, int attr)
	{
		// -1 lets callers tell a missing attribute from a real size of 0.
		return getThemeDimensionPixelSize(context, attr, -1);
	}

	public static boolean getThemeBoolean(Context context, int attr)
	{
		int values[] =
		{ attr };
		TypedArray a = context.getTheme().obtainStyledAttributes(values);
		try
		{
			return a.getBoolean(0, false);
		}
		finally
		{
			a.recycle();
		}
	}
}
