package com.lorvotor.controls.charts;

import android.graphics.Canvas;

/**
 * A canvas to draw a chart on, with its size in pixels.
 */
public class RenderSurface
{
	private final Canvas _canvas;
	private final int _width;
	private final int _height;

	public RenderSurface(Canvas canvas, int width, int height)
	{
		this._canvas = canvas;
		this._width = width;
		this._height = height;
	}

	public Canvas getCanvas()
	{
		return this._canvas;
	}

	public int getWidth()
	{
		return this._width;
	}

	public int getHeight()
	{
		return this._height;
	}
}
