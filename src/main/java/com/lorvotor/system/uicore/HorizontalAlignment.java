package com.lorvotor.system.uicore;

/**
 * How an element is placed across the room it has.
 */
public enum HorizontalAlignment
{
	LEFT, CENTER, RIGHT, STRETCH
}
