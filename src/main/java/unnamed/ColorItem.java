package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A colour choice in the settings list: the colour, a round swatch of it and a selected flag.
 */
public class ColorItem
{

	private int color;

	private Drawable drawable;

	private boolean selected;

	public ColorItem(int color)
	{
		this.color = color;
		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		shapeDrawable.getPaint().setColor(color);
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
