package com.lorvotor.system.collections.generic;

import com.lorvotor.TypeInfo;

import java.lang.reflect.Array;

/**
 * A growing list whose backing array, inner, is an array of the runtime element type, so that
 * callers can read it as a typed array. Only the first getCount() entries are items.
 */
public class List__1<T> implements IEnumerable__1<T>
{
	public T[] inner;

	private int _count;

	@SuppressWarnings("unchecked")
	public List__1(TypeInfo type)
	{
		this.inner = (T[])Array.newInstance(type.getType(), 4);
	}

	public void add(T item)
	{
		if (this._count == this.inner.length)
		{
			T[] grown = (T[])Array.newInstance(this.inner.getClass().getComponentType(), this._count * 2);
			System.arraycopy(this.inner, 0, grown, 0, this._count);
			this.inner = grown;
		}
		this.inner[this._count++] = item;
	}

	/**
	 * Removes the first occurrence of the item; returns whether it was there.
	 */
	public boolean remove(T item)
	{
		int index = this.indexOf(item);
		if (index < 0)
		{
			return false;
		}
		System.arraycopy(this.inner, index + 1, this.inner, index, this._count - index - 1);
		this.inner[--this._count] = null;
		return true;
	}

	public T get(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("Index " + index + " of " + this._count);
		}
		return this.inner[index];
	}

	public T set(int index, T value)
	{
		this.get(index);
		this.inner[index] = value;
		return value;
	}

	public int getCount()
	{
		return this._count;
	}

	public boolean contains(T item)
	{
		return this.indexOf(item) >= 0;
	}

	public void clear()
	{
		java.util.Arrays.fill(this.inner, 0, this._count, null);
		this._count = 0;
	}

	private int indexOf(T item)
	{
		for (int i = 0; i < this._count; i++)
		{
			if (this.inner[i] == item || (item != null && item.equals(this.inner[i])))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public IEnumerator__1<T> getEnumerator()
	{
		return new IEnumerator__1<T>()
		{
			private int _index = -1;

			@Override
			public boolean moveNext()
			{
				return ++this._index < List__1.this._count;
			}

			@Override
			public T getCurrent()
			{
				return List__1.this.inner[this._index];
			}
		};
	}
}
