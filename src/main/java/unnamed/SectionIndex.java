/*
 * Builds a square-edged tile in a given colour with short text centred on it, sized from whatever
 * bounds the host sets, since it reports no size of its own. The constructor fixes the text and
 * both paints; draw then scales the text to the current bounds on every call. Alpha and colour
 * filter changes apply to both paints together. Callers get instances through the shared Builder,
 * which makes a new drawable on each getSection call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills its bounds with a colour and draws a short text, usually one letter,
 * centred on it. The text is white, or black on a light colour.
 */
public class SectionIndex extends Drawable
{

	private static final Builder builder = new Builder();

	private final String text;

	private final Paint fillPaint;

	private final Paint textPaint;

	public SectionIndex(String text, int color)
	{
		// A null text becomes empty, so draw paints only the fill.
		this.text = text == null ? "" : text;
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(isLight(color) ? Color.BLACK : Color.WHITE);
	}

	public static Builder getInstance()
	{
		return builder;
	}

	private static boolean isLight(int color)
	{
		// Weighted RGB sum on a 0 to 255 scale: yellow (255,255,0) gives about 225.9, above 186,
		// so it gets black text; blue (0,0,255) gives about 29.1, so it gets white text.
		double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
		return luminance > 186;
	}

	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		canvas.drawRect(bounds, fillPaint);
		if (text.length() == 0 || bounds.height() <= 0)
		{
			return;
		}
		// Text size is half the bounds height, so 100 pixel bounds give 50 pixel text. Ascent is
		// negative, so subtracting the mean of descent and ascent moves the baseline down until
		// the glyphs sit centred vertically.
		textPaint.setTextSize(bounds.height() / 2f);
		float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
	}

	@Override
	public void setAlpha(int alpha)
	{
		fillPaint.setAlpha(alpha);
		textPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		fillPaint.setColorFilter(colorFilter);
		textPaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity()
	{
		// Only the fill paint's alpha decides opacity, which includes any alpha in the colour
		// passed to the constructor.
		return fillPaint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth()
	{
		// -1 means no intrinsic size, so the drawable fills whatever bounds it is given.
		return -1;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return -1;
	}

	/**
	 * Shared factory reached through SectionIndex.getInstance().getSections().
	 */
	public static class Builder
	{

		private Builder()
		{
		}

		public Builder getSections()
		{
			return this;
		}

		public SectionIndex getSection(String text, int color)
		{
			return new SectionIndex(text, color);
		}

	}

}
