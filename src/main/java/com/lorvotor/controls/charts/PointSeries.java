/*
 * Keeps its own x and y axes and returns them from fetchXAxis and fetchYAxis, so the base series
 * works with whatever axes were set here. Only a numeric y axis has its range recomputed from the
 * items. Each frame is first prepared by the base and then by the frame preparer, and rendering
 * places and colours the markers before the base renders the frame.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.Caster;

/**
 * A category series drawn as markers only. It keeps the base defaults: MODE0, and the whole
 * series highlighted at once.
 */
public class PointSeries extends CategorySeriesImplementation
{
	private AxisImplementation _xAxis;
	private AxisImplementation _yAxis;

	public PointSeries()
	{
		this.setFramePreparer(new CategoryFramePreparer());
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
		// When the cast gives null, nothing is updated and false is returned; otherwise the result
		// is whether updateRange moved the minimum or maximum.
		NumericAxisBaseImplementation yAxis = Caster.dynamicCast(this.fetchYAxis(), NumericAxisBaseImplementation.class);
		return yAxis != null && yAxis.updateRange();
	}

	@Override
	public double getCategoryWidth()
	{
		// The width comes from the category axis, measured against the main view's window rect and
		// viewport.
		return this.getCategoryAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport());
	}

	/**
	 * Points stand at the category itself.
	 */
	@Override
	public double getOffsetValue()
	{
		return 0;
	}

	@Override
	public void prepareFrame(CategoryFrame toPrepare, CategorySeriesView view)
	{
		super.prepareFrame(toPrepare, view);
		// This runs after the base preparation, so the preparer works on a frame the base has
		// already filled.
		this.getFramePreparer(view).prepareFrame(toPrepare, view);
	}

	@Override
	public void renderFrame(CategoryFrame frameToRender, CategorySeriesView view)
	{
		// Markers are positioned from this frame before they are coloured.
		view.positionMarkers(frameToRender);
		this.colorizeMarkers(view, frameToRender);
		super.renderFrame(frameToRender, view);
	}
}
