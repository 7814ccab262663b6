package com.lorvotor.controls.charts;

/**
 * How fast each item arrives during a transition-in. AUTO uses the series' default; NORMAL moves all items together, INDEXSCALED brings earlier items first.
 */
public enum TransitionInSpeedType
{
	AUTO,
	NORMAL,
	INDEXSCALED
}
