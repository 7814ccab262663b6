package com.lorvotor.controls.charts;

import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.controls.TextBlock;
import com.lorvotor.system.uicore.media.GeometryCollection;

/**
 * Base of the axes: maps values to viewport pixels and back, and knows the series that use it.
 * A value's place on the axis is a fraction of its range, seen through the window rect.
 */
public abstract class AxisImplementation
{
	protected final List__1<SeriesImplementation> directSeries = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
	private SeriesViewer _seriesViewer;
	private boolean _isInverted;
	private AxisLabelSettings _labelSettings;
	private TitleSettings _titleSettings;
	private final TextBlock _titleTextBlock = new TextBlock();
	private double _tickLength = 5;

	public SeriesViewer getSeriesViewer()
	{
		return this._seriesViewer;
	}

	public SeriesViewer setSeriesViewer(SeriesViewer value)
	{
		return (this._seriesViewer = value);
	}

	public boolean getIsInverted()
	{
		return this._isInverted;
	}

	public boolean setIsInverted(boolean value)
	{
		return (this._isInverted = value);
	}

	public AxisLabelSettings getLabelSettings()
	{
		return this._labelSettings;
	}

	public AxisLabelSettings setLabelSettings(AxisLabelSettings value)
	{
		return (this._labelSettings = value);
	}

	public TitleSettings getTitleSettings()
	{
		return this._titleSettings;
	}

	public TitleSettings setTitleSettings(TitleSettings value)
	{
		return (this._titleSettings = value);
	}

	/**
	 * The title's text block, or null when the title settings give no text.
	 */
	public TextBlock getTitleTextBlock()
	{
		if (this._titleSettings == null || this._titleSettings.getText() == null || this._titleSettings.getText().isEmpty())
		{
			return null;
		}
		this._titleTextBlock.setText(this._titleSettings.getText());
		return this._titleTextBlock;
	}

	public double setTickLength(double value)
	{
		return (this._tickLength = value);
	}

	public double getActualTickLength()
	{
		return this._tickLength;
	}

	/**
	 * Whether the label settings give the panel's extent.
	 */
	public boolean hasUserExtent()
	{
		return this._labelSettings != null && !Double.isNaN(this._labelSettings.getExtent());
	}

	/**
	 * Clears the tick geometry.
	 */
	public void clearMarks(GeometryCollection geometry)
	{
		geometry.clear();
	}

	public abstract boolean getIsVertical();

	/**
	 * The viewport position of an unscaled value.
	 */
	public abstract double getScaledValue(double unscaledValue, ScalerParams p);

	/**
	 * The unscaled value at a viewport position.
	 */
	public abstract double getUnscaledValue(double scaledValue, ScalerParams p);

	public void registerSeries(SeriesImplementation series)
	{
		if (!this.directSeries.contains(series))
		{
			this.directSeries.add(series);
		}
	}

	public void deregisterSeries(SeriesImplementation series)
	{
		this.directSeries.remove(series);
	}

	/**
	 * Override in derived axes that draw labels.
	 */
	public void renderAxis(boolean animate)
	{
	}

	/**
	 * The viewport position of a fraction of the axis' range: left to right, or bottom to top on
	 * a vertical axis (reversed when inverted).
	 */
	protected double scaleFraction(double fraction, ScalerParams p)
	{
		double f = p.isInverted ? 1 - fraction : fraction;
		if (this.getIsVertical())
		{
			return p.viewport._top + p.viewport._height * (1 - f - p.windowRect._top) / p.windowRect._height;
		}
		return p.viewport._left + p.viewport._width * (f - p.windowRect._left) / p.windowRect._width;
	}

	/**
	 * The fraction of the axis' range at a viewport position.
	 */
	protected double unscaleFraction(double scaledValue, ScalerParams p)
	{
		double f = this.getIsVertical()
			? 1 - (p.windowRect._top + (scaledValue - p.viewport._top) / p.viewport._height * p.windowRect._height)
			: p.windowRect._left + (scaledValue - p.viewport._left) / p.viewport._width * p.windowRect._width;
		return p.isInverted ? 1 - f : f;
	}
}
