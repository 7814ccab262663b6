package com.lorvotor.controls.charts;

/**
 * Where a label stands along its axis, in viewport pixels.
 */
public class LabelPosition
{
	private final double _value;

	public LabelPosition(double value)
	{
		this._value = value;
	}

	public double getValue()
	{
		return this._value;
	}
}
