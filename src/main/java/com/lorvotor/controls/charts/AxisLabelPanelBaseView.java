/*
 * Draws what an AxisLabelPanelBase has laid out onto an Android Canvas, so the model's
 * layoutLabels must run first: render reads each text block's canvas position and render transform
 * and the model's title rect. The view owns the tick element, geometry and stroke info that it
 * draws. The label margins on all four sides come from the one padding setting.
 */
package com.lorvotor.controls.charts;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.lorvotor.system.uicore.FrameworkElement;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.Size;
import com.lorvotor.system.uicore.UIElement;
import com.lorvotor.system.uicore.Visibility;
import com.lorvotor.system.uicore.controls.TextBlock;
import com.lorvotor.system.uicore.media.Brush;
import com.lorvotor.system.uicore.media.GeometryCollection;
import com.lorvotor.system.uicore.media.LineGeometry;

/**
 * Draws an axis label panel: its labels (through their rotation transforms), its title and its
 * ticks.
 */
public abstract class AxisLabelPanelBaseView
{
	private final AxisLabelPanelBase _model;
	private final UIElement _ticks = new UIElement();
	private final GeometryCollection _ticksGeometry = new GeometryCollection();
	private final PathRenderingInfo _ticksRenderingInfo = new PathRenderingInfo();

	public AxisLabelPanelBaseView(AxisLabelPanelBase model)
	{
		this._model = model;
	}

	public AxisLabelPanelBase getModel()
	{
		return this._model;
	}

	/**
	 * The label settings' padding, 0 without settings.
	 */
	public double getLabelLeftMargin()
	{
		return this._model.getLabelSettings() != null ? this._model.getLabelSettings().getPadding() : 0;
	}

	public double getLabelRightMargin()
	{
		// All four margins equal the single padding value, so with padding 4 layoutLabels shifts
		// each label 4 right and 4 down from its bounds.
		return this.getLabelLeftMargin();
	}

	public double getLabelTopMargin()
	{
		return this.getLabelLeftMargin();
	}

	public double getLabelBottomMargin()
	{
		return this.getLabelLeftMargin();
	}

	/**
	 * The extent the user set in the label settings.
	 */
	public void bindExtentToSettings()
	{
		// Needs non-null label settings; the model's setExtent also copies the value into
		// actualExtent, so a NaN setting leaves actualExtent NaN.
		this._model.setExtent(this._model.getLabelSettings().getExtent());
	}

	/**
	 * The element that stands for the ticks among the panel's children.
	 */
	public UIElement getTicks()
	{
		return this._ticks;
	}

	public GeometryCollection getTicksGeometry()
	{
		return this._ticksGeometry;
	}

	public PathRenderingInfo getTicksRenderingInfo()
	{
		return this._ticksRenderingInfo;
	}

	public void handleMeasureLabel(UIElement label)
	{
		label.measure(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
	}

	public abstract String getAxisTitleFont();

	public abstract Brush getAxisTitleColor();

	/**
	 * Draws the visible labels, the title centred in its bounds, and the ticks.
	 */
	public void render(Canvas canvas)
	{
		AxisLabelSettings settings = this._model.getLabelSettings();
		// Labels draw with no settings or when visibility is VISIBLE; the title and ticks below
		// ignore this setting.
		if (settings == null || settings.getVisibility() == Visibility.VISIBLE)
		{
			for (int i = 0; i < this._model.getTextBlocks().getCount(); i++)
			{
				FrameworkElement label = this._model.getTextBlocks().get(i);
				// Only TextBlock labels can draw themselves; any other element is skipped.
				if (label instanceof TextBlock)
				{
					// save and restore bracket the translate and transform so each label starts
					// from the same canvas state; the label then draws at its own origin.
					canvas.save();
					canvas.translate((float)label.getCanvasLeft(), (float)label.getCanvasTop());
					if (label.getRenderTransform() != null)
					{
						Matrix matrix = new Matrix();
						label.getRenderTransform().appendTo(matrix);
						canvas.concat(matrix);
					}
					((TextBlock)label).draw(canvas, 0, 0);
					canvas.restore();
				}
			}
		}
		TextBlock title = this._model.getAxis().getTitleTextBlock();
		Rect titleBounds = this._model.getTitleRect();
		if (title != null && titleBounds != null)
		{
			canvas.save();
			// The origin moves to the centre of the title bounds and rotates there; drawing at
			// minus half the desired size centres the text, so a 100 by 20 title in bounds (0, 0,
			// 20, 100) draws from (-50, -10) about the point (10, 50).
			canvas.translate((float)(titleBounds._left + titleBounds._width / 2), (float)(titleBounds._top + titleBounds._height / 2));
			canvas.rotate((float)this._model.getTitleEffectiveAngle());
			title.draw(canvas, -title.getDesiredSize().getWidth() / 2, -title.getDesiredSize().getHeight() / 2);
			canvas.restore();
		}
		// Ticks are drawn only while the ticks element is one of the model's children; one Paint
		// with the stroke's colour and thickness serves every line.
		if (this._model.getChildren().contains(this._ticks))
		{
			Paint paint = new Paint();
			paint.setColor(this._ticksRenderingInfo.getStroke().getColor());
			paint.setStrokeWidth((float)this._ticksRenderingInfo.getStrokeThickness());
			for (int i = 0; i < this._ticksGeometry.getCount(); i++)
			{
				LineGeometry line = this._ticksGeometry.get(i);
				canvas.drawLine((float)line.x1, (float)line.y1, (float)line.x2, (float)line.y2, paint);
			}
		}
	}
}
