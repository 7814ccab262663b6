/*
 * Adds size and position state to UIElement's measuring: measure calls measureOverride, which here
 * turns the explicit width and height into the desired size, with an unset NaN counting as 0. The
 * actual size and canvas position are plain stored values that nothing here computes, so whatever
 * lays the element out has to set them.
 */
package com.lorvotor.system.uicore;

/**
 * An element with an explicit size (NaN when unset), an actual size and a position on its canvas.
 */
public class FrameworkElement extends UIElement
{
	/**
	 * NaN marks the width as unset; TextBlock tests this to choose between its measured text width
	 * and this width.
	 */
	private double _width = Double.NaN;
	private double _height = Double.NaN;
	private double _actualWidth;
	private double _actualHeight;
	private double _canvasLeft;
	private double _canvasTop;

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

	public double getActualWidth()
	{
		return this._actualWidth;
	}

	public double setActualWidth(double value)
	{
		return (this._actualWidth = value);
	}

	public double getActualHeight()
	{
		return this._actualHeight;
	}

	public double setActualHeight(double value)
	{
		return (this._actualHeight = value);
	}

	public double getCanvasLeft()
	{
		return this._canvasLeft;
	}

	public double setCanvasLeft(double value)
	{
		return (this._canvasLeft = value);
	}

	public double getCanvasTop()
	{
		return this._canvasTop;
	}

	public double setCanvasTop(double value)
	{
		return (this._canvasTop = value);
	}

	/**
	 * The explicit size, 0 where it is unset.
	 */
	@Override
	protected Size measureOverride(Size availableSize)
	{
		// Example: width 40 with height unset gives a desired size of 40 by 0; a collapsed element
		// never gets here.
		return new Size(Double.isNaN(this._width) ? 0 : this._width, Double.isNaN(this._height) ? 0 : this._height);
	}
}
