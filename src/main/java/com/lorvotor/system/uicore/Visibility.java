package com.lorvotor.system.uicore;

/**
 * Whether an element shows.
 */
public enum Visibility
{
	VISIBLE, COLLAPSED
}
