package com.lorvotor.controls.charts;

/**
 * Where an axis title stands beside a vertical axis; AUTO lets the viewer choose.
 */
public enum AxisTitlePosition
{
	AUTO,
	LEFT,
	RIGHT
}
