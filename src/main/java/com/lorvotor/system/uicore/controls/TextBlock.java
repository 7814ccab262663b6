package com.lorvotor.system.uicore.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lorvotor.system.uicore.FrameworkElement;
import com.lorvotor.system.uicore.Size;
import com.lorvotor.system.uicore.media.Brush;

/**
 * A line of text. Its font is written like "12px sans-serif": a size in pixels, then a family.
 */
public class TextBlock extends FrameworkElement
{
	private String _text = "";
	private String _font = "12px sans-serif";
	private Brush _foreground;

	public String getText()
	{
		return this._text;
	}

	public String setText(String value)
	{
		return (this._text = value);
	}

	public String getFont()
	{
		return this._font;
	}

	public String setFont(String value)
	{
		return (this._font = value);
	}

	public Brush setForeground(Brush value)
	{
		return (this._foreground = value);
	}

	/**
	 * A paint with the font's size and family and the foreground colour (black when unset).
	 */
	public Paint createPaint()
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		String[] parts = this._font.trim().split("px\\s*", 2);
		paint.setTextSize(Float.parseFloat(parts[0]));
		paint.setTypeface(Typeface.create(parts.length > 1 ? parts[1] : null, Typeface.NORMAL));
		paint.setColor(this._foreground != null ? this._foreground.getColor() : 0xFF000000);
		return paint;
	}

	/**
	 * The text's width and line height, measured with its paint; an explicit width wins.
	 */
	@Override
	protected Size measureOverride(Size availableSize)
	{
		Paint paint = this.createPaint();
		double width = Double.isNaN(this.getWidth()) ? paint.measureText(this._text) : this.getWidth();
		return new Size(width, paint.getFontSpacing());
	}

	/**
	 * Draws the text with its top left corner at the point.
	 */
	public void draw(Canvas canvas, double left, double top)
	{
		Paint paint = this.createPaint();
		canvas.drawText(this._text, (float)left, (float)(top - paint.ascent()), paint);
	}
}
