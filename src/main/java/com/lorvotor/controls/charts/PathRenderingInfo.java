package com.lorvotor.controls.charts;

import android.graphics.Color;

import com.lorvotor.system.uicore.media.Brush;

/**
 * How a path, such as an axis' ticks, is stroked: black, one pixel wide.
 */
public class PathRenderingInfo
{
	private final Brush _stroke = new Brush(Color.BLACK);
	private final double _strokeThickness = 1;

	public Brush getStroke()
	{
		return this._stroke;
	}

	public double getStrokeThickness()
	{
		return this._strokeThickness;
	}
}
