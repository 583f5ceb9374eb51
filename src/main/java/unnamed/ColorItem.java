package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A colour choice in the settings list: the colour, a round swatch of it and a selected flag.
 */
public class ColorItem
{

	/**
	 * Intrinsic size in pixels. When scaled, only the width-to-height ratio matters.
	 */
	private static final int SWATCH_SIZE = 100;

	private int color;

	private Drawable drawable;

	/**
	 * Starts false.
	 */
	private boolean selected;

	public ColorItem(int color)
	{
		this.color = color;
		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		// The colour is fixed at construction. There is no setter for it.
		shapeDrawable.getPaint().setColor(color);
		// An ImageView draws nothing for a drawable without a size; it scales this one to fit.
		shapeDrawable.setIntrinsicWidth(SWATCH_SIZE);
		shapeDrawable.setIntrinsicHeight(SWATCH_SIZE);
		this.drawable = shapeDrawable;
	}

	public int getColor()
	{
		return color;
	}

	public Drawable getDrawable()
	{
		return drawable;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

}
