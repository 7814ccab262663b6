package com.lorvotor.controls.charts;

import com.lorvotor.Caster;
import com.lorvotor.GeometryUtil;
import com.lorvotor.MathUtil;
import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.IEnumerable__1;
import com.lorvotor.system.collections.generic.IEnumerator__1;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.FrameworkElement;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.Size;
import com.lorvotor.system.uicore.UIElement;
import com.lorvotor.system.uicore.VerticalAlignment;
import com.lorvotor.system.uicore.Visibility;
import com.lorvotor.system.uicore.controls.TextBlock;
import com.lorvotor.system.uicore.media.GeometryCollection;
import com.lorvotor.system.uicore.media.RotateTransform;
import com.lorvotor.system.uicore.media.TransformGroup;
import com.lorvotor.system.uicore.media.TranslateTransform;

/**
 *  Displays axis labels for an {@link AxisImplementation} with a vertical orientation.
 */
public class VerticalAxisLabelPanel extends AxisLabelPanelBase
{
	/**
	 * Returns the newly created view that takes the place of this object in the Presentation Layer.
	 * @return The created view.
	 */
	@Override
	public AxisLabelPanelBaseView createView()
	{
		return new VerticalAxisLabelPanelView(this);
	}

	/**
	 * Called after the CreateView method executes and returns its result.
	 * @param view The view for the model that was just created.
	 */
	@Override
	public void onViewCreated(AxisLabelPanelBaseView view)
	{
		// The cast below throws ClassCastException unless the view came from createView, which
		// always builds a VerticalAxisLabelPanelView.
		super.onViewCreated(view);

		// set view
		this.setVerticalView((VerticalAxisLabelPanelView) view);
	}

	private VerticalAxisLabelPanelView _verticalView;

	public VerticalAxisLabelPanelView setVerticalView(VerticalAxisLabelPanelView value)
	{
		return (_verticalView = value);
	}

	/**
	 * Returns the visual representation of this model.
	 */
	public VerticalAxisLabelPanelView getVerticalView()
	{
		return _verticalView;
	}

	/**
	 * Widest label including left and right margins; used to decide whether labels must be trimmed
	 * to fit the extent.
	 */
	private double _largestWidth;

	public double setLargestWidth(double value)
	{
		return (_largestWidth = value);
	}

	public double getLargestWidth()
	{
		return _largestWidth;
	}

	private double _largestHeight;

	public double setLargestHeight(double value)
	{
		return (_largestHeight = value);
	}

	public double getLargestHeight()
	{
		return _largestHeight;
	}

	/**
	 * Widest label without margins; used to size the extent and the rotation transform.
	 */
	private double _largestRenderWidth;

	public double setLargestRenderWidth(double value)
	{
		return (_largestRenderWidth = value);
	}

	public double getLargestRenderWidth()
	{
		return _largestRenderWidth;
	}

	private double _largestRenderHeight;

	public double setLargestRenderHeight(double value)
	{
		return (_largestRenderHeight = value);
	}

	public double getLargestRenderHeight()
	{
		return _largestRenderHeight;
	}

	@Override
	public void bindExtent()
	{
		this.getVerticalView().bindExtent();
	}

	// return an angle for rotating the title text block
	@Override
	public double getTitleEffectiveAngle()
	{
		if (this.getAxis().getTitleSettings() != null)
		{
			return this.getAxis().getTitleSettings().getAngle();
		}
		// Used when there are no title settings: a quarter turn so the title runs along the
		// vertical axis.
		return -90.0;
	}

	/**
	 * Gets the padding from the left side of the label viewport of this panel to 
	 *  where the labels and title are rendered.
	 * @return 
	 */
	public double getLabelLeftOffset()
	{
		double offset = 0;

		if (this.getTitlePosition(this.getAxis().getTitleSettings()) == AxisTitlePosition.LEFT)
		{
			offset += this.getTitleWidthBounds();
		}

		AxisLabelsLocation location = this.getActualLabelLocation();
		// Labels on the right put the ticks on the left edge (see createTicks), so they push the
		// labels right by the tick length.
		if (location == AxisLabelsLocation.OUTSIDERIGHT || location == AxisLabelsLocation.INSIDERIGHT)
		{
			offset += this.getAxis().getActualTickLength();
		}

		return offset;
	}

	/**
	 * Gets the padding from the right side of the label viewport of this panel to 
	 *  where the labels and title are rendered.
	 * @return 
	 */
	public double getLabelRightOffset()
	{
		double offset = 0;

		if (this.getTitlePosition(this.getAxis().getTitleSettings()) == AxisTitlePosition.RIGHT)
		{
			offset += this.getTitleWidthBounds();
		}

		AxisLabelsLocation location = this.getActualLabelLocation();
		if (location == AxisLabelsLocation.OUTSIDELEFT || location == AxisLabelsLocation.INSIDELEFT)
		{
			offset += this.getAxis().getActualTickLength();
		}

		return offset;
	}

	/**
	 * Gets the width between the right and left label offsets of this panel.
	 * @return 
	 */
	public double getLabelSpan()
	{
		double width = actualExtent;
		double span = width - this.getLabelLeftOffset() - this.getLabelRightOffset();
		// Clamped so a title and ticks wider than the extent give an empty span, never a negative
		// one.
		if (span < 0)
		{
			return 0;
		}
		return span;
	}

	/**
	 * Gets the width of the rendering rect between the right and left label offsets of this panel.
	 * @return 
	 */
	public double getLabelRenderSpan()
	{
		double span = this.getLabelSpan() - this.getView().getLabelLeftMargin() - this.getView().getLabelRightMargin();

		if (span < 0)
		{
			return 0;
		}
		return span;
	}

	@Override
	public List__1<Rect> createBoundsRectangles()
	{
		List__1<Rect> boundsRects = new List__1<Rect>(new TypeInfo(Rect.class));

		// Both flags are recomputed on every call, so a previous rotation never carries over.
		this.setUseStaggering(false);
		this.setUseRotation(false);

		// use rotation if the user has specified an angle
		if (this.getLabelSettings() != null && this.getLabelSettings().hasUserAngle())
		{
			// Any multiple of 360, such as 0, 360 or -720, draws the label upright and needs no
			// rotation.
			if (this.getEffectiveAngle() % 360 != 0)
			{
				this.setUseRotation(true);
			}
		}

		// figure out the largest width and height of all of the label text blocks
		this.setLargestWidth(-Double.MAX_VALUE);
		// Seeded so the first label always replaces them; with no text blocks they keep this
		// value.
		this.setLargestHeight(-Double.MAX_VALUE);
		this.setLargestRenderWidth(-Double.MAX_VALUE);
		this.setLargestRenderHeight(-Double.MAX_VALUE);

		double leftMargin = this.getView().getLabelLeftMargin();
		double topMargin = this.getView().getLabelTopMargin();
		double rightMargin = this.getView().getLabelRightMargin();
		double bottomMargin = this.getView().getLabelBottomMargin();

		double labelLeftOffset = this.getLabelLeftOffset();

		// compute the bounds of each label, vertically centered on its position
		for (int i = 0; i < this.getTextBlocks().getCount(); i++)
		{
			FrameworkElement textBlock = this.getTextBlocks().get(i);
			double contentHeight = this.getDesiredHeight(textBlock) + topMargin + bottomMargin;
			double contentWidth = this.getDesiredWidth(textBlock) + leftMargin + rightMargin;
			double x = this.getLabelViewport()._left + labelLeftOffset;
			// Centers the label on its tick: position 100 with content height 20 gives y = 90.
			double y = this.getLabelPositions().get(i).getValue() - (contentHeight / 2.0);
			this.setLargestWidth(Math.max(contentWidth, this.getLargestWidth()));
			this.setLargestHeight(Math.max(contentHeight, this.getLargestHeight()));
			this.setLargestRenderWidth(Math.max(this.getDesiredWidth(textBlock), this.getLargestRenderWidth()));
			this.setLargestRenderHeight(Math.max(this.getDesiredHeight(textBlock), this.getLargestRenderHeight()));
			boundsRects.add(new Rect(x, y, contentWidth, contentHeight));
		}

		double effectiveAngle;

		// convert negative angles to positive ones
		if (this.getUseRotation())
		{
			// Java's % keeps the sign, so -45 stays -45 and becomes 315 here.
			effectiveAngle = this.getEffectiveAngle() % 360.0;
			if (effectiveAngle < 0)
			{
				effectiveAngle += 360.0;
			}

		}
		else
		{
			effectiveAngle = 0;
		}

		// NOTE: we update our extent if the user has not specified it
		if (!this.getAxis().hasUserExtent())
		{
			// The extent is the horizontal size of the rotated render box, |w cos| + |h sin|: w 40,
			// h 10 needs 40 at 0 degrees and 10 at 90, plus margins, title and tick length.
			double radians = Math.toRadians(effectiveAngle);
			this.setExtent(Math.abs(this.getLargestRenderWidth() * Math.cos(radians)) + Math.abs(this.getLargestRenderHeight() * Math.sin(radians)) + leftMargin + rightMargin + this.getTitleWidthBounds() + this.getAxis().getActualTickLength());
		}
		else
		{
			this.getView().bindExtentToSettings();
		}

		// if we're using rotation, center the bounds rects on the label positions using the largest height
		if (this.getUseRotation())
		{
			for (int i = 0; i < boundsRects.getCount(); i++)
			{
				Rect boundsRect = boundsRects.get(i);
				// Rotated labels all use the largest height, so every label has the same offset
				// from its position.
				boundsRect.setY(this.getLabelPositions().get(i).getValue() - (this.getLargestHeight() / 2.0));
				boundsRects.set(i, boundsRect);
			}

		}

		// Assigned only in the branch below. The negated <= test also enters that branch when
		// actualExtent is NaN, because every comparison with NaN is false.
		double availableWidth;

		// trim the labels when they are rotated or when the widest one doesn't fit in the extent
		if (this.getUseRotation() || !(this.getLargestWidth() <= this.actualExtent))
		{
			// maxTickSpacing is the spacing between the first two labels, or the
			// viewport height if there's only a single label.
			double height = this.getLabelViewport()._height;
			double availableHeight = this.getLabelSpan();
			// Only the first two positions are read. With zero or one label the viewport height is
			// used instead.
			double maxTickSpacing = (this.getLabelPositions().getCount() > 1) ? Math.abs(this.getLabelPositions().get(1).getValue() - this.getLabelPositions().get(0).getValue()) : height;

			// first get the smallest inner angle (as measured from vertical axis)
			// where we need to switch to labels rendering along their height
			// rather than width.  we compute this by solving for x and y in the
			// following equation:  sin(angleY) * maxWidth = x = y * cos(angleY)
			double shortestYAxisInnerAngle = Math.abs(Math.toDegrees(Math.asin(maxTickSpacing / this.getLargestWidth())));
			// True for angles in [a, 180 - a] or [180 + a, 360 - a], where a is the angle above:
			// labels tilted enough to be limited by tick spacing rather than by the span.
			boolean useOppositeRotation =
				effectiveAngle >= shortestYAxisInnerAngle && effectiveAngle <= 180.0 - shortestYAxisInnerAngle ||
				effectiveAngle - 180.0 >= shortestYAxisInnerAngle && effectiveAngle - 180.0 <= 180.0 - shortestYAxisInnerAngle;

			// Without rotation every label is trimmed to the same width: the label span.
			availableWidth = availableHeight;
			for (int i = 0; i < boundsRects.getCount(); i++)
			{
				if (this.getUseRotation())
				{
					// Near 90 or 270 degrees the cosine is almost zero and the quotient grows
					// without bound, so maxWidth decides. Span 60 at 60 degrees gives 60 / 0.5 =
					// 120 before the cap.
					double maxWidth = getWidthBounds(this.getTextBlocks().get(i));
					// Cos(theta) of the trigonometry for stretching labels;
					// the available width can never exceed the label's own width bounds
					availableWidth = Math.min(availableHeight / Math.abs(Math.cos(Math.toRadians(effectiveAngle))), maxWidth);

					// when the labels would overlap, size them along the tick spacing instead
					if (useOppositeRotation)
					{
						// Angle measured from the vertical: 60 gives 30, 300 gives 30; other
						// angles give 0, so the width equals the tick spacing. Spacing 20 at 60
						// degrees gives 20 / cos 30 = 23.1.
						double yAxisOffsetAngle = (effectiveAngle > 0 && effectiveAngle < 90.0) ? 90.0 - effectiveAngle : (effectiveAngle > 270 && effectiveAngle < 360.0) ? effectiveAngle - 270.0 : 0;
						yAxisOffsetAngle = Math.toRadians(yAxisOffsetAngle);
						availableWidth = maxTickSpacing / Math.cos(yAxisOffsetAngle);
					}
				}

				Rect rectCurrent = boundsRects.get(i);
				// The rect can only shrink; margins are added back because availableWidth covers
				// text only.
				rectCurrent.setWidth(Math.min(rectCurrent.getWidth(), availableWidth + leftMargin + rightMargin));
				boundsRects.set(i, rectCurrent);

				if (Caster.dynamicCast(this.getTextBlocks().get(i), TextBlock.class) == null)
				{
					// labels that aren't text blocks get the available width directly
					this.getTextBlocks().get(i).setWidth(availableWidth);
				}

				TextBlock textBlockObject = Caster.dynamicCast(this.getTextBlocks().get(i), TextBlock.class);
				if (textBlockObject != null)
				{
					// Trim the label to the available width
					String trimmedString = this.trimTextBlock(i, textBlockObject, availableWidth);
					String origString = textBlockObject.getText();
					if (!origString.equals(trimmedString)) // re-adjust the width if we've had to trim the string
					{
						// The width is pinned only when text was trimmed; untrimmed text blocks
						// keep their own width.
						textBlockObject.setText(trimmedString);
						this.getTextBlocks().get(i).setWidth(availableWidth);
					}
				}
			}
		}

		// Alignment moves only unrotated, unstaggered rects; rotated rects keep x from the loop
		// above.
		if (shouldHorizontalAlign())
		{
			doHorizontalAlignment(boundsRects);
		}
		return boundsRects;
	}

	/**
	 * Lets the view position the bounds rects according to the horizontal alignment of the labels.
	 */
	private void doHorizontalAlignment(List__1<Rect> boundsRects)
	{
		this.getVerticalView().handleHorizontalAlignment(boundsRects, this.getLargestWidth());
	}

	// Updates the labels to point at the correct angle
	/**
	 * Allows derived classes to apply their own rotation transforms.
	 * @param label The label being rotated.
	 * @param offset The height/width to offset the label by.
	 */
	@Override
	public void setLabelRotationTransform(FrameworkElement label, double offset)
	{
		double centerX = 0;
		// Rotation pivots on the left edge, halfway down the tallest label.
		double centerY = this.getLargestRenderHeight() / 2.0;

		// Now add rotation
		TransformGroup transformGroup = new TransformGroup();

		double angle = GeometryUtil.simplifyAngle(this.getEffectiveAngle());

		RotateTransform rotateTransform = new RotateTransform();
		rotateTransform.setAngle(angle);
		rotateTransform.setCenterX(centerX);
		rotateTransform.setCenterY(centerY);

		// Offsets stay zero when the simplified angle is 0 or 360.
		double offsetY = 0;
		double offsetX = 0;
		// Angle values are relative to the X axis while the one we need is
		// relative to the y axis.
		if (angle != 0.0 && angle != 360.0)
		{
			// Converts to an angle from the vertical. For 135 the result is 45, which takes the
			// first branch: the pivot moves to the right edge, and with w 40, h 10 the offset is
			// -40 + 5 + sin(-135) * 5 = -38.5.
			angle = angle - 90;

			if (angle > 0 && angle < 180) 
			{ 
				rotateTransform.setCenterX(this.getLargestRenderWidth());
				offsetX = -this.getLargestRenderWidth() + this.getLargestRenderHeight() / 2;
				offsetX += Math.sin(MathUtil.radians(angle - 180)) * (this.getLargestRenderHeight() / 2);

			}
			else if (angle >= 180)
			{
				offsetX -= Math.cos(MathUtil.radians(angle)) * (this.getLargestRenderHeight() / 2);
			}
			else
			{
				offsetX += Math.cos(MathUtil.radians(angle)) * (this.getLargestRenderHeight() / 2);
			}
		}

		TranslateTransform translateTransform = new TranslateTransform();
		translateTransform.setX(offsetX);
		translateTransform.setY(offsetY);

		// TransformGroup applies children in order, so the shift happens after the rotation and is
		// not itself rotated.
		transformGroup.getChildren().add(rotateTransform);
		transformGroup.getChildren().add(translateTransform);

		label.setRenderTransform(transformGroup);
	}

	/**
	 * Allows derived components to shortcircuit the horizontal alignment setting of the labels
	 */
	protected boolean shouldHorizontalAlign()
	{
		return !this.getUseStaggering() && !this.getUseRotation();
	}

	/**
	 * Gets the bounds of the title.
	 */
	@Override
	public Rect getTitleBounds()
	{
		double x, y;

		// cache titlePosition value
		AxisTitlePosition titlePosition = this.getTitlePosition(this.getAxis().getTitleSettings());

		double titleExtent = this.getTitleWidthBounds();

		AxisLabelsLocation labelLocation = this.getActualLabelLocation();
		// Every position other than LEFT is placed against the right edge.
		if (titlePosition == AxisTitlePosition.LEFT)
		{
			x = this.getLabelViewport()._left;
			if (labelLocation == AxisLabelsLocation.OUTSIDERIGHT || labelLocation == AxisLabelsLocation.INSIDERIGHT)
			{
				// Ticks sit on the left edge when labels are on the right, so the title moves past
				// them.
				x += this.getAxis().getActualTickLength();
			}

		}
		else
		{
			x = (this.getLabelViewport()._right - titleExtent);
			if (labelLocation == AxisLabelsLocation.INSIDELEFT || labelLocation == AxisLabelsLocation.OUTSIDELEFT)
			{
				x -= this.getAxis().getActualTickLength();
			}

		}

		double heightBounds = this.getTitleHeightBounds();

		VerticalAlignment vAlign = (this.getAxis().getTitleSettings() == null)
		? VerticalAlignment.CENTER : this.getAxis().getTitleSettings().getVerticalAlignment();
		if (vAlign == VerticalAlignment.TOP)
		{
			y = this.getLabelViewport()._top;
		}
		else
		{
			if (vAlign == VerticalAlignment.BOTTOM)
			{
				y = this.getLabelViewport()._bottom - heightBounds;
			}
			else
			{
				// Centered: top 0, height 200, title height 40 gives y = 80.
				y = this.getLabelViewport()._top + this.getLabelViewport()._height / 2 - heightBounds / 2;
			}
		}

		return new Rect(x, y, titleExtent, heightBounds);
	}

	/**
	 * Gets the position of the title.
	 * @return The position of the title.
	 * @param titleSettings The settings for the title.
	 */
	@Override
	public AxisTitlePosition getTitlePosition(TitleSettings titleSettings)
	{
		if (titleSettings == null)
		{
			return this.getAxis().getSeriesViewer().getDefaultVerticalAxisTitlePosition(this.getAxis());
		}
		else
		{
			if (titleSettings.getPosition() == AxisTitlePosition.AUTO)
			{
				// Both null settings and AUTO defer to the series viewer; LEFT is returned only
				// when the axis or viewer is missing.
				if (this.getAxis() != null && this.getAxis().getSeriesViewer() != null)
				{
					 return this.getAxis().getSeriesViewer().getDefaultVerticalAxisTitlePosition(this.getAxis());
				}
				else
				{
					return AxisTitlePosition.LEFT;
				}
			}
			else
			{
				return titleSettings.getPosition();
			}
		}
	}


	/**
	 * When overridden in a derived class, gets the default location of axis labels.
	 * @return Valid label location(s) for the axis.
	 */
	@Override
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.OUTSIDELEFT;
	}

	/**
	 * When overridden in a derived class, indicates whether the supplied labels location is valid.
	 * @param location The labels location to validate.
	 * @return True if the labels location is valid, otherwise false.
	 */
	@Override
	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.OUTSIDELEFT || 
			location == AxisLabelsLocation.OUTSIDERIGHT || 
			location == AxisLabelsLocation.INSIDELEFT || 
			location == AxisLabelsLocation.INSIDERIGHT;
	}

	/**
	 * Content used to measure the amount of room to leave for the labels.
	 */
	@Override
	public Size measureLabels(Size availableSize)
	{
		// The title is added at most once; later calls find it already among the children.
		if (!this.getChildren().contains(this.getAxis().getTitleTextBlock()) &&
			this.getAxis().getTitleTextBlock() != null)
		{
			this.getChildren().add(this.getAxis().getTitleTextBlock());
		}

		// measure every label except the title and the ticks
		IEnumerator__1<UIElement> enumerator = this.getChildren().getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement child = enumerator.getCurrent();
			// The title and the tick path are sized elsewhere and are not measured as labels.
			if (child != this.getAxis().getTitleTextBlock() &&
				child != this.getView().getTicks())
			{
				this.getView().handleMeasureLabel(child);
			}
		}

		// Falls back to 50 when the extent is unset, zero, negative or NaN, then clamps to the
		// available width.
		double width = (this.getAxis() != null && this.actualExtent > 0 && !Double.isNaN(this.actualExtent))
			? this.actualExtent : 50.0;

		if (width > availableSize.getWidth())
		{
			width = availableSize.getWidth();
		}

		// The reported height is always 50; only the width reflects the label extent.
		Size returned = new Size( width,  50.0);
		// fall back to a finite size
		if (Double.isInfinite(returned.getWidth()))
		{
			returned.setWidth(50);
		}
		if (Double.isInfinite(returned.getHeight()))
		{
			returned.setHeight(50);
		}
		return returned;
	}

	/**
	 * Creates an axis label marker
	 */
	@Override
	protected void createTicks()
	{
		// clear the geometry used for the tick marks
		GeometryCollection combinedGeometryList = this.getView().getTicksGeometry();
		// Cleared first, so each early return below leaves no stale tick marks. Null label
		// settings count as visible.
		this.getAxis().clearMarks(combinedGeometryList);

		// no tickmarks need to be created if the labels are not visible
		if ((this.getLabelSettings() != null) && (this.getLabelSettings().getVisibility() != Visibility.VISIBLE))
		{
			return;
		}

		// bail if we do not want any tick marks
		double tickLength = this.getAxis().getActualTickLength();
		// Only an exact zero length skips the ticks.
		if (tickLength == 0)
		{
			return;
		}

		IEnumerable__1<Double> tickValues = this.getTickValues();

		if (tickValues == null)
		{
			return;
		}

		double x1 = this.getLabelViewport()._left;
		double x2;

		// set x2 differently depending on if the labels are right or left oriented
		AxisLabelsLocation labelsLocation = this.getActualLabelLocation();
		// Labels on the left put the ticks on the right edge, drawn leftward by tickLength;
		// otherwise they start at the left edge and go right.
		if (labelsLocation == AxisLabelsLocation.OUTSIDELEFT || labelsLocation == AxisLabelsLocation.INSIDELEFT)
		{
			x1 = this.getLabelViewport()._right;
			x2 = x1 - tickLength;
		}
		else
		{
			x2 = x1 + tickLength;
		}

		// apply styling information to the path
		PathRenderingInfo pathRenderingInfo = this.getView().getTicksRenderingInfo();

		// tick marks
		IEnumerator__1<Double> tickValuesEnum = tickValues.getEnumerator();
		while (tickValuesEnum.moveNext())
		{
			double labelValue = tickValuesEnum.getCurrent();
			horizontalTick(combinedGeometryList, labelValue, x1, x2, this.getViewportRect(), pathRenderingInfo);
		}
		// add tick mark path to the canvas
		if (!this.getChildren().contains(this.getView().getTicks()))
		{
			this.getChildren().add(this.getView().getTicks());
		}
	}
}
