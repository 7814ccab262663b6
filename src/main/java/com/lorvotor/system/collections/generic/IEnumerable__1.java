package com.lorvotor.system.collections.generic;

/**
 * A collection that can be walked.
 */
public interface IEnumerable__1<T>
{
	IEnumerator__1<T> getEnumerator();
}
