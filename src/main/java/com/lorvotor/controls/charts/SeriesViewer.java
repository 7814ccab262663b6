package com.lorvotor.controls.charts;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lorvotor.Caster;
import com.lorvotor.TypeInfo;
import com.lorvotor.system.Point;
import com.lorvotor.system.collections.generic.IEnumerable__1;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;

/**
 * The chart: it holds axes and series, lays out the plot viewport on its surface beside the
 * vertical axes' label panels, hands window rect and viewport to the series, and draws the whole
 * chart.
 */
public class SeriesViewer
{
	private final List__1<AxisImplementation> _axes = new List__1<AxisImplementation>(new TypeInfo(AxisImplementation.class));
	private final List__1<SeriesImplementation> _series = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
	private final HighlightingManager _highlightingManager = new HighlightingManager(this);
	private RenderSurface _surface;
	private Rect _windowRect = new Rect(0, 0, 1, 1);
	private Rect _viewport = new Rect(0, 0, 0, 0);
	private boolean _justZoomed;
	private String _font = "12px sans-serif";
	private Brush _fontBrush = new Brush(Color.BLACK);
	private String _defaultVerticalAxisFont;
	private Brush _defaultVerticalAxisColor;

	private final DataTemplate _circleMarkerTemplate = MarkerTemplates.create(0, 1, 0);
	private final DataTemplate _triangleMarkerTemplate = MarkerTemplates.create(3, 1, 0);
	private final DataTemplate _pyramidMarkerTemplate = MarkerTemplates.create(3, 1, 180);
	private final DataTemplate _squareMarkerTemplate = MarkerTemplates.create(4, 1, 45);
	private final DataTemplate _diamondMarkerTemplate = MarkerTemplates.create(4, 1, 0);
	private final DataTemplate _pentagonMarkerTemplate = MarkerTemplates.create(5, 1, 0);
	private final DataTemplate _hexagonMarkerTemplate = MarkerTemplates.create(6, 1, 0);
	private final DataTemplate _tetragramMarkerTemplate = MarkerTemplates.create(4, 0.4, 0);
	private final DataTemplate _pentagramMarkerTemplate = MarkerTemplates.create(5, 0.4, 0);
	private final DataTemplate _hexagramMarkerTemplate = MarkerTemplates.create(6, 0.5, 0);

	public IEnumerable__1<SeriesImplementation> getSeries()
	{
		return this._series;
	}

	public void addAxis(AxisImplementation axis)
	{
		this._axes.add(axis);
		axis.setSeriesViewer(this);
	}

	/**
	 * Adds a series whose axes are set: it gets the window rect and viewport, then joins.
	 */
	public void addSeries(SeriesImplementation series)
	{
		this._series.add(series);
		series.updateWindowRect(this._windowRect);
		series.updateViewport(this._viewport);
		series.onApplyTemplate();
		series.setSeriesViewer(this);
	}

	/**
	 * Takes a series out, which deregisters it from its axes, and redraws.
	 */
	public void removeSeries(SeriesImplementation series)
	{
		this._series.remove(series);
		series.setSeriesViewer(null);
		this.redraw();
	}

	public RenderSurface getSurface()
	{
		return this._surface;
	}

	/**
	 * Sets the surface to draw on, lays the chart out on it and draws it.
	 */
	public RenderSurface setSurface(RenderSurface value)
	{
		this._surface = value;
		this.layout();
		return value;
	}

	public Rect getWindowRect()
	{
		return this._windowRect;
	}

	/**
	 * Zooms to the window rect (fractions of the whole chart) and re-renders.
	 */
	public Rect setWindowRect(Rect value)
	{
		this._windowRect = value;
		this._justZoomed = true;
		for (int i = 0; i < this._series.getCount(); i++)
		{
			this._series.get(i).updateWindowRect(value);
		}
		this.layout();
		this._justZoomed = false;
		return value;
	}

	/**
	 * True while the viewer handles a window rect change.
	 */
	public boolean justZoomed()
	{
		return this._justZoomed;
	}

	public Rect getViewport()
	{
		return this._viewport;
	}

	/**
	 * Places the plot viewport on the surface, hands it to the series and redraws.
	 */
	public void layout()
	{
		if (this._surface == null)
		{
			return;
		}
		double height = this._surface.getHeight();
		Rect plot = new Rect(0, 0, this._surface.getWidth(), height);
		double left = 0;
		double right = plot._width;
		// Outside labels take room beside the plot: each panel is measured once to know its
		// extent, then placed.
		for (int i = 0; i < this._axes.getCount(); i++)
		{
			VerticalAxisLabelPanel panel = this.getLabelPanel(this._axes.get(i));
			if (panel == null)
			{
				continue;
			}
			((NumericYAxisImplementation)this._axes.get(i)).updateLabels(this._windowRect, plot);
			panel.setViewportRect(plot);
			panel.setLabelViewport(new Rect(0, 0, 0, height));
			panel.layoutLabels();
			double extent = Double.isNaN(panel.actualExtent) ? 0 : panel.actualExtent;
			if (panel.getActualLabelLocation() == AxisLabelsLocation.OUTSIDELEFT)
			{
				panel.setLabelViewport(new Rect(left, 0, extent, height));
				left += extent;
			}
			else if (panel.getActualLabelLocation() == AxisLabelsLocation.OUTSIDERIGHT)
			{
				right -= extent;
				panel.setLabelViewport(new Rect(right, 0, extent, height));
			}
		}
		this._viewport = new Rect(left, 0, right - left, height);
		for (int i = 0; i < this._axes.getCount(); i++)
		{
			VerticalAxisLabelPanel panel = this.getLabelPanel(this._axes.get(i));
			if (panel == null)
			{
				continue;
			}
			// Inside labels stand over the plot's edge.
			if (panel.getActualLabelLocation() == AxisLabelsLocation.INSIDELEFT)
			{
				panel.setLabelViewport(new Rect(left, 0, panel.actualExtent, height));
			}
			else if (panel.getActualLabelLocation() == AxisLabelsLocation.INSIDERIGHT)
			{
				panel.setLabelViewport(new Rect(right - panel.actualExtent, 0, panel.actualExtent, height));
			}
			panel.setViewportRect(this._viewport);
			panel.layoutLabels();
		}
		for (int i = 0; i < this._series.getCount(); i++)
		{
			this._series.get(i).updateViewport(this._viewport);
		}
		this.redraw();
	}

	private VerticalAxisLabelPanel getLabelPanel(AxisImplementation axis)
	{
		NumericYAxisImplementation yAxis = Caster.dynamicCast(axis, NumericYAxisImplementation.class);
		return yAxis != null ? yAxis.getLabelPanel() : null;
	}

	/**
	 * Draws the whole chart on the surface: background, label panels, then each series.
	 */
	public void redraw()
	{
		if (this._surface == null)
		{
			return;
		}
		Canvas canvas = this._surface.getCanvas();
		canvas.drawColor(Color.WHITE);
		for (int i = 0; i < this._axes.getCount(); i++)
		{
			VerticalAxisLabelPanel panel = this.getLabelPanel(this._axes.get(i));
			if (panel != null)
			{
				panel.getView().render(canvas);
			}
		}
		for (int i = 0; i < this._series.getCount(); i++)
		{
			this._series.get(i).getView().render(canvas);
		}
	}

	/**
	 * Moves the pointer to a position on the surface; what is under it is highlighted.
	 */
	public Point setPointerPosition(Point value)
	{
		if (!this._viewport.getIsEmpty())
		{
			this._highlightingManager.updateHighlights(new Point(
				this._windowRect._left + (value.getX() - this._viewport._left) / this._viewport._width * this._windowRect._width,
				this._windowRect._top + (value.getY() - this._viewport._top) / this._viewport._height * this._windowRect._height));
		}
		return value;
	}

	/**
	 * A vertical axis' title stands on the side of its labels.
	 */
	public AxisTitlePosition getDefaultVerticalAxisTitlePosition(AxisImplementation axis)
	{
		VerticalAxisLabelPanel panel = this.getLabelPanel(axis);
		AxisLabelsLocation location = panel != null ? panel.getActualLabelLocation() : AxisLabelsLocation.OUTSIDELEFT;
		return location == AxisLabelsLocation.OUTSIDERIGHT || location == AxisLabelsLocation.INSIDERIGHT ? AxisTitlePosition.RIGHT : AxisTitlePosition.LEFT;
	}

	public HighlightingManager getHighlightingManager()
	{
		return this._highlightingManager;
	}

	public String getFont()
	{
		return this._font;
	}

	public String setFont(String value)
	{
		return (this._font = value);
	}

	public Brush getFontBrush()
	{
		return this._fontBrush;
	}

	public Brush setFontBrush(Brush value)
	{
		return (this._fontBrush = value);
	}

	public String getDefaultVerticalAxisFont()
	{
		return this._defaultVerticalAxisFont;
	}

	public String setDefaultVerticalAxisFont(String value)
	{
		return (this._defaultVerticalAxisFont = value);
	}

	public Brush getDefaultVerticalAxisColor()
	{
		return this._defaultVerticalAxisColor;
	}

	public Brush setDefaultVerticalAxisColor(Brush value)
	{
		return (this._defaultVerticalAxisColor = value);
	}

	public DataTemplate getCircleMarkerTemplate()
	{
		return this._circleMarkerTemplate;
	}

	public DataTemplate getTriangleMarkerTemplate()
	{
		return this._triangleMarkerTemplate;
	}

	public DataTemplate getPyramidMarkerTemplate()
	{
		return this._pyramidMarkerTemplate;
	}

	public DataTemplate getSquareMarkerTemplate()
	{
		return this._squareMarkerTemplate;
	}

	public DataTemplate getDiamondMarkerTemplate()
	{
		return this._diamondMarkerTemplate;
	}

	public DataTemplate getPentagonMarkerTemplate()
	{
		return this._pentagonMarkerTemplate;
	}

	public DataTemplate getHexagonMarkerTemplate()
	{
		return this._hexagonMarkerTemplate;
	}

	public DataTemplate getTetragramMarkerTemplate()
	{
		return this._tetragramMarkerTemplate;
	}

	public DataTemplate getPentagramMarkerTemplate()
	{
		return this._pentagramMarkerTemplate;
	}

	public DataTemplate getHexagramMarkerTemplate()
	{
		return this._hexagramMarkerTemplate;
	}
}
