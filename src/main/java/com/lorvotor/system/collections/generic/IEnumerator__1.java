package com.lorvotor.system.collections.generic;

/**
 * Walks a collection: moveNext advances and tells whether an item is there, getCurrent reads it.
 */
public interface IEnumerator__1<T>
{
	boolean moveNext();

	T getCurrent();
}
