package com.lorvotor.controls.charts;

import com.lorvotor.IFastItemsSource;

/**
 * A numeric axis. Its actual range runs from the smallest to the largest value of its series (a
 * column series counts zero too, as its columns rise from it), widened to whole multiples of a
 * tick interval of 1, 2 or 5 times a power of ten that gives at most ten intervals. An empty
 * range (all values equal) stays empty.
 */
public abstract class NumericAxisBaseImplementation extends AxisImplementation
{
	private double _actualMinimumValue;
	private double _actualMaximumValue;
	private double _actualInterval;

	public double getActualMinimumValue()
	{
		return this._actualMinimumValue;
	}

	public double getActualMaximumValue()
	{
		return this._actualMaximumValue;
	}

	public double getActualInterval()
	{
		return this._actualInterval;
	}

	@Override
	public void registerSeries(SeriesImplementation series)
	{
		super.registerSeries(series);
		this.updateRange();
	}

	@Override
	public void deregisterSeries(SeriesImplementation series)
	{
		super.deregisterSeries(series);
		this.updateRange();
	}

	/**
	 * Recomputes the actual range from the series' values.
	 * @return Whether the range changed.
	 */
	public boolean updateRange()
	{
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (int s = 0; s < this.directSeries.getCount(); s++)
		{
			SeriesImplementation series = this.directSeries.get(s);
			IFastItemsSource items = series.getFastItemsSource();
			for (int i = 0; items != null && i < items.getCount(); i++)
			{
				double value = ((Number)items.getItem(i)).doubleValue();
				min = Math.min(min, value);
				max = Math.max(max, value);
			}
			if (series instanceof ColumnSeries)
			{
				min = Math.min(min, 0);
				max = Math.max(max, 0);
			}
		}
		double interval = 0;
		if (min > max)
		{
			min = max = 0;
		}
		else if (max > min)
		{
			double magnitude = Math.pow(10, Math.floor(Math.log10((max - min) / 10)));
			for (double step : new double[] { 1, 2, 5, 10 })
			{
				interval = step * magnitude;
				if ((max - min) / interval <= 10)
				{
					break;
				}
			}
			min = Math.floor(min / interval) * interval;
			max = Math.ceil(max / interval) * interval;
		}
		boolean changed = min != this._actualMinimumValue || max != this._actualMaximumValue;
		this._actualMinimumValue = min;
		this._actualMaximumValue = max;
		this._actualInterval = interval;
		return changed;
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParams p)
	{
		return this.scaleFraction((unscaledValue - this._actualMinimumValue) / (this._actualMaximumValue - this._actualMinimumValue), p);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParams p)
	{
		return this._actualMinimumValue + this.unscaleFraction(scaledValue, p) * (this._actualMaximumValue - this._actualMinimumValue);
	}
}
