package com.lorvotor.system.uicore;

/**
 * Called when a dependency property's value changes.
 */
public interface PropertyChangedCallback
{
	void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e);
}
