package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.controls.ContentControl;

/**
 * A marker of a series: centred on its canvas position, it shows its DataContext through its
 * template; it stands for the frame bucket markerBucket.
 */
public class Marker extends ContentControl
{
	public double renderOffsetX;
	public double renderOffsetY;
	private int _markerBucket;

	public int getMarkerBucket()
	{
		return this._markerBucket;
	}

	public int setMarkerBucket(int value)
	{
		return (this._markerBucket = value);
	}
}
