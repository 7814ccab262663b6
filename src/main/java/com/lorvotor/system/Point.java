/*
 * Immutable pair of doubles; SeriesViewer builds one to map a surface position into window-rect
 * fractions.
 */
package com.lorvotor.system;

/**
 * A point in two dimensions.
 */
public class Point
{
	private final double _x;
	private final double _y;

	public Point(double x, double y)
	{
		this._x = x;
		this._y = y;
	}

	public double getX()
	{
		return this._x;
	}

	public double getY()
	{
		return this._y;
	}
}
