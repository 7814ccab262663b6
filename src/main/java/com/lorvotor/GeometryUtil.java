package com.lorvotor;

/**
 * Geometry helpers.
 */
public final class GeometryUtil
{
	private GeometryUtil()
	{
	}

	/**
	 * The same angle in degrees within [0, 360): -45 gives 315, 405 gives 45.
	 */
	public static double simplifyAngle(double angle)
	{
		double simplified = angle % 360.0;
		return simplified < 0 ? simplified + 360.0 : simplified;
	}
}
