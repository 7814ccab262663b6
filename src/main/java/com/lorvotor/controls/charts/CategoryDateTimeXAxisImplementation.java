/*
 * Maps Date items to axis positions by their millisecond time. Setting the items sorts their
 * indices by date, and the earliest and latest dates give the minimum and range. The base axis
 * turns the fraction from that minimum and range into pixels and back. The items themselves keep
 * their list order.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.Rect;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A horizontal category axis whose items are dates: each item stands at its date, between the
 * earliest and the latest, whatever the order of the items.
 */
public class CategoryDateTimeXAxisImplementation extends CategoryAxisBaseImplementation implements ISortingAxis
{
	/**
	 * Item indices in date order. This must stay in step with cachedItemsCount, because the
	 * minimum and range read its first and last entries.
	 */
	private int[] _sortedIndices = new int[0];

	@Override
	public List<?> setItemsSource(final List<?> value)
	{
		Integer[] order = new Integer[value != null ? value.size() : 0];
		for (int i = 0; i < order.length; i++)
		{
			order[i] = i;
		}
		// Arrays.sort on objects is stable, so items with equal dates keep their list order; an
		// item that is not a Date fails the cast in this comparator.
		Arrays.sort(order, new Comparator<Integer>()
		{
			@Override
			public int compare(Integer a, Integer b)
			{
				return ((Date)value.get(a)).compareTo((Date)value.get(b));
			}
		});
		this._sortedIndices = new int[order.length];
		for (int i = 0; i < order.length; i++)
		{
			this._sortedIndices[i] = order[i];
		}
		return super.setItemsSource(value);
	}

	@Override
	public boolean getIsSorting()
	{
		return true;
	}

	@Override
	public int[] getSortedIndices()
	{
		return this._sortedIndices;
	}

	/**
	 * The item's date in milliseconds.
	 */
	@Override
	public double getUnscaledValueAt(int index)
	{
		return ((Date)this.getItemsSource().get(index)).getTime();
	}

	@Override
	public int getIndexClosestToUnscaledValue(double unscaledValue)
	{
		int closest = -1;
		for (int i = 0; i < this.cachedItemsCount; i++)
		{
			// The strict comparison keeps the lowest index among equally near items; with no items
			// the result stays -1.
			if (closest == -1 || Math.abs(this.getUnscaledValueAt(i) - unscaledValue) < Math.abs(this.getUnscaledValueAt(closest) - unscaledValue))
			{
				closest = i;
			}
		}
		return closest;
	}

	private double getMinimum()
	{
		return this.cachedItemsCount > 0 ? this.getUnscaledValueAt(this._sortedIndices[0]) : 0;
	}

	private double getRange()
	{
		double range = this.cachedItemsCount > 0 ? this.getUnscaledValueAt(this._sortedIndices[this.cachedItemsCount - 1]) - this.getMinimum() : 0;
		// A zero range, from one item or all-equal dates, becomes 1 so scaling never divides by
		// zero; times 1000, 3000, 2000 give minimum 1000, range 2000, and 2000 maps to fraction
		// 0.5.
		return range > 0 ? range : 1;
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParams p)
	{
		return this.scaleFraction((unscaledValue - this.getMinimum()) / this.getRange(), p);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParams p)
	{
		return this.getMinimum() + this.unscaleFraction(scaledValue, p) * this.getRange();
	}

	/**
	 * Items stand at their dates whatever the mode.
	 */
	@Override
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewport, CategoryMode mode)
	{
		return this.getUnscaledValue(scaledValue, new ScalerParams(windowRect, viewport, this.getIsInverted()));
	}

	@Override
	public double getCategorySize(Rect windowRect, Rect viewport)
	{
		// For example, a viewport 800 wide, a window 0.5 wide and 4 items give 400 per category;
		// max(1, count) guards an empty axis.
		return viewport._width / windowRect._width / Math.max(1, this.cachedItemsCount);
	}
}
