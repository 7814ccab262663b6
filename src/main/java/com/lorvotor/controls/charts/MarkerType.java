package com.lorvotor.controls.charts;

/**
 * The shapes a series can draw its markers in.
 */
public enum MarkerType
{
	NONE,
	AUTOMATIC,
	CIRCLE,
	DIAMOND,
	HEXAGON,
	HEXAGRAM,
	PENTAGON,
	PENTAGRAM,
	PYRAMID,
	SQUARE,
	TETRAGRAM,
	TRIANGLE
}
