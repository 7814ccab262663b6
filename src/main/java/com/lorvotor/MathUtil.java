package com.lorvotor;

/**
 * Numeric helpers.
 */
public final class MathUtil
{
	private MathUtil()
	{
	}

	/**
	 * Degrees to radians.
	 */
	public static double radians(double degrees)
	{
		return degrees * Math.PI / 180.0;
	}
}
