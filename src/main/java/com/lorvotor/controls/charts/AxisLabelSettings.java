/*
 * Plain option holder read by the axis and its label panel: a null location makes the panel use
 * its default, a non-NaN extent counts as a user extent, and the one padding is every side's
 * margin.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.HorizontalAlignment;
import com.lorvotor.system.uicore.Visibility;

/**
 * How an axis shows its labels: their angle (when the user gave one), the panel's extent (NaN to
 * fit the labels), location, horizontal alignment, padding on every side, and visibility.
 */
public class AxisLabelSettings
{
	private double _angle;
	/**
	 * Set by setAngle and never cleared, so it tells an angle of 0 the user gave from the default
	 * 0.
	 */
	private boolean _hasUserAngle;
	/**
	 * The NaN default means the axis reports no user extent; any number, even 0, counts as one.
	 */
	private double _extent = Double.NaN;
	private AxisLabelsLocation _location;
	private HorizontalAlignment _horizontalAlignment = HorizontalAlignment.CENTER;
	private double _padding;
	private Visibility _visibility = Visibility.VISIBLE;

	public double getAngle()
	{
		return this._angle;
	}

	public double setAngle(double value)
	{
		this._hasUserAngle = true;
		return (this._angle = value);
	}

	public boolean hasUserAngle()
	{
		return this._hasUserAngle;
	}

	public double getExtent()
	{
		return this._extent;
	}

	public double setExtent(double value)
	{
		return (this._extent = value);
	}

	public AxisLabelsLocation getLocation()
	{
		return this._location;
	}

	public AxisLabelsLocation setLocation(AxisLabelsLocation value)
	{
		return (this._location = value);
	}

	public HorizontalAlignment getHorizontalAlignment()
	{
		return this._horizontalAlignment;
	}

	public HorizontalAlignment setHorizontalAlignment(HorizontalAlignment value)
	{
		return (this._horizontalAlignment = value);
	}

	public double getPadding()
	{
		return this._padding;
	}

	public double setPadding(double value)
	{
		return (this._padding = value);
	}

	public Visibility getVisibility()
	{
		return this._visibility;
	}

	public Visibility setVisibility(Visibility value)
	{
		return (this._visibility = value);
	}
}
