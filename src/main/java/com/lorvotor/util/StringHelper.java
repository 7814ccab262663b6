/*
 * A static check that treats null and zero-length strings alike; a string of spaces is not empty.
 */
package com.lorvotor.util;

/**
 * String helpers.
 */
public final class StringHelper
{
	private StringHelper()
	{
	}

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.isEmpty();
	}
}
