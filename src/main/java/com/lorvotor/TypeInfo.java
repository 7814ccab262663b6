package com.lorvotor;

/**
 * The runtime type of a generic argument, which Java erases.
 */
public class TypeInfo
{
	private final Class<?> _type;

	public TypeInfo(Class<?> type)
	{
		this._type = type;
	}

	public Class<?> getType()
	{
		return this._type;
	}
}
