package com.lorvotor.controls.charts;

import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.HorizontalAlignment;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;
import com.lorvotor.util.StringHelper;

/**
 * View for VerticalAxisLabelPanel. It keeps a typed model reference so vertical-only members can
 * be reached without casts.
 */
public class VerticalAxisLabelPanelView extends AxisLabelPanelBaseView
{
	/**
	 * Initializes a new instance of the {@link VerticalAxisLabelPanelView} class.
	 * @param model The model for this view.
	 */
	public VerticalAxisLabelPanelView(VerticalAxisLabelPanel model) 
	{
		super(model);

		this.setVerticalModel(model);
	}

	private VerticalAxisLabelPanel _verticalModel;

	protected VerticalAxisLabelPanel setVerticalModel(VerticalAxisLabelPanel value)
	{
		return (_verticalModel = value);
	}

	protected VerticalAxisLabelPanel getVerticalModel()
	{
		return _verticalModel;
	}

	/**
	 * Return the font information for the axis title.
	 * @return 
	 */
	@Override
	public String getAxisTitleFont()
	{
		// get the default font info from the series viewer
		String retval = this.getModel().getAxis().getSeriesViewer().getFont();

		// Font precedence: title text style, then the viewer's default vertical axis font if not
		// null or empty, then the viewer font.
		if (this.getModel().getAxis().getTitleSettings() != null &&
			this.getModel().getAxis().getTitleSettings().getTextStyle() != null)
		{
			retval = this.getModel().getAxis().getTitleSettings().getTextStyle();
		} // otherwise use the default vertical axis font if there is one
		else if (!StringHelper.isNullOrEmpty(this.getModel().getAxis().getSeriesViewer().getDefaultVerticalAxisFont()))
		{
			retval = this.getModel().getAxis().getSeriesViewer().getDefaultVerticalAxisFont();
		}

		return retval;
	}

	/**
	 * Returns the real color brush for the axis title.
	 * @return 
	 */
	@Override
	public Brush getAxisTitleColor()
	{
		// get the default font brush from the chart
		Brush retval = this.getModel().getAxis().getSeriesViewer().getFontBrush();

		// Color precedence: title text color, then the viewer's default vertical axis color if not
		// null, then the chart font brush.
		if (this.getModel().getAxis().getTitleSettings() != null &&
			this.getModel().getAxis().getTitleSettings().getTextColor() != null)
		{
			retval = this.getModel().getAxis().getTitleSettings().getTextColor();
		}
		else
		{
			Brush b = this.getModel().getAxis().getSeriesViewer().getDefaultVerticalAxisColor();
			if (b != null)
			{
				retval = b;
			}
		}
		return retval;
	}

	/**
	 * Positions the bounds rects horizontally according to the labels' horizontal alignment.
	 * @param boundsRects
	 * @param largestWidth
	 */
	public void handleHorizontalAlignment(List__1<Rect> boundsRects, double largestWidth)
	{
		double labelLeftOffset = this.getVerticalModel().getLabelLeftOffset();
		double labelRightOffset = this.getVerticalModel().getLabelRightOffset();

		// Without label settings, labels are centered.
		HorizontalAlignment hAlignment = (this.getModel().getLabelSettings() != null)
			? this.getModel().getLabelSettings().getHorizontalAlignment() : HorizontalAlignment.CENTER;

		double labelSpan = this.getVerticalModel().getLabelSpan();
		Rect currRect = null;
		Rect axisBounds = this.getModel().getLabelViewport();

		for (int i = 0; i < boundsRects.getCount(); i++)
		{
			// Only LEFT, CENTER, STRETCH and RIGHT change x; any other alignment leaves the rect
			// where it was.
			currRect = boundsRects.get(i);

			// horiz align
			if (hAlignment == HorizontalAlignment.LEFT)
			{
				currRect.setX(axisBounds._left + labelLeftOffset);
			}
			else if (hAlignment == HorizontalAlignment.CENTER || hAlignment == HorizontalAlignment.STRETCH)
			{
				// Centers in the span between the offsets: left 0, offset 10, span 80, width 30
				// gives x = 35.
				currRect.setX(axisBounds._left + labelLeftOffset + labelSpan / 2 - currRect.getWidth() / 2);
			}
			else if (hAlignment == HorizontalAlignment.RIGHT)
			{
				currRect.setX((axisBounds._right - labelRightOffset) - currRect.getWidth());
			}
		}
	}

	/**
	 * Does nothing; VerticalAxisLabelPanel.bindExtent delegates here.
	 */
	public void bindExtent()
	{
	}
}
