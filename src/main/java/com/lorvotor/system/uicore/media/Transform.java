package com.lorvotor.system.uicore.media;

import android.graphics.Matrix;

/**
 * A change of coordinates that can be applied to drawing.
 */
public abstract class Transform
{
	/**
	 * Appends this transform after those already in the matrix.
	 */
	public abstract void appendTo(Matrix matrix);
}
