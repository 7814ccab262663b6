package com.lorvotor;

import com.lorvotor.system.Action__1;
import com.lorvotor.system.Func__1;

import java.util.HashMap;

/**
 * Keeps one item per key: the first request for a key creates and activates its item, removing
 * the key deactivates and destroys it.
 */
public class HashPool__2<K, V>
{
	private final HashMap<K, V> _items = new HashMap<K, V>();
	private Func__1<V> _create;
	private Action__1<V> _destroy;
	private Action__1<V> _activate;
	private Action__1<V> _disactivate;

	public Func__1<V> setCreate(Func__1<V> value)
	{
		return (this._create = value);
	}

	public Action__1<V> setDestroy(Action__1<V> value)
	{
		return (this._destroy = value);
	}

	public Action__1<V> setActivate(Action__1<V> value)
	{
		return (this._activate = value);
	}

	public Action__1<V> setDisactivate(Action__1<V> value)
	{
		return (this._disactivate = value);
	}

	public V getItem(K key)
	{
		V item = this._items.get(key);
		if (item == null)
		{
			item = this._create.invoke();
			this._activate.invoke(item);
			this._items.put(key, item);
		}
		return item;
	}

	public void remove(K key)
	{
		V item = this._items.remove(key);
		if (item != null)
		{
			this._disactivate.invoke(item);
			this._destroy.invoke(item);
		}
	}
}
