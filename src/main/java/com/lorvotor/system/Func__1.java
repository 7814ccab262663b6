package com.lorvotor.system;

/**
 * A function without arguments that returns a value.
 */
public interface Func__1<T>
{
	T invoke();
}
