package com.lorvotor.controls.charts;

/**
 * Where a category series' items come from when it first comes into view. AUTO uses the series' default.
 */
public enum CategoryTransitionInMode
{
	AUTO,
	FROMZERO,
	SWEEPFROMCATEGORYAXISMINIMUM,
	SWEEPFROMCATEGORYAXISMAXIMUM
}
