/*
 * DependencyObject reads both: the default for a property that was never set, and the callback,
 * when not null, for a value that differs from the old one.
 */
package com.lorvotor.system.uicore;

/**
 * A dependency property's default value and change callback.
 */
public class PropertyMetadata
{
	/**
	 * The same instance is returned to every object that has not set the property, so a mutable
	 * default is shared.
	 */
	private final Object _defaultValue;
	private final PropertyChangedCallback _propertyChangedCallback;

	public PropertyMetadata(Object defaultValue, PropertyChangedCallback propertyChangedCallback)
	{
		this._defaultValue = defaultValue;
		this._propertyChangedCallback = propertyChangedCallback;
	}

	public Object getDefaultValue()
	{
		return this._defaultValue;
	}

	public PropertyChangedCallback getPropertyChangedCallback()
	{
		return this._propertyChangedCallback;
	}
}
