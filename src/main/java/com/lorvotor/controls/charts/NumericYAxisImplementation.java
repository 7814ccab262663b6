package com.lorvotor.controls.charts;

/**
 * A vertical numeric axis.
 */
public class NumericYAxisImplementation extends NumericAxisBaseImplementation
{
	@Override
	public boolean getIsVertical()
	{
		return true;
	}
}
