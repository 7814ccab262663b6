package com.lorvotor.controls.charts;

/**
 * An axis whose items stand at their own values, in sorted order rather than in item order.
 */
public interface ISortingAxis
{
	/**
	 * The index of the item whose value is nearest the unscaled value, or -1 without items.
	 */
	int getIndexClosestToUnscaledValue(double unscaledValue);

	/**
	 * The item indices in the order of their values.
	 */
	int[] getSortedIndices();

	/**
	 * The unscaled value of the item at the index.
	 */
	double getUnscaledValueAt(int index);
}
