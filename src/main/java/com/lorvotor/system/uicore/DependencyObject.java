package com.lorvotor.system.uicore;

import java.util.HashMap;
import java.util.Objects;

/**
 * Stores dependency property values; a property reads its metadata's default until it is set,
 * and setting a different value calls the metadata's callback with the old and new values.
 */
public class DependencyObject
{
	private final HashMap<DependencyProperty, Object> _values = new HashMap<DependencyProperty, Object>();

	public Object getValue(DependencyProperty property)
	{
		return this._values.containsKey(property) ? this._values.get(property) : property.getMetadata().getDefaultValue();
	}

	public void setValue(DependencyProperty property, Object value)
	{
		Object oldValue = this.getValue(property);
		this._values.put(property, value);
		PropertyChangedCallback callback = property.getMetadata().getPropertyChangedCallback();
		if (!Objects.equals(oldValue, value) && callback != null)
		{
			callback.invoke(this, new DependencyPropertyChangedEventArgs(oldValue, value));
		}
	}
}
