package com.lorvotor.system.uicore;

/**
 * Identifies a property whose value a DependencyObject stores.
 */
public class DependencyProperty
{
	private final PropertyMetadata _metadata;

	private DependencyProperty(PropertyMetadata metadata)
	{
		this._metadata = metadata;
	}

	/**
	 * Registers a property of the owner type.
	 */
	public static DependencyProperty register(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata metadata)
	{
		return new DependencyProperty(metadata);
	}

	public PropertyMetadata getMetadata()
	{
		return this._metadata;
	}
}
