package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.controls.TextBlock;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A vertical numeric axis, with its labels in a VerticalAxisLabelPanel.
 */
public class NumericYAxisImplementation extends NumericAxisBaseImplementation
{
	private final VerticalAxisLabelPanel _labelPanel = new VerticalAxisLabelPanel();

	public NumericYAxisImplementation()
	{
		this._labelPanel.setAxis(this);
	}

	@Override
	public boolean getIsVertical()
	{
		return true;
	}

	public VerticalAxisLabelPanel getLabelPanel()
	{
		return this._labelPanel;
	}

	/**
	 * Lays the chart out again, which lays out this axis' labels.
	 */
	@Override
	public void renderAxis(boolean animate)
	{
		if (this.getSeriesViewer() != null)
		{
			this.getSeriesViewer().layout();
		}
	}

	/**
	 * Fills the label panel with a label per tick from the actual minimum to the actual maximum,
	 * each at its position in the viewport, in the viewer's font and font brush.
	 */
	void updateLabels(Rect windowRect, Rect viewport)
	{
		this._labelPanel.getTextBlocks().clear();
		this._labelPanel.getLabelPositions().clear();
		this._labelPanel.getChildren().clear();
		double interval = this.getActualInterval();
		if (interval <= 0)
		{
			return;
		}
		int decimals = Math.max(0, (int)-Math.floor(Math.log10(interval)));
		ScalerParams p = new ScalerParams(windowRect, viewport, this.getIsInverted());
		int count = (int)Math.round((this.getActualMaximumValue() - this.getActualMinimumValue()) / interval);
		for (int i = 0; i <= count; i++)
		{
			double value = this.getActualMinimumValue() + i * interval;
			TextBlock label = new TextBlock();
			label.setText(BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
			label.setFont(this.getSeriesViewer().getFont());
			label.setForeground(this.getSeriesViewer().getFontBrush());
			this._labelPanel.getTextBlocks().add(label);
			this._labelPanel.getChildren().add(label);
			this._labelPanel.getLabelPositions().add(new LabelPosition(this.getScaledValue(value, p)));
		}
	}
}
