package com.lorvotor.system.uicore;

/**
 * How an element is placed up and down the room it has.
 */
public enum VerticalAlignment
{
	TOP, CENTER, BOTTOM
}
