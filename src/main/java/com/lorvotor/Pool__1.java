/*
 * Keeps an ordered list of live items whose size setCount drives: the create and activate
 * callbacks supply items added at the end, and the disactivate and destroy callbacks retire items
 * taken from the end. All four callbacks must be set before the count changes.
 */
package com.lorvotor;

import com.lorvotor.system.Action__1;
import com.lorvotor.system.Func__1;
import com.lorvotor.system.collections.generic.List__1;

/**
 * Keeps a counted set of items: growing creates and activates items, shrinking deactivates and
 * destroys the last ones.
 */
public class Pool__1<T>
{
	private final List__1<T> _active;
	private Func__1<T> _create;
	private Action__1<T> _destroy;
	private Action__1<T> _activate;
	private Action__1<T> _disactivate;

	public Pool__1(TypeInfo type)
	{
		this._active = new List__1<T>(type);
	}

	public Func__1<T> setCreate(Func__1<T> value)
	{
		return (this._create = value);
	}

	public Action__1<T> setDestroy(Action__1<T> value)
	{
		return (this._destroy = value);
	}

	public Action__1<T> setActivate(Action__1<T> value)
	{
		return (this._activate = value);
	}

	public Action__1<T> setDisactivate(Action__1<T> value)
	{
		return (this._disactivate = value);
	}

	/**
	 * The active items, in creation order.
	 */
	public List__1<T> getActive()
	{
		return this._active;
	}

	public int getCount()
	{
		return this._active.getCount();
	}

	public T getItem(int index)
	{
		return this._active.get(index);
	}

	public int setCount(int value)
	{
		// Each new item is activated before it joins the list; a value at or below the current
		// count skips this loop.
		while (this._active.getCount() < value)
		{
			T item = this._create.invoke();
			this._activate.invoke(item);
			this._active.add(item);
		}
		while (this._active.getCount() > value)
		{
			// Shrinking always takes the last item, so going from 3 to 1 retires the items at
			// indices 2 then 1, newest first; each leaves the list before its callbacks run.
			T item = this._active.get(this._active.getCount() - 1);
			this._active.remove(item);
			this._disactivate.invoke(item);
			this._destroy.invoke(item);
		}
		return value;
	}
}
