package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.Rect;

import java.util.List;

/**
 * A category axis: its items stand side by side, in MODE0 on the edges of n - 1 equal intervals,
 * in the other modes centred in n equal slots. It takes MODE2 when one of its series prefers it.
 */
public abstract class CategoryAxisBaseImplementation extends AxisImplementation
{
	/**
	 * The number of items in the items source.
	 */
	public int cachedItemsCount;

	private List<?> _itemsSource;

	public List<?> getItemsSource()
	{
		return this._itemsSource;
	}

	/**
	 * Sets the categories and re-renders the axis' series.
	 */
	public List<?> setItemsSource(List<?> value)
	{
		this._itemsSource = value;
		this.cachedItemsCount = value != null ? value.size() : 0;
		for (int i = 0; i < this.directSeries.getCount(); i++)
		{
			this.directSeries.get(i).renderSeries(false);
		}
		return value;
	}

	public boolean getIsSorting()
	{
		return false;
	}

	@Override
	public boolean getIsVertical()
	{
		return false;
	}

	/**
	 * The number of the axis' series that prefer MODE2; they are clustered side by side.
	 */
	public int getMode2SeriesCount()
	{
		int count = 0;
		for (int i = 0; i < this.directSeries.getCount(); i++)
		{
			SeriesImplementation series = this.directSeries.get(i);
			if (series instanceof IHasCategoryModePreference && ((IHasCategoryModePreference)series).modePreference(this) == CategoryMode.MODE2)
			{
				count++;
			}
		}
		return count;
	}

	public CategoryMode getCategoryMode()
	{
		return this.getMode2SeriesCount() > 0 ? CategoryMode.MODE2 : CategoryMode.MODE0;
	}

	private double getItemSpan(CategoryMode mode)
	{
		return Math.max(1, mode == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount);
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParams p)
	{
		return this.scaleFraction(unscaledValue / this.getItemSpan(this.getCategoryMode()), p);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParams p)
	{
		return this.unscaleFraction(scaledValue, p) * this.getItemSpan(this.getCategoryMode());
	}

	/**
	 * The unscaled value at a viewport position in the mode, on this axis' own direction.
	 */
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewport, CategoryMode mode)
	{
		return this.unscaleFraction(scaledValue, new ScalerParams(windowRect, viewport, this.getIsInverted())) * this.getItemSpan(mode);
	}

	/**
	 * The width in pixels of one category in the viewport.
	 */
	public double getCategorySize(Rect windowRect, Rect viewport)
	{
		return viewport._width / windowRect._width / this.getItemSpan(this.getCategoryMode());
	}
}
