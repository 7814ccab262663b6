package com.lorvotor.system;

/**
 * An action on one argument.
 */
public interface Action__1<T>
{
	void invoke(T obj);
}
