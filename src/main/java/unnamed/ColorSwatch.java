/*
 * Describes one coloured home-screen tile: an id, a title, a colour, an icon resource, an item
 * count and a label string. The constructor builds a square solid-colour drawable in that colour
 * once, and getDrawable always returns that same instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import audio.mp3player.musicasgratis.R;

public class ColorSwatch
{

	private int id;

	private String title;

	private int color;

	private int iconResId;

	private Drawable drawable;

	private int itemCount;

	private String infoFormat;

	public ColorSwatch(Context context, int id, String title, int color,
			int iconRes)
	{
		this.id = id;
		this.title = title;
		this.color = color;
		this.iconResId = iconRes;
		// The swatch side comes from home_icon_size, not from iconRes, which is only stored.
		int side = context.getResources().getDimensionPixelOffset(
				R.dimen.home_icon_size);
		// A plain rectangle filled by the paint colour, so the drawable is a flat square of the
		// swatch colour.
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
		shapeDrawable.setIntrinsicHeight(side);
		shapeDrawable.setIntrinsicWidth(side);
		// Bounds are set as well as intrinsic size so the drawable draws at full size even when
		// drawn directly without a view sizing it.
		shapeDrawable.setBounds(new Rect(0, 0, side, side));
		shapeDrawable.getPaint().setColor(color);
		this.drawable = shapeDrawable;

	}

	public int getCount()
	{
		return itemCount;
	}

	/**
	 * The count and label are not set by the constructor and default to 0 and null.
	 */
	public void setCount(int count)
	{
		this.itemCount = count;

	}

	public void setLabel(String format)
	{
		this.infoFormat = format;

	}

	public String getLabel()
	{
		return infoFormat;
	}

	public int getIconResId()
	{
		return iconResId;
	}

	public int getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public Drawable getDrawable()
	{
		return drawable;
	}

}
