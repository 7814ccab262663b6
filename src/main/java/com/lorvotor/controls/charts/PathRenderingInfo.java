package com.lorvotor.controls.charts;

import android.graphics.Color;

import com.lorvotor.system.uicore.media.Brush;

/**
 * How a path, such as an axis' ticks, is stroked.
 */
public class PathRenderingInfo
{
	private Brush _stroke = new Brush(Color.BLACK);
	private double _strokeThickness = 1;

	public Brush getStroke()
	{
		return this._stroke;
	}

	public Brush setStroke(Brush value)
	{
		return (this._stroke = value);
	}

	public double getStrokeThickness()
	{
		return this._strokeThickness;
	}

	public double setStrokeThickness(double value)
	{
		return (this._strokeThickness = value);
	}
}
