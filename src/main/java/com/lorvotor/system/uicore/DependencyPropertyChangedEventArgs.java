/*
 * Built by DependencyObject.setValue only when the values differ and a callback exists; the old
 * value is the metadata default if never set.
 */
package com.lorvotor.system.uicore;

/**
 * A property's old and new values.
 */
public class DependencyPropertyChangedEventArgs
{
	private final Object _oldValue;
	private final Object _newValue;

	public DependencyPropertyChangedEventArgs(Object oldValue, Object newValue)
	{
		this._oldValue = oldValue;
		this._newValue = newValue;
	}

	public Object getOldValue()
	{
		return this._oldValue;
	}

	public Object getNewValue()
	{
		return this._newValue;
	}
}
