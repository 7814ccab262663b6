package com.lorvotor.controls.charts;

import com.lorvotor.Caster;
import com.lorvotor.IFastItemsSource;
import com.lorvotor.system.uicore.Rect;

/**
 * Groups the items in view into buckets of bucketSize items, so that no more buckets are drawn
 * than the viewport has room for. A bucketSize of 0 means nothing can be drawn.
 */
public class CategoryBucketCalculator
{
	public int firstBucket;
	public int lastBucket;
	public int bucketSize;

	private final CategorySeriesView _view;

	public CategoryBucketCalculator(CategorySeriesView view)
	{
		this._view = view;
	}

	/**
	 * Finds the items in view and groups them, about resolution pixels to a bucket. A sorting axis
	 * keeps every item, one to a bucket.
	 */
	public void calculateBuckets(double resolution)
	{
		this.bucketSize = 0;
		CategorySeriesImplementation series = this._view.getCategoryModel();
		CategoryAxisBaseImplementation xAxis = Caster.dynamicCast(series.fetchXAxis(), CategoryAxisBaseImplementation.class);
		IFastItemsSource items = series.getFastItemsSource();
		Rect windowRect = this._view.getWindowRect();
		Rect viewport = this._view.getViewport();
		if (xAxis == null || items == null || windowRect.getIsEmpty() || viewport.getIsEmpty())
		{
			return;
		}
		int count = Math.min(items.getCount(), xAxis.cachedItemsCount);
		int first = 0;
		int last = count - 1;
		if (!xAxis.getIsSorting())
		{
			// Items in MODE0 stand on whole values; in the other modes item i fills [i, i + 1).
			CategoryMode mode = xAxis.getCategoryMode();
			double start = xAxis.getUnscaledValue(viewport._left, windowRect, viewport, mode);
			double end = xAxis.getUnscaledValue(viewport._right, windowRect, viewport, mode);
			first = Math.max(first, (int)Math.floor(Math.min(start, end)));
			last = Math.min(last, (int)Math.ceil(Math.max(start, end)) - (mode == CategoryMode.MODE0 ? 0 : 1));
		}
		if (first > last)
		{
			return;
		}
		this.bucketSize = xAxis.getIsSorting() ? 1 : Math.max(1, (int)Math.floor(resolution * (last - first + 1) / viewport._width));
		this.firstBucket = first / this.bucketSize;
		this.lastBucket = last / this.bucketSize;
	}

	/**
	 * The index of the first item of the bucket; on a sorting axis, the item at that place in
	 * sorted order.
	 */
	public int getItemIndex(int bucket)
	{
		ISortingAxis sortingAxis = Caster.dynamicCast(this._view.getCategoryModel().fetchXAxis(), ISortingAxis.class);
		return sortingAxis != null ? sortingAxis.getSortedIndices()[bucket] : bucket * this.bucketSize;
	}
}
