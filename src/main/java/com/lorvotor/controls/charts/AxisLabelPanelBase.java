package com.lorvotor.controls.charts;

import android.graphics.Paint;

import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.IEnumerable__1;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.FrameworkElement;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.Size;
import com.lorvotor.system.uicore.UIElement;
import com.lorvotor.system.uicore.controls.TextBlock;
import com.lorvotor.system.uicore.media.GeometryCollection;
import com.lorvotor.system.uicore.media.LineGeometry;

/**
 * Lays out an axis' labels in its label viewport: one text block per label position, their
 * bounds, rotation, the panel's extent, the tick marks and the title's bounds.
 */
public abstract class AxisLabelPanelBase
{
	/**
	 * The extent in effect, NaN until the first layout.
	 */
	public double actualExtent = Double.NaN;

	private final List__1<FrameworkElement> _textBlocks = new List__1<FrameworkElement>(new TypeInfo(FrameworkElement.class));
	private final List__1<LabelPosition> _labelPositions = new List__1<LabelPosition>(new TypeInfo(LabelPosition.class));
	private final List__1<UIElement> _children = new List__1<UIElement>(new TypeInfo(UIElement.class));
	private AxisImplementation _axis;
	private AxisLabelPanelBaseView _view;
	private List__1<Rect> _labelBounds = new List__1<Rect>(new TypeInfo(Rect.class));
	private Rect _labelViewport = new Rect(0, 0, 0, 0);
	private Rect _viewportRect = new Rect(0, 0, 0, 0);
	private Rect _titleBounds;
	private double _extent = Double.NaN;
	private boolean _useRotation;
	private boolean _useStaggering;

	protected AxisLabelPanelBase()
	{
		this.onViewCreated(this.createView());
	}

	/**
	 * Makes the view that draws this panel.
	 */
	public abstract AxisLabelPanelBaseView createView();

	public void onViewCreated(AxisLabelPanelBaseView view)
	{
		this._view = view;
	}

	public AxisLabelPanelBaseView getView()
	{
		return this._view;
	}

	public AxisImplementation getAxis()
	{
		return this._axis;
	}

	public AxisImplementation setAxis(AxisImplementation value)
	{
		return (this._axis = value);
	}

	public AxisLabelSettings getLabelSettings()
	{
		return this._axis.getLabelSettings();
	}

	public List__1<FrameworkElement> getTextBlocks()
	{
		return this._textBlocks;
	}

	public List__1<LabelPosition> getLabelPositions()
	{
		return this._labelPositions;
	}

	public List__1<UIElement> getChildren()
	{
		return this._children;
	}

	/**
	 * The bounds of each label from the last layout.
	 */
	public List__1<Rect> getLabelBounds()
	{
		return this._labelBounds;
	}

	/**
	 * The bounds of the title from the last layout, or null without a title.
	 */
	public Rect getTitleRect()
	{
		return this._titleBounds;
	}

	/**
	 * Where the panel draws its labels, title and ticks.
	 */
	public Rect getLabelViewport()
	{
		return this._labelViewport;
	}

	public Rect setLabelViewport(Rect value)
	{
		return (this._labelViewport = value);
	}

	/**
	 * The plot viewport the labels stand beside; ticks outside it are left out.
	 */
	public Rect getViewportRect()
	{
		return this._viewportRect;
	}

	public Rect setViewportRect(Rect value)
	{
		return (this._viewportRect = value);
	}

	public double getExtent()
	{
		return this._extent;
	}

	public double setExtent(double value)
	{
		this._extent = value;
		this.actualExtent = value;
		return value;
	}

	public boolean getUseRotation()
	{
		return this._useRotation;
	}

	public boolean setUseRotation(boolean value)
	{
		return (this._useRotation = value);
	}

	public boolean getUseStaggering()
	{
		return this._useStaggering;
	}

	public boolean setUseStaggering(boolean value)
	{
		return (this._useStaggering = value);
	}

	/**
	 * The label settings' angle, 0 without settings.
	 */
	public double getEffectiveAngle()
	{
		return this.getLabelSettings() != null ? this.getLabelSettings().getAngle() : 0;
	}

	/**
	 * The labels location of the settings when valid for this panel, else the default.
	 */
	public AxisLabelsLocation getActualLabelLocation()
	{
		AxisLabelsLocation location = this.getLabelSettings() != null ? this.getLabelSettings().getLocation() : null;
		return location != null && this.validLocation(location) ? location : this.getDefaultLabelsLocation();
	}

	public double getDesiredWidth(FrameworkElement element)
	{
		return element.getDesiredSize().getWidth();
	}

	public double getDesiredHeight(FrameworkElement element)
	{
		return element.getDesiredSize().getHeight();
	}

	/**
	 * The widest a label may be drawn: its own width.
	 */
	public double getWidthBounds(FrameworkElement element)
	{
		return this.getDesiredWidth(element);
	}

	/**
	 * The text cut, with an ellipsis, to fit the width; the text itself when it fits.
	 */
	public String trimTextBlock(int index, TextBlock textBlock, double availableWidth)
	{
		String text = textBlock.getText();
		Paint paint = textBlock.createPaint();
		if (paint.measureText(text) <= availableWidth)
		{
			return text;
		}
		for (int length = text.length() - 1; length > 0; length--)
		{
			String trimmed = text.substring(0, length) + "\u2026";
			if (paint.measureText(trimmed) <= availableWidth)
			{
				return trimmed;
			}
		}
		return "";
	}

	/**
	 * The width of the title's rotated box, 0 without a title.
	 */
	public double getTitleWidthBounds()
	{
		TextBlock title = this._axis.getTitleTextBlock();
		if (title == null)
		{
			return 0;
		}
		double radians = Math.toRadians(this.getTitleEffectiveAngle());
		Size size = title.getDesiredSize();
		return Math.abs(size.getWidth() * Math.cos(radians)) + Math.abs(size.getHeight() * Math.sin(radians));
	}

	/**
	 * The height of the title's rotated box, 0 without a title.
	 */
	public double getTitleHeightBounds()
	{
		TextBlock title = this._axis.getTitleTextBlock();
		if (title == null)
		{
			return 0;
		}
		double radians = Math.toRadians(this.getTitleEffectiveAngle());
		Size size = title.getDesiredSize();
		return Math.abs(size.getWidth() * Math.sin(radians)) + Math.abs(size.getHeight() * Math.cos(radians));
	}

	/**
	 * The label positions, where ticks stand.
	 */
	public IEnumerable__1<Double> getTickValues()
	{
		List__1<Double> values = new List__1<Double>(new TypeInfo(Double.class));
		for (int i = 0; i < this._labelPositions.getCount(); i++)
		{
			values.add(this._labelPositions.get(i).getValue());
		}
		return values;
	}

	/**
	 * Adds a tick from x1 to x2 at the position when it is within the viewport; an odd stroke
	 * thickness stands on half pixels so that it is drawn crisp.
	 */
	protected void horizontalTick(GeometryCollection geometry, double value, double x1, double x2, Rect viewportRect, PathRenderingInfo pathRenderingInfo)
	{
		if (value < viewportRect._top || value > viewportRect._bottom)
		{
			return;
		}
		double y = Math.round(pathRenderingInfo.getStrokeThickness()) % 2 == 1 ? Math.floor(value) + 0.5 : Math.round(value);
		geometry.add(new LineGeometry(x1, y, x2, y));
	}

	/**
	 * Lays the panel out: measures labels and title (in the view's title font), computes the
	 * label bounds and the extent, places and rotates the labels, then builds ticks and title
	 * bounds.
	 */
	public void layoutLabels()
	{
		TextBlock title = this._axis.getTitleTextBlock();
		if (title != null)
		{
			title.setFont(this._view.getAxisTitleFont());
			title.setForeground(this._view.getAxisTitleColor());
			title.measure(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
		}
		this.measureLabels(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
		this._labelBounds = this.createBoundsRectangles();
		this.bindExtent();
		for (int i = 0; i < this._textBlocks.getCount(); i++)
		{
			FrameworkElement label = this._textBlocks.get(i);
			Rect bounds = this._labelBounds.get(i);
			label.setCanvasLeft(bounds._left + this._view.getLabelLeftMargin());
			label.setCanvasTop(bounds._top + this._view.getLabelTopMargin());
			label.setRenderTransform(null);
			if (this._useRotation)
			{
				this.setLabelRotationTransform(label, bounds._height);
			}
		}
		this.createTicks();
		this._titleBounds = title != null ? this.getTitleBounds() : null;
	}

	public abstract void bindExtent();

	public abstract double getTitleEffectiveAngle();

	public abstract AxisTitlePosition getTitlePosition(TitleSettings titleSettings);

	public abstract Rect getTitleBounds();

	public abstract AxisLabelsLocation getDefaultLabelsLocation();

	public abstract boolean validLocation(AxisLabelsLocation location);

	public abstract Size measureLabels(Size availableSize);

	public abstract List__1<Rect> createBoundsRectangles();

	public abstract void setLabelRotationTransform(FrameworkElement label, double offset);

	protected abstract void createTicks();
}
