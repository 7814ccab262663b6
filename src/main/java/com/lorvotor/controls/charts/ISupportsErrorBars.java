package com.lorvotor.controls.charts;

/**
 * A series that names the axes its error bars are measured on.
 */
public interface ISupportsErrorBars
{
	AxisImplementation getErrorBarsXAxis();

	AxisImplementation getErrorBarsYAxis();
}
