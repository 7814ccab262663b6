package com.lorvotor.controls.charts;

import android.graphics.Color;

import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.media.Brush;

/**
 * Runs the style overrides of a category series' elements and markers: before the handler it
 * fills the event args with the bucket's item range and default style, after it takes the fill
 * and outline, lighter (halfway to white) where the range is highlighted.
 */
public class CategorySeriesRenderManager
{
	private CategorySeriesImplementation _series;
	private int _firstBucket;
	private int _itemsCount;
	private AssigningCategoryStyleEventArgs _categoryOverrideArgs;
	private AssigningCategoryMarkerStyleEventArgs _categoryMarkerOverrideArgs;
	private Brush _actualFill;
	private Brush _actualOutline;
	private Brush _actualMarkerFill;

	/**
	 * Prepares the element overrides of one frame; without an override there are no args.
	 */
	public void initCategoryRenderSettings(CategorySeriesImplementation series, boolean shouldOverride, GetCategoryItemsHandler getItems, int bucketSize, int firstBucket)
	{
		this._categoryOverrideArgs = shouldOverride ? new AssigningCategoryStyleEventArgs() : null;
		this.init(this._categoryOverrideArgs, series, getItems, firstBucket);
	}

	/**
	 * Prepares the marker overrides of one frame; without an override there are no args.
	 */
	public void initCategoryMarkerRenderSettings(CategorySeriesImplementation series, boolean shouldOverride, GetCategoryItemsHandler getItems, int bucketSize, int firstBucket)
	{
		this._categoryMarkerOverrideArgs = shouldOverride ? new AssigningCategoryMarkerStyleEventArgs() : null;
		this.init(this._categoryMarkerOverrideArgs, series, getItems, firstBucket);
	}

	private void init(AssigningCategoryStyleEventArgs args, CategorySeriesImplementation series, GetCategoryItemsHandler getItems, int firstBucket)
	{
		this._series = series;
		this._firstBucket = firstBucket;
		this._itemsCount = series.getFastItemsSource().getCount();
		if (args != null)
		{
			args.setGetItems(getItems);
		}
	}

	public AssigningCategoryStyleEventArgs getCategoryOverrideArgs()
	{
		return this._categoryOverrideArgs;
	}

	public AssigningCategoryMarkerStyleEventArgs getCategoryMarkerOverrideArgs()
	{
		return this._categoryMarkerOverrideArgs;
	}

	public void prePerformCategoryStyleOverride(List__1<float[]> bucketProps, int i, int bucketSize, CategoryAxisBaseImplementation xAxis, ScalerParams scalerParams, boolean isThumbnailView, boolean isHighlightingEnabled)
	{
		this.prepare(this._categoryOverrideArgs, i, bucketSize, this._series.getBrush(), this._series.getOutline(), isThumbnailView);
	}

	public void prePerformCategoryMarkerStyleOverride(List__1<float[]> bucketProps, int i, int bucketSize, CategoryAxisBaseImplementation xAxis, ScalerParams scalerParams, boolean isThumbnailView, boolean isHighlightingEnabled)
	{
		Brush fill = this._series.getActualMarkerBrush() != null ? this._series.getActualMarkerBrush() : this._series.getBrush();
		this.prepare(this._categoryMarkerOverrideArgs, i, bucketSize, fill, this._series.getActualMarkerOutline(), isThumbnailView);
	}

	/**
	 * Bucket i of the frame holds the items from (firstBucket + i) * bucketSize on.
	 */
	private void prepare(AssigningCategoryStyleEventArgs args, int i, int bucketSize, Brush fill, Brush outline, boolean isThumbnailView)
	{
		int startIndex = (this._firstBucket + i) * bucketSize;
		args.setStartIndex(startIndex);
		args.setEndIndex(Math.min(this._itemsCount - 1, startIndex + bucketSize - 1));
		args.setFill(fill);
		args.setOutline(outline);
		args.setHighlightingInfo(null);
		args.setIsThumbnail(isThumbnailView);
	}

	public void postPerformCategoryStyleOverride(HighlightingInfo highlightingInfo, boolean isThumbnailView, boolean isHighlightingEnabled)
	{
		this._actualFill = highlight(this._categoryOverrideArgs.getFill(), highlightingInfo);
		this._actualOutline = this._categoryOverrideArgs.getOutline();
	}

	public void postPerformCategoryMarkerStyleOverride(HighlightingInfo highlightingInfo, boolean isThumbnailView, boolean isHighlightingEnabled)
	{
		this._actualMarkerFill = highlight(this._categoryMarkerOverrideArgs.getFill(), highlightingInfo);
	}

	private static Brush highlight(Brush fill, HighlightingInfo highlightingInfo)
	{
		if (fill == null || highlightingInfo == null)
		{
			return fill;
		}
		int c = fill.getColor();
		return new Brush(Color.argb(Color.alpha(c), (Color.red(c) + 255) / 2, (Color.green(c) + 255) / 2, (Color.blue(c) + 255) / 2));
	}

	/**
	 * The fill of the element last overridden.
	 */
	public Brush getActualFill()
	{
		return this._actualFill;
	}

	/**
	 * The outline of the element last overridden.
	 */
	public Brush getActualOutline()
	{
		return this._actualOutline;
	}

	/**
	 * Gives the marker the overridden fill as its item brush; without marker overrides it keeps
	 * the series' marker brush.
	 */
	public void setCategoryMarkerAppearance(Marker marker, DataContext dataContext)
	{
		dataContext.setItemBrush(this._categoryMarkerOverrideArgs != null ? this._actualMarkerFill : null);
	}
}
