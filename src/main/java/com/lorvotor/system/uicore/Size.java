/*
 * Mutable width and height; UIElement.measure stores one as the desired size, and a collapsed
 * element gets a new 0-by-0 one.
 */
package com.lorvotor.system.uicore;

/**
 * A width and a height.
 */
public class Size
{
	private double _width;
	private double _height;

	public Size(double width, double height)
	{
		this._width = width;
		this._height = height;
	}

	public double getWidth()
	{
		return this._width;
	}

	public double setWidth(double value)
	{
		return (this._width = value);
	}

	public double getHeight()
	{
		return this._height;
	}

	public double setHeight(double value)
	{
		return (this._height = value);
	}
}
