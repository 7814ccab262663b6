package com.lorvotor.system.uicore.media;

/**
 * A solid colour, as an Android ARGB int.
 */
public class Brush
{
	private final int _color;

	public Brush(int color)
	{
		this._color = color;
	}

	public int getColor()
	{
		return this._color;
	}
}
