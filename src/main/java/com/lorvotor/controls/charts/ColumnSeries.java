package com.lorvotor.controls.charts;

import com.lorvotor.Caster;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;

/**
 * A category series drawn as columns that rise from zero, with a marker on each column. Columns
 * prefer MODE2; the column series of one axis stand side by side in each category.
 */
public class ColumnSeries extends CategorySeriesImplementation
{
	private AxisImplementation _xAxis;
	private AxisImplementation _yAxis;

	public ColumnSeries()
	{
		this.setFramePreparer(new CategoryFramePreparer());
	}

	@Override
	protected SeriesView createView()
	{
		return new ColumnSeriesView(this);
	}

	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation categoryAxis)
	{
		return CategoryMode.MODE2;
	}

	/**
	 * Each column is an element of its own.
	 */
	@Override
	protected boolean getHasIndividualElements()
	{
		return true;
	}

	public AxisImplementation getXAxis()
	{
		return this._xAxis;
	}

	public AxisImplementation setXAxis(AxisImplementation value)
	{
		return (this._xAxis = value);
	}

	public AxisImplementation getYAxis()
	{
		return this._yAxis;
	}

	public AxisImplementation setYAxis(AxisImplementation value)
	{
		return (this._yAxis = value);
	}

	@Override
	public AxisImplementation fetchXAxis()
	{
		return this._xAxis;
	}

	@Override
	public AxisImplementation fetchYAxis()
	{
		return this._yAxis;
	}

	@Override
	public boolean updateNumericAxisRange()
	{
		NumericAxisBaseImplementation yAxis = Caster.dynamicCast(this.fetchYAxis(), NumericAxisBaseImplementation.class);
		return yAxis != null && yAxis.updateRange();
	}

	@Override
	public double getCategoryWidth()
	{
		return this.getCategoryAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport());
	}

	/**
	 * The width of a column in the view: 80% of the category, shared by the clustered series.
	 */
	private double getColumnWidth(SeriesView view)
	{
		CategoryAxisBaseImplementation xAxis = this.getCategoryAxis();
		return xAxis.getCategorySize(view.getWindowRect(), view.getViewport()) * 0.8 / Math.max(1, xAxis.getMode2SeriesCount());
	}

	/**
	 * How far this series' columns stand from the category's centre, by its place among the
	 * clustered series.
	 */
	@Override
	public double getOffsetValue()
	{
		int clustered = this.getCategoryAxis().getMode2SeriesCount();
		if (clustered < 2 || this.getSeriesViewer() == null)
		{
			return 0;
		}
		return (this.getMode2Index() - (clustered - 1) / 2.0) * this.getColumnWidth(this.getView());
	}

	@Override
	public void prepareFrame(CategoryFrame toPrepare, CategorySeriesView view)
	{
		super.prepareFrame(toPrepare, view);
		this.getFramePreparer(view).prepareFrame(toPrepare, view);
	}

	/**
	 * Builds a column per bucket, from zero to the bucket's farthest value, styled through the
	 * category style override; then places and colours the markers.
	 */
	@Override
	public void renderFrame(CategoryFrame frameToRender, CategorySeriesView view)
	{
		ColumnSeriesView columnView = (ColumnSeriesView)view;
		columnView.clearColumns();
		CategoryAxisBaseImplementation xAxis = this.getCategoryAxis();
		ScalerParams xParams = new ScalerParams(view.getWindowRect(), view.getViewport(), xAxis.getIsInverted());
		float zero = (float)this.fetchYAxis().getScaledValue(0, new ScalerParams(view.getWindowRect(), view.getViewport(), this.fetchYAxis().getIsInverted()));
		double width = this.getColumnWidth(view);
		boolean overrideStyle = this.shouldOverrideCategoryStyle();
		this.renderManager.initCategoryRenderSettings(this, overrideStyle,
			new GetCategoryItemsHandler()
			{
				@Override
				public Object[] invoke(int param1, int param2)
				{
					return ColumnSeries.this.getCategoryItems(param1, param2);
				}
			},
			this.getBucketSize(view), this.getFirstBucket(view));
		for (int i = 0; i < frameToRender.buckets.getCount(); i++)
		{
			float[] bucket = frameToRender.buckets.get(i);
			Brush fill = this.getBrush();
			Brush outline = this.getOutline();
			if (overrideStyle)
			{
				this.performCategoryStyleOverride(frameToRender.buckets, i, this.getBucketSize(view), xAxis, xParams, view.getIsThumbnailView());
				fill = this.renderManager.getActualFill();
				outline = this.renderManager.getActualOutline();
			}
			float top = Math.min(zero, Math.min(bucket[1], bucket[2]));
			float bottom = Math.max(zero, Math.max(bucket[1], bucket[2]));
			columnView.addColumn(new Rect(bucket[0] - width / 2, top, width, bottom - top), fill, outline);
		}
		view.positionMarkers(frameToRender);
		this.colorizeMarkers(view, frameToRender);
		super.renderFrame(frameToRender, view);
	}

	@Override
	public void clearRendering(boolean clearMarkers, SeriesView view)
	{
		super.clearRendering(clearMarkers, view);
		((ColumnSeriesView)view).clearColumns();
	}
}
