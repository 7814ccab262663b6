/*
 * Robolectric tests for the label panel of a numeric y axis, read back after a real layout and
 * draw. Each test calls chart(), which wires a category x axis, the y axis with the given label
 * and title settings, and a blue column series into a SeriesViewer, then gives it a 400 by 300
 * bitmap surface. Tests then read the panel's label texts, bounds and extent, tick geometry, title
 * rectangle and drawn pixels. chart() replaces all four fields on every call, so a test that
 * charts in a loop keeps only its last chart.
 */
package com.lorvotor.controls.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lorvotor.system.uicore.HorizontalAlignment;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.Size;
import com.lorvotor.system.uicore.VerticalAlignment;
import com.lorvotor.system.uicore.Visibility;
import com.lorvotor.system.uicore.controls.TextBlock;
import com.lorvotor.system.uicore.media.Brush;
import com.lorvotor.system.uicore.media.LineGeometry;
import com.lorvotor.system.uicore.media.RotateTransform;
import com.lorvotor.system.uicore.media.TransformGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalAxisLabelPanelTest
{
	/**
	 * Reassigned by each chart() call and read by the assertions that follow it.
	 */
	SeriesViewer viewer;
	Bitmap bitmap;
	NumericYAxisImplementation yAxis;
	VerticalAxisLabelPanel panel;

	/**
	 * A column chart over the values, its y axis set up by the caller before it is drawn.
	 */
	void chart(List<Double> values, AxisLabelSettings labels, TitleSettings title)
	{
		viewer = new SeriesViewer();
		CategoryXAxisImplementation xAxis = new CategoryXAxisImplementation();
		yAxis = new NumericYAxisImplementation();
		yAxis.setLabelSettings(labels);
		yAxis.setTitleSettings(title);
		viewer.addAxis(xAxis);
		viewer.addAxis(yAxis);
		xAxis.setItemsSource(Arrays.asList("a", "b", "c", "d"));
		ColumnSeries series = new ColumnSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setBrush(new Brush(Color.BLUE));
		viewer.addSeries(series);
		// Items go to the series only after it is added to the viewer; ChartExample keeps the same
		// order.
		series.setItemsSource(values);
		bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		// The panel's layout is read only after the surface is set, so the surface comes last,
		// once axes and series are in place.
		viewer.setSurface(new RenderSurface(new Canvas(bitmap), 400, 300));
		panel = yAxis.getLabelPanel();
	}

	/**
	 * The first test expects ten labels from this data, the last of them "90".
	 */
	static final List<Double> VALUES = Arrays.asList(12.0, 47.0, 88.0, 30.0);

	/**
	 * Every title built here is turned -90 degrees; the title tests rely on this when they compare
	 * its height with the text's measured width.
	 */
	static TitleSettings title(String text, AxisTitlePosition position, VerticalAlignment alignment)
	{
		TitleSettings title = new TitleSettings();
		title.setText(text);
		title.setAngle(-90);
		title.setPosition(position);
		title.setVerticalAlignment(alignment);
		return title;
	}

	@Test
	public void labelsStandOnTheirTicksInAFittingExtent()
	{
		chart(VALUES, null, title("Sales", AxisTitlePosition.AUTO, VerticalAlignment.CENTER));
		assertEquals(10, panel.getTextBlocks().getCount());
		assertEquals("90", ((TextBlock)panel.getTextBlocks().get(9)).getText());
		for (int i = 0; i < 10; i++)
		{
			Rect bounds = panel.getLabelBounds().get(i);
			// Each label's box is centred vertically on its tick position.
			assertEquals(panel.getLabelPositions().get(i).getValue(), bounds._top + bounds._height / 2, 1e-9);
		}
		Paint paint = new TextBlock().createPaint();
		// The widest label is "90", so the largest render width is that text's width under the
		// default TextBlock paint.
		assertEquals(paint.measureText("90"), panel.getLargestRenderWidth(), 0.01);
		// The extent adds a fixed gap of 5 after the widest label and the title; the same 5 gives
		// 25 from an extent of 30 and 55 from 60 in the tests below.
		assertEquals(panel.getLargestRenderWidth() + panel.getTitleWidthBounds() + 5, panel.actualExtent, 1e-9);
		// With labels on the left, the plot's viewport begins right where the panel's extent ends.
		assertEquals(panel.actualExtent, viewer.getViewport()._left, 1e-9);
		assertEquals(panel.actualExtent, panel.measureLabels(new Size(400, 300)).getWidth(), 1e-9);
	}
	@Test
	public void trimsLabelsToASmallUserExtent()
	{
		AxisLabelSettings labels = new AxisLabelSettings();
		labels.setExtent(30);
		// Values up to 880000 give labels too wide for a fixed extent of 30.
		chart(Arrays.asList(120000.0, 470000.0, 880000.0, 300000.0), labels, null);
		assertEquals(30, panel.actualExtent, 0);
		TextBlock widest = (TextBlock)panel.getTextBlocks().get(9);
		// The widest label is cut and ends with an ellipsis, keeping its measured width within 25,
		// which is 30 less the gap of 5.
		assertTrue(widest.getText(), widest.getText().endsWith("\u2026"));
		assertEquals(25, widest.getWidth(), 0);
		assertTrue(widest.createPaint().measureText(widest.getText()) <= 25);
		// The short label "0" fits and is left whole.
		assertEquals("0", ((TextBlock)panel.getTextBlocks().get(0)).getText());
	}

	@Test
	public void rotatesLabelsByTheirAngle()
	{
		for (double angle : new double[] { 45, -45 })
		{
			AxisLabelSettings labels = new AxisLabelSettings();
			labels.setAngle(angle);
			chart(VALUES, labels, null);
			assertTrue(panel.getUseRotation());
			TransformGroup transform = (TransformGroup)panel.getTextBlocks().get(3).getRenderTransform();
			// A negative angle is held as its positive equivalent, so -45 shows up as 315 on the
			// first rotate child.
			assertEquals(angle < 0 ? 315 : 45, ((RotateTransform)transform.getChildren().get(0)).getAngle(), 1e-9);
			Rect bounds = panel.getLabelBounds().get(3);
			// A rotated label is centred on its tick using the panel's largest label height, not
			// the label's own height.
			assertEquals(panel.getLabelPositions().get(3).getValue() - panel.getLargestHeight() / 2, bounds._top, 1e-9);
		}
		AxisLabelSettings upright = new AxisLabelSettings();
		upright.setAngle(360);
		chart(VALUES, upright, null);
		// A full turn of 360 counts as no rotation.
		assertFalse(panel.getUseRotation());
	}

	@Test
	public void alignsLabelsHorizontally()
	{
		double[] left = new double[3];
		HorizontalAlignment[] alignments = { HorizontalAlignment.LEFT, HorizontalAlignment.CENTER, HorizontalAlignment.RIGHT };
		for (int i = 0; i < 3; i++)
		{
			AxisLabelSettings labels = new AxisLabelSettings();
			labels.setExtent(60);
			labels.setHorizontalAlignment(alignments[i]);
			chart(VALUES, labels, null);
			// Only label 0's left edge is kept from each of the three charts.
			left[i] = panel.getLabelBounds().get(0)._left;
		}
		// Taken from the last chart, whose alignment is RIGHT.
		Rect widest = panel.getLabelBounds().get(9);
		assertEquals(0, left[0], 1e-9);
		// The labels have 55 of the 60 extent; RIGHT puts a label's right edge at 55, LEFT puts
		// its left edge at 0, and CENTER falls midway.
		assertEquals(55 - panel.getLabelBounds().get(0)._width, left[2], 1e-9);
		assertEquals((left[0] + left[2]) / 2, left[1], 1e-9);
		assertEquals(55 - widest._width, widest._left, 1e-9);
	}

	@Test
	public void ticksStandOnTheSideOfThePlot()
	{
		AxisLabelSettings labels = new AxisLabelSettings();
		chart(VALUES, labels, null);
		LineGeometry tick = panel.getView().getTicksGeometry().get(1);
		// On the left, a tick starts at the label area's right edge and runs 5 back into the
		// labels.
		assertEquals(panel.getLabelViewport()._right, tick.x1, 0);
		assertEquals(panel.getLabelViewport()._right - 5, tick.x2, 0);
		// The tick is drawn in black; the checked pixel lies 2 inside the tick's inner end, on its
		// row.
		assertEquals(Color.BLACK, bitmap.getPixel((int)tick.x2 + 2, (int)tick.y1));

		// The same settings object is changed and charted again, since chart() rebuilds everything
		// else.
		labels.setLocation(AxisLabelsLocation.OUTSIDERIGHT);
		chart(VALUES, labels, null);
		tick = panel.getView().getTicksGeometry().get(1);
		// On the right the label area takes the last extent's worth of the 400 width, ticks run 5
		// right from its left edge, and the plot starts at 0.
		assertEquals(400 - panel.actualExtent, panel.getLabelViewport()._left, 1e-9);
		assertEquals(panel.getLabelViewport()._left, tick.x1, 0);
		assertEquals(panel.getLabelViewport()._left + 5, tick.x2, 0);
		assertEquals(0, viewer.getViewport()._left, 0);

		labels.setLocation(AxisLabelsLocation.OUTSIDEBOTTOM);
		chart(VALUES, labels, null);
		// A bottom location does not apply to a vertical axis, and the panel uses OUTSIDELEFT
		// instead.
		assertEquals(AxisLabelsLocation.OUTSIDELEFT, panel.getActualLabelLocation());

		labels.setVisibility(Visibility.COLLAPSED);
		chart(VALUES, labels, null);
		assertEquals(0, panel.getView().getTicksGeometry().getCount());
		labels.setVisibility(Visibility.VISIBLE);
		chart(VALUES, labels, null);
		yAxis.setTickLength(0);
		// Changing the tick length needs another layout before the tick geometry is rebuilt.
		viewer.layout();
		assertEquals(0, panel.getView().getTicksGeometry().getCount());
	}

	@Test
	public void placesTheTitleAsItsSettingsSay()
	{
		chart(VALUES, null, title("Sales", AxisTitlePosition.LEFT, VerticalAlignment.TOP));
		Rect top = panel.getTitleRect();
		assertEquals(0, top._left, 0);
		assertEquals(0, top._top, 0);
		// A LEFT title sits at the panel's left edge, and the labels start right after its width.
		assertEquals(panel.getTitleWidthBounds(), panel.getLabelBounds().get(9)._left, 1e-9);
		chart(VALUES, null, title("Sales", AxisTitlePosition.RIGHT, VerticalAlignment.BOTTOM));
		Rect bottom = panel.getTitleRect();
		// A RIGHT title ends the gap of 5 short of the extent, and BOTTOM puts its bottom at the
		// surface's height of 300.
		assertEquals(panel.actualExtent - 5 - bottom._width, bottom._left, 1e-9);
		assertEquals(300 - bottom._height, bottom._top, 1e-9);
		chart(VALUES, null, title("Sales", AxisTitlePosition.AUTO, VerticalAlignment.CENTER));
		// CENTER puts the title's middle at 150, half of 300.
		assertEquals(150 - panel.getTitleRect()._height / 2, panel.getTitleRect()._top, 1e-9);
		assertEquals(panel.getTitleRect()._height, new TextBlock().createPaint().measureText("Sales"), 1e-3);

		chart(VALUES, null, null);
		// Without title settings the effective angle is still -90.
		assertEquals(-90, panel.getTitleEffectiveAngle(), 0);
		VerticalAxisLabelPanel fresh = new VerticalAxisLabelPanel();
		fresh.setAxis(yAxis);
		// A panel that has never been laid out returns a measured width of 50.
		assertEquals(50, fresh.measureLabels(new Size(400, 300)).getWidth(), 0);
	}

	@Test
	public void drawsTheTitleInItsFontAndColour()
	{
		TitleSettings title = title("Sales", AxisTitlePosition.LEFT, VerticalAlignment.CENTER);
		chart(VALUES, null, title);
		AxisLabelPanelBaseView view = panel.getView();
		// Before any override the title uses 12px sans-serif in black.
		assertEquals("12px sans-serif", view.getAxisTitleFont());
		assertEquals(Color.BLACK, view.getAxisTitleColor().getColor());
		viewer.setDefaultVerticalAxisFont("20px serif");
		viewer.setDefaultVerticalAxisColor(new Brush(Color.GREEN));
		// Viewer defaults reach the view's title font and colour at once, with no layout in
		// between.
		assertEquals("20px serif", view.getAxisTitleFont());
		assertEquals(Color.GREEN, view.getAxisTitleColor().getColor());
		title.setTextStyle("16px monospace");
		title.setTextColor(new Brush(Color.RED));
		// The title's own style and colour win over the viewer defaults once the chart is laid out
		// again.
		viewer.layout();
		assertEquals("16px monospace", yAxis.getTitleTextBlock().getFont());
		Rect bounds = panel.getTitleRect();
		int red = 0;
		for (int y = (int)bounds._top; y < bounds._bottom; y++)
			for (int x = (int)bounds._left; x < bounds._right; x++)
				red += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
		// At least one pixel inside the title's box is red, so the title was drawn in its own
		// colour.
		assertNotEquals(0, red);
	}
}
