package com.lorvotor.system.uicore;

/**
 * Identifies a property whose value a DependencyObject stores.
 */
public class DependencyProperty
{
	private final String _name;
	private final PropertyMetadata _metadata;

	private DependencyProperty(String name, PropertyMetadata metadata)
	{
		this._name = name;
		this._metadata = metadata;
	}

	/**
	 * Registers a property of the owner type.
	 */
	public static DependencyProperty register(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata metadata)
	{
		return new DependencyProperty(name, metadata);
	}

	public String getName()
	{
		return this._name;
	}

	public PropertyMetadata getMetadata()
	{
		return this._metadata;
	}
}
