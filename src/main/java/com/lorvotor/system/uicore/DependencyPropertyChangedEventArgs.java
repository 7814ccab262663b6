package com.lorvotor.system.uicore;

/**
 * The property that changed, with its old and new values.
 */
public class DependencyPropertyChangedEventArgs
{
	private final DependencyProperty _property;
	private final Object _oldValue;
	private final Object _newValue;

	public DependencyPropertyChangedEventArgs(DependencyProperty property, Object oldValue, Object newValue)
	{
		this._property = property;
		this._oldValue = oldValue;
		this._newValue = newValue;
	}

	public DependencyProperty getProperty()
	{
		return this._property;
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
