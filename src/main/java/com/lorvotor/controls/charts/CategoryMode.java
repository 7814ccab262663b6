package com.lorvotor.controls.charts;

/**
 * How a category axis places its items: MODE0 puts item i on the i-th of n - 1 intervals' edges, MODE1 and MODE2 centre it in the i-th of n slots (MODE2 also clusters the series that prefer it).
 */
public enum CategoryMode
{
	MODE0,
	MODE1,
	MODE2
}
