package com.lorvotor;

import java.util.List;

/**
 * The IFastItemsSource over the list a caller sets as items source.
 */
public class FastItemsSource implements IFastItemsSource
{
	private final List<?> _items;

	public FastItemsSource(List<?> items)
	{
		this._items = items;
	}

	@Override
	public int getCount()
	{
		return this._items.size();
	}

	@Override
	public Object getItem(int index)
	{
		return this._items.get(index);
	}
}
