package com.lorvotor.controls.charts;

/**
 * Where an axis draws its labels relative to the plot.
 */
public enum AxisLabelsLocation
{
	OUTSIDEBOTTOM,
	OUTSIDELEFT,
	OUTSIDERIGHT,
	INSIDELEFT,
	INSIDERIGHT
}
