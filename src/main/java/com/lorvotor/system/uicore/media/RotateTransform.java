/*
 * Holds a rotation angle and centre, and appends them to an Android Matrix as a rotation about
 * that centre.
 */
package com.lorvotor.system.uicore.media;

import android.graphics.Matrix;

/**
 * A rotation in degrees around a centre.
 */
public class RotateTransform extends Transform
{
	private double _angle;
	private double _centerX;
	private double _centerY;

	public double getAngle()
	{
		return this._angle;
	}

	public double setAngle(double value)
	{
		return (this._angle = value);
	}

	public double setCenterX(double value)
	{
		return (this._centerX = value);
	}

	public double setCenterY(double value)
	{
		return (this._centerY = value);
	}

	@Override
	public void appendTo(Matrix matrix)
	{
		// The doubles narrow to float here, and postRotate applies after the transforms already in
		// the matrix.
		matrix.postRotate((float)this._angle, (float)this._centerX, (float)this._centerY);
	}
}
