package com.lorvotor;

/**
 * Indexed access to a series' items.
 */
public interface IFastItemsSource
{
	int getCount();

	Object getItem(int index);
}
