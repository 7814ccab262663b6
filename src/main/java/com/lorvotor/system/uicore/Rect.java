package com.lorvotor.system.uicore;

/**
 * A rectangle; its fields stay consistent through the setters (right = left + width, bottom =
 * top + height).
 */
public class Rect
{
	public double _left;
	public double _top;
	public double _width;
	public double _height;
	public double _right;
	public double _bottom;

	public Rect(double left, double top, double width, double height)
	{
		this._left = left;
		this._top = top;
		this._width = width;
		this._height = height;
		this._right = left + width;
		this._bottom = top + height;
	}

	/**
	 * True when the rectangle covers no area (or its size is not a number).
	 */
	public boolean getIsEmpty()
	{
		return !(this._width > 0 && this._height > 0);
	}

	public double getX()
	{
		return this._left;
	}

	public double setX(double value)
	{
		this._left = value;
		this._right = value + this._width;
		return value;
	}

	public double getY()
	{
		return this._top;
	}

	public double setY(double value)
	{
		this._top = value;
		this._bottom = value + this._height;
		return value;
	}

	public double getWidth()
	{
		return this._width;
	}

	public double setWidth(double value)
	{
		this._width = value;
		this._right = this._left + value;
		return value;
	}

	public double getHeight()
	{
		return this._height;
	}
}
