package com.lorvotor;

/**
 * Casts that yield null instead of throwing.
 */
public final class Caster
{
	private Caster()
	{
	}

	/**
	 * The object as the type, or null when it is not of that type.
	 */
	public static <T> T dynamicCast(Object obj, Class<T> type)
	{
		return type.isInstance(obj) ? type.cast(obj) : null;
	}
}
