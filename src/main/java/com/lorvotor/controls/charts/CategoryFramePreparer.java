package com.lorvotor.controls.charts;

import com.lorvotor.Caster;
import com.lorvotor.IFastItemsSource;

/**
 * Fills a frame from a category series' items: one bucket per bucket of the view's calculator,
 * holding the scaled x (offset by the series' offset value at the view's scale), the scaled low
 * value and the scaled high value of the bucket's items.
 */
public class CategoryFramePreparer
{
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		CategoryBucketCalculator calculator = view.getBucketCalculator();
		if (calculator.bucketSize < 1)
		{
			return;
		}
		CategorySeriesImplementation series = view.getCategoryModel();
		CategoryAxisBaseImplementation xAxis = (CategoryAxisBaseImplementation)series.fetchXAxis();
		AxisImplementation yAxis = series.fetchYAxis();
		ScalerParams xParams = new ScalerParams(view.getWindowRect(), view.getViewport(), xAxis.getIsInverted());
		ScalerParams yParams = new ScalerParams(view.getWindowRect(), view.getViewport(), yAxis.getIsInverted());
		ISortingAxis sortingAxis = Caster.dynamicCast(xAxis, ISortingAxis.class);
		IFastItemsSource items = series.getFastItemsSource();
		int lastItem = Math.min(items.getCount(), xAxis.cachedItemsCount) - 1;
		// Outside MODE0 an item is centred in its slot.
		double centre = xAxis.getCategoryMode() == CategoryMode.MODE0 ? 0 : 0.5;
		// The series' offset is in the main view's pixels: scale it to this view's categories.
		double offset = series.getOffsetValue();
		if (offset != 0)
		{
			offset *= xAxis.getCategorySize(view.getWindowRect(), view.getViewport()) / series.getCategoryWidth();
		}
		for (int bucket = calculator.firstBucket; bucket <= calculator.lastBucket; bucket++)
		{
			int first = calculator.getItemIndex(bucket);
			int last = sortingAxis != null ? first : Math.min(lastItem, first + calculator.bucketSize - 1);
			double low = Double.POSITIVE_INFINITY;
			double high = Double.NEGATIVE_INFINITY;
			for (int i = first; i <= last; i++)
			{
				double value = ((Number)items.getItem(i)).doubleValue();
				low = Math.min(low, value);
				high = Math.max(high, value);
			}
			double x = sortingAxis != null ? sortingAxis.getUnscaledValueAt(first) : (first + last) / 2.0 + centre;
			frame.buckets.add(new float[] { (float)(xAxis.getScaledValue(x, xParams) + offset), (float)yAxis.getScaledValue(low, yParams), (float)yAxis.getScaledValue(high, yParams) });
		}
	}
}
