/*
 * Plain value holder: each getter returns its field and each setter stores the new value and
 * returns it, with no checks, so any angle, a null text or a null position can be stored.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.VerticalAlignment;
import com.lorvotor.system.uicore.media.Brush;

/**
 * An axis title: its text, angle, position, vertical alignment, and the font (text style) and
 * colour it is drawn with (null to use the viewer's).
 */
public class TitleSettings
{
	/**
	 * Null until set, unlike a TextBlock's text, which starts empty.
	 */
	private String _text;
	private double _angle;
	/**
	 * Starts as AUTO rather than naming a fixed side.
	 */
	private AxisTitlePosition _position = AxisTitlePosition.AUTO;
	private VerticalAlignment _verticalAlignment = VerticalAlignment.CENTER;
	private String _textStyle;
	private Brush _textColor;

	public String getText()
	{
		return this._text;
	}

	public String setText(String value)
	{
		return (this._text = value);
	}

	public double getAngle()
	{
		return this._angle;
	}

	/**
	 * Any value is kept as given; nothing here brings it into a range.
	 */
	public double setAngle(double value)
	{
		return (this._angle = value);
	}

	public AxisTitlePosition getPosition()
	{
		return this._position;
	}

	public AxisTitlePosition setPosition(AxisTitlePosition value)
	{
		return (this._position = value);
	}

	public VerticalAlignment getVerticalAlignment()
	{
		return this._verticalAlignment;
	}

	public VerticalAlignment setVerticalAlignment(VerticalAlignment value)
	{
		return (this._verticalAlignment = value);
	}

	public String getTextStyle()
	{
		return this._textStyle;
	}

	public String setTextStyle(String value)
	{
		return (this._textStyle = value);
	}

	public Brush getTextColor()
	{
		return this._textColor;
	}

	public Brush setTextColor(Brush value)
	{
		return (this._textColor = value);
	}
}
