/*
 * Stores an x and y offset and appends them to an Android Matrix as a translation after its
 * existing transforms.
 */
package com.lorvotor.system.uicore.media;

import android.graphics.Matrix;

/**
 * A shift by x and y.
 */
public class TranslateTransform extends Transform
{
	private double _x;
	private double _y;

	public double getX()
	{
		return this._x;
	}

	public double setX(double value)
	{
		return (this._x = value);
	}

	public double getY()
	{
		return this._y;
	}

	public double setY(double value)
	{
		return (this._y = value);
	}

	@Override
	public void appendTo(Matrix matrix)
	{
		// The offsets narrow from double to float.
		matrix.postTranslate((float)this._x, (float)this._y);
	}
}
