/*
 * Robolectric tests of category chart rules: how a column series groups items into buckets by
 * pixel resolution and window, how a frame blends previous and current buckets with per-bucket
 * speed modifiers, and how axes map values to pixels and back under zoom and inversion.
 */
package com.lorvotor.controls.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorvotor.system.uicore.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryRulesTest
{
	@Test
	public void bucketsGroupItemsInViewByResolution()
	{
		SeriesViewer viewer = new SeriesViewer();
		CategoryXAxisImplementation xAxis = new CategoryXAxisImplementation();
		NumericYAxisImplementation yAxis = new NumericYAxisImplementation();
		viewer.addAxis(xAxis);
		viewer.addAxis(yAxis);
		yAxis.setLabelSettings(new AxisLabelSettings());
		// A zero extent gives the plot the whole surface.
		yAxis.getLabelSettings().setExtent(0);
		// Six categories across 600 px give each one 100 px.
		xAxis.setItemsSource(Arrays.asList(1, 2, 3, 4, 5, 6));
		viewer.setSurface(new RenderSurface(new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888)), 600, 100));
		ColumnSeries series = new ColumnSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		// A resolution of 200 px over 100-px categories gives buckets of two items, so the six
		// items fill buckets 0 to 2.
		series.setResolution(200);
		viewer.addSeries(series);
		series.setItemsSource(Arrays.asList(3.0, 7.0, 5.0, 10.0, 1.0, 2.0));
		CategoryBucketCalculator calculator = series.getCategoryView().getBucketCalculator();
		assertEquals(2, calculator.bucketSize);
		assertEquals(2, calculator.lastBucket);
		// Range 0..10 over 100 px: bucket 0 holds 3 and 7, centred at item 0.5 + 0.5 of 6 slots.
		assertArrayEquals(new float[] { 100, 70, 30 }, series.currentFrame.buckets.get(0), 0.01f);

		// At resolution 1 each bucket holds one item; the window from 0.5 with width 0.5 shows
		// items 3 to 5, hence three buckets.
		series.setResolution(1);
		viewer.setWindowRect(new Rect(0.5, 0, 0.5, 1));
		assertEquals(1, calculator.bucketSize);
		assertEquals(3, calculator.firstBucket);
		assertEquals(5, calculator.lastBucket);
		assertEquals(3, series.currentFrame.buckets.getCount());
	}

	@Test
	public void framesInterpolateAtEachBucketsSpeed()
	{
		CategoryFrame previous = new CategoryFrame(3);
		CategoryFrame current = new CategoryFrame(3);
		CategoryFrame between = new CategoryFrame(3);
		previous.buckets.add(new float[] { 0, 0, 0 });
		previous.buckets.add(new float[] { 0, 0, 0 });
		current.buckets.add(new float[] { 10, 20, 40 });
		current.buckets.add(new float[] { 10, 20, 40 });
		current.buckets.add(new float[] { 10, 20, 40 });
		current.speedModifiers.add(2.0);
		// At 0.25, bucket 0 moves at double speed to half way; bucket 1 moves a quarter; bucket 2
		// has no previous bucket and takes the current values.
		between.interpolate(0.25f, previous, current);
		assertArrayEquals(new float[] { 5, 10, 20 }, between.buckets.get(0), 0.001f);
		assertArrayEquals(new float[] { 2.5f, 5, 10 }, between.buckets.get(1), 0.001f);
		assertArrayEquals(new float[] { 10, 20, 40 }, between.buckets.get(2), 0.001f);
		// At 0.75 the doubled speed would pass the end, and bucket 0 is expected to stop at its
		// current values.
		between.interpolate(0.75f, previous, current);
		assertArrayEquals(new float[] { 10, 20, 40 }, between.buckets.get(0), 0.001f);
	}

	@Test
	public void axesScaleBothWays()
	{
		SeriesViewer viewer = new SeriesViewer();
		NumericYAxisImplementation yAxis = new NumericYAxisImplementation();
		CategoryXAxisImplementation xAxis = new CategoryXAxisImplementation();
		viewer.addAxis(xAxis);
		viewer.addAxis(yAxis);
		xAxis.setItemsSource(Arrays.asList("a", "b", "c", "d"));
		PointSeries series = new PointSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setItemsSource(Arrays.asList(-3.0, 12.0, 47.0, 88.0));
		viewer.addSeries(series);
		assertEquals(-10, yAxis.getActualMinimumValue(), 0);
		assertEquals(90, yAxis.getActualMaximumValue(), 0);

		Rect viewport = new Rect(0, 0, 400, 300);
		// Over -10..90, the value 15 sits a quarter up, 0.75 of the height from the top; the
		// window from 0.5 with height 0.5 maps that to half way, 150 of 300 px.
		ScalerParams zoomed = new ScalerParams(new Rect(0, 0.5, 1, 0.5), viewport, false);
		assertEquals(150, yAxis.getScaledValue(15, zoomed), 1e-9);
		assertEquals(15, yAxis.getUnscaledValue(150, zoomed), 1e-9);
		// With inversion set, category 0 lands at the right edge, and scaling then unscaling
		// returns the value.
		ScalerParams inverted = new ScalerParams(new Rect(0, 0, 1, 1), viewport, true);
		assertEquals(400, xAxis.getScaledValue(0, inverted), 1e-9);
		assertEquals(1, xAxis.getUnscaledValue(xAxis.getScaledValue(1, inverted), inverted), 1e-9);
		xAxis.setIsInverted(true);
		assertEquals(3, xAxis.getUnscaledValue(100, new Rect(0, 0, 1, 1), viewport, CategoryMode.MODE2), 1e-9);
	}
}
