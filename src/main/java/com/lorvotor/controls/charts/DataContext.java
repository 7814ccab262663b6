/*
 * Holds what one marker shows and how it is painted; each setter returns the value it stored.
 * CategorySeriesRenderManager sets the item brush, and sets it to null when marker style overrides
 * are off.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.media.Brush;

/**
 * What a marker shows: its series and item, the brush the item asks for, and the fill, outline
 * and thickness it is drawn with.
 */
public class DataContext
{
	private SeriesImplementation _series;
	private Object _item;
	private Brush _itemBrush;
	private Brush _actualItemBrush;
	private Brush _outline;
	/**
	 * Stays 0.0 until set.
	 */
	private double _thickness;

	public SeriesImplementation getSeries()
	{
		return this._series;
	}

	public SeriesImplementation setSeries(SeriesImplementation value)
	{
		return (this._series = value);
	}

	public Object getItem()
	{
		return this._item;
	}

	public Object setItem(Object value)
	{
		return (this._item = value);
	}

	public Brush getItemBrush()
	{
		return this._itemBrush;
	}

	public Brush setItemBrush(Brush value)
	{
		return (this._itemBrush = value);
	}

	public Brush getActualItemBrush()
	{
		return this._actualItemBrush;
	}

	public Brush setActualItemBrush(Brush value)
	{
		return (this._actualItemBrush = value);
	}

	public Brush getOutline()
	{
		return this._outline;
	}

	public Brush setOutline(Brush value)
	{
		return (this._outline = value);
	}

	public double getThickness()
	{
		return this._thickness;
	}

	public double setThickness(double value)
	{
		return (this._thickness = value);
	}
}
