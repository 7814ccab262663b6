/*
 * Robolectric tests that draw column and point series onto a 400 by 300 bitmap and check pixels
 * and state: item lookup by point, highlighting under the pointer, the transition-in animation,
 * zoom, thumbnails, clustering, style callbacks, marker templates and hit testing. setUp builds a
 * fresh viewer with a four-category x axis and a numeric y axis whose label extent is zero. The
 * columns and points helpers attach a series to those axes, add it to the viewer and set its items
 * last, so each test draws through the shared bitmap.
 */
package com.lorvotor.controls.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.lorvotor.system.Point;
import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategorySeriesTest
{
	static final int BLUE = Color.BLUE;
	static final int RED = Color.RED;
	/**
	 * A lightened blue, expected where a blue column is highlighted.
	 */
	static final int LIGHT_BLUE = Color.rgb(127, 127, 255);
	/**
	 * Shared data for most tests; its largest value, 9, is the y maximum that columns reach.
	 */
	static final List<Double> VALUES = Arrays.asList(3.0, 7.0, 5.0, 9.0);

	SeriesViewer viewer;
	Bitmap bitmap;
	CategoryXAxisImplementation xAxis;
	NumericYAxisImplementation yAxis;

	@Before
	public void setUp()
	{
		viewer = new SeriesViewer();
		xAxis = new CategoryXAxisImplementation();
		yAxis = new NumericYAxisImplementation();
		viewer.addAxis(xAxis);
		viewer.addAxis(yAxis);
		yAxis.setLabelSettings(new AxisLabelSettings());
		// A zero extent gives the plot the whole surface.
		yAxis.getLabelSettings().setExtent(0);
		xAxis.setItemsSource(Arrays.asList("a", "b", "c", "d"));
		bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		viewer.setSurface(new RenderSurface(new Canvas(bitmap), 400, 300));
	}

	/**
	 * Builds a column series on the shared axes with the given fill and red circle markers, adds
	 * it to the viewer, then sets its items.
	 */
	ColumnSeries columns(List<?> values, int brush)
	{
		ColumnSeries series = new ColumnSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setBrush(new Brush(brush));
		series.setMarkerBrush(new Brush(RED));
		series.setMarkerType(MarkerType.CIRCLE);
		viewer.addSeries(series);
		series.setItemsSource(values);
		return series;
	}

	/**
	 * Like columns, but with no fill brush and on an axis the caller chooses, so a date axis can
	 * be passed.
	 */
	PointSeries points(List<?> values, CategoryAxisBaseImplementation axis)
	{
		PointSeries series = new PointSeries();
		series.setXAxis(axis);
		series.setYAxis(yAxis);
		series.setMarkerBrush(new Brush(RED));
		series.setMarkerType(MarkerType.CIRCLE);
		viewer.addSeries(series);
		series.setItemsSource(values);
		return series;
	}

	int pixel(int x, int y)
	{
		return bitmap.getPixel(x, y);
	}

	@Test
	public void findsTheItemUnderAPoint()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		// Points here are fractions of the window: x 0.1 falls in category 0 of four and 0.9 in
		// category 3.
		assertEquals(0, series.getItemIndex(new Point(0.1, 0.5)));
		assertEquals(3, series.getItemIndex(new Point(0.9, 0.5)));
		assertEquals(9.0, series.getItem(new Point(0.9, 0.5)));
		viewer.removeSeries(series);

		PointSeries pointSeries = points(VALUES, xAxis);
		// Four points spread from index 0 to 3 across the width, so x 0.35 maps to 0.35 × 3 =
		// 1.05.
		assertEquals(1.05, pointSeries.getExactItemIndex(new Point(0.35, 0.5)), 1e-9);
		// With an empty window no item is found: the index is -1 and the item is null.
		viewer.setWindowRect(new Rect(0, 0, 0, 0));
		assertEquals(-1, pointSeries.getItemIndex(new Point(0.35, 0.5)));
		assertNull(pointSeries.getItem(new Point(0.35, 0.5)));
	}

	@Test
	public void findsTheItemNearestInTimeOnADateAxis()
	{
		CategoryDateTimeXAxisImplementation dateAxis = new CategoryDateTimeXAxisImplementation();
		viewer.addAxis(dateAxis);
		dateAxis.setItemsSource(Arrays.asList(new Date(3000), new Date(0), new Date(1000), new Date(10000)));
		PointSeries series = points(VALUES, dateAxis);
		// 0.25 of the way from 0 to 10000 is 2500: nearest 3000, item 0.
		assertEquals(0, series.getItemIndexSorted(new Point(0.25, 0.5)));
		assertEquals(3.0, series.getItem(new Point(0.25, 0.5)));
		// x 0.02 is 200 ms, nearest 0, which is item 1 with value 7; x 0.9 is 9000 ms, nearest
		// 10000, item 3 with value 9.
		assertEquals(7.0, series.getItem(new Point(0.02, 0.5)));
		assertEquals(9.0, series.getItem(new Point(0.9, 0.5)));
		// Buckets follow time order, not item order: the bucket for time 0 is at x 0, and the one
		// for 1000 ms is at a tenth of 400 px, 40.
		float[] first = series.currentFrame.buckets.get(0);
		float[] second = series.currentFrame.buckets.get(1);
		assertEquals(0, first[0], 0.01);
		assertEquals(40, second[0], 0.01);
	}

	@Test
	public void highlightsTheColumnUnderThePointer()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		series.setIsHighlightingEnabled(true);
		// Column 1 spans x 110 to 190, and before the pointer moves it is plain blue.
		assertEquals(BLUE, pixel(150, 290));
		viewer.setPointerPosition(new Point(150, 150));
		HighlightingManager manager = viewer.getHighlightingManager();
		// Asking about indices 1 to 1 reports column 1, under the pointer; asking about column 0
		// gives null, and with the last argument true column 1 is still found.
		HighlightingInfo info = manager.getHighlightingInfo(series, series.getFastItemsSource(), xAxis, 1, 1, false);
		assertEquals(1, info.getStartIndex());
		assertEquals(1, info.getEndIndex());
		assertNull(manager.getHighlightingInfo(series, series.getFastItemsSource(), xAxis, 0, 0, false));
		assertEquals(1, manager.getHighlightingInfo(series, series.getFastItemsSource(), xAxis, 1, 1, true).getStartIndex());
		// The highlighted column is drawn in the lightened blue while column 0 keeps its colour.
		assertEquals(LIGHT_BLUE, pixel(150, 290));
		assertEquals(BLUE, pixel(50, 290));
		viewer.setPointerPosition(new Point(160, 150));
		// Moving the pointer within the same column is expected to return the very same info
		// object.
		assertSame(info, manager.getHighlightingInfo(series, series.getFastItemsSource(), xAxis, 1, 1, false));

		viewer.removeSeries(series);
		PointSeries pointSeries = points(VALUES, xAxis);
		pointSeries.setIsHighlightingEnabled(true);
		// For the point series the whole range 0 to 3 is queried; without the flag the whole range
		// comes back, and with it the answer narrows to point 1, nearest the pointer, whose red
		// marker is drawn lightened.
		viewer.setPointerPosition(new Point(140, 150));
		HighlightingInfo whole = manager.getHighlightingInfo(pointSeries, pointSeries.getFastItemsSource(), xAxis, 0, 3, false);
		assertEquals(0, whole.getStartIndex());
		assertEquals(3, whole.getEndIndex());
		assertEquals(1, manager.getHighlightingInfo(pointSeries, pointSeries.getFastItemsSource(), xAxis, 0, 3, true).getStartIndex());
		// Points span the range 3..9: point 1 stands at x 133, value 7 at y 100.
		assertEquals(Color.rgb(255, 127, 127), pixel(133, 100));
	}

	@Test
	public void highlightsTheNearestColumnOnADateAxis()
	{
		CategoryDateTimeXAxisImplementation dateAxis = new CategoryDateTimeXAxisImplementation();
		viewer.addAxis(dateAxis);
		dateAxis.setItemsSource(Arrays.asList(new Date(5000)));
		// Two column series, each with one item, share the single-date axis.
		ColumnSeries[] clustered = new ColumnSeries[2];
		for (int i = 0; i < clustered.length; i++)
		{
			clustered[i] = new ColumnSeries();
			clustered[i].setXAxis(dateAxis);
			clustered[i].setYAxis(yAxis);
			clustered[i].setIsHighlightingEnabled(true);
			viewer.addSeries(clustered[i]);
			clustered[i].setItemsSource(Arrays.asList(3.0));
		}
		HighlightingManager manager = viewer.getHighlightingManager();
		// The second series' only column stands at x 80, right of the pointer.
		viewer.setPointerPosition(new Point(1, 150));
		assertEquals(0, manager.getHighlightingInfo(clustered[1], clustered[1].getFastItemsSource(), dateAxis, 0, 0, false).getStartIndex());
		// Inverted, it stands at x 480, still right of the pointer.
		dateAxis.setIsInverted(true);
		// The items are set again after the axis is inverted, and the pointer moves to the right
		// side for the repeat query.
		clustered[1].setItemsSource(Arrays.asList(3.0));
		viewer.setPointerPosition(new Point(390, 150));
		assertEquals(0, manager.getHighlightingInfo(clustered[1], clustered[1].getFastItemsSource(), dateAxis, 0, 0, false).getStartIndex());
	}

	@Test
	public void rendersColumnsAndMarkers()
	{
		columns(VALUES, BLUE);
		// Range 0..9: column i spans x 10 + 100 i .. 90 + 100 i, value 3 reaches y 200.
		assertEquals(BLUE, pixel(50, 290));
		// y 210 is inside column 0 and y 190 above it; x 95 lies in the gap from 90 to 110; red
		// marks the markers at column 0's top and at the top of column 3.
		assertEquals(BLUE, pixel(50, 210));
		assertEquals(Color.WHITE, pixel(50, 190));
		assertEquals(Color.WHITE, pixel(95, 290));
		assertEquals(RED, pixel(50, 200));
		assertEquals(RED, pixel(350, 1));
	}

	@Test
	public void transitionsInThroughTheAnimator()
	{
		ColumnSeries series = new ColumnSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setBrush(new Brush(BLUE));
		series.setIsTransitionInEnabled(true);
		series.setTotalTransitionInMilliseconds(400);
		viewer.addSeries(series);
		series.setItemsSource(VALUES);
		// Right after the items are set the transition is running at progress 0, and nothing is
		// drawn yet near the top of column 3.
		assertTrue(series.getTransitionInIsInProgress());
		// The sweep starts every bucket at the left edge and the bottom.
		assertEquals(0, series.previousFrame.buckets.get(3)[0], 0.01);
		assertEquals(300, series.previousFrame.buckets.get(3)[2], 0.01);
		assertEquals(0.0, series.getTransitionProgress(), 0);
		assertEquals(Color.WHITE, pixel(350, 10));
		// Idling the main looper for 500 ms, past the 400 ms duration, lets the animator finish at
		// progress 1 with the column drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1.0, series.getTransitionProgress(), 0);
		assertFalse(series.getTransitionInIsInProgress());
		assertEquals(BLUE, pixel(350, 10));
	}

	@Test
	public void zoomRendersFewerWiderColumns()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		// Before the zoom, x 100 lies in the gap between columns 0 and 1.
		assertEquals(Color.WHITE, pixel(100, 290));
		// Showing only the left half leaves two categories, each now 200 px wide.
		viewer.setWindowRect(new Rect(0, 0, 0.5, 1));
		assertEquals(2, series.currentFrame.buckets.getCount());
		// Column 0 now spans x 20..180.
		assertEquals(BLUE, pixel(100, 290));
	}

	@Test
	public void rendersAThumbnailOnItsOwnSurface()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		Bitmap thumbnail = Bitmap.createBitmap(100, 75, Bitmap.Config.ARGB_8888);
		// The 100 by 75 surface is a quarter of the main one: column 3 covers x 87 at its bottom,
		// and (12, 20) lies above column 0's top at y 50.
		series.renderThumbnail(new Rect(0, 0, 1, 1), new RenderSurface(new Canvas(thumbnail), 100, 75));
		assertEquals(BLUE, thumbnail.getPixel(87, 70));
		assertEquals(Color.WHITE, thumbnail.getPixel(12, 20));
		// Once the thumbnail is rendered it is no longer marked dirty.
		assertFalse(series.getThumbnailDirty());

		// Clustered: category 25 px, column 10 px, offset -5, so item 0 spans x 2.5 to 12.5.
		columns(VALUES, RED);
		// A second series now shares the axis, and the appearance is marked changed before the
		// thumbnail is rendered again.
		series.notifyThumbnailAppearanceChanged();
		series.renderThumbnail(new Rect(0, 0, 1, 1), new RenderSurface(new Canvas(thumbnail), 100, 75));
		// x 7 lies within item 0's span, drawn in the first series' blue.
		assertEquals(BLUE, thumbnail.getPixel(7, 70));
		assertEquals(Color.WHITE, thumbnail.getPixel(17, 70));
	}

	@Test
	public void leavingTheViewerDeregistersFromTheAxes()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		// While a column series is attached the x axis is in MODE2; removing it returns MODE0,
		// resets the y maximum to 0 and clears the column.
		assertEquals(CategoryMode.MODE2, xAxis.getCategoryMode());
		assertEquals(9, yAxis.getActualMaximumValue(), 0);
		viewer.removeSeries(series);
		assertEquals(CategoryMode.MODE0, xAxis.getCategoryMode());
		assertEquals(0, yAxis.getActualMaximumValue(), 0);
		assertEquals(Color.WHITE, pixel(50, 290));
	}

	@Test
	public void styleHandlersRecolourWhenAllowed()
	{
		final List<int[]> ranges = new ArrayList<int[]>();
		ColumnSeries series = columns(VALUES, BLUE);
		series.setAssigningCategoryStyle(new AssigningCategoryStyleEventHandler()
		{
			@Override
			public void invoke(Object sender, AssigningCategoryStyleEventArgs e)
			{
				if (e.getStartIndex() == 2)
					e.setFill(new Brush(Color.GREEN));
			}
		});
		series.setAssigningCategoryMarkerStyle(new AssigningCategoryMarkerStyleEventHandler()
		{
			@Override
			public void invoke(Object sender, AssigningCategoryMarkerStyleEventArgs e)
			{
				ranges.add(new int[] { e.getStartIndex(), e.getEndIndex() });
				e.setFill(new Brush(Color.YELLOW));
			}
		});
		// The handlers are set but are not used until custom styles are allowed: column 2 stays
		// blue and no marker range is logged.
		assertEquals(BLUE, pixel(250, 290));
		assertTrue(ranges.isEmpty());

		// Allowing category styles recolours only column 2, the one whose start index the handler
		// checks.
		series.setIsCustomCategoryStyleAllowed(true);
		assertEquals(Color.GREEN, pixel(250, 290));
		assertEquals(BLUE, pixel(150, 290));
		// Allowing marker styles makes the marker at the top of column 3 yellow, and the last
		// range logged is that single item.
		series.setIsCustomCategoryMarkerStyleAllowed(true);
		assertEquals(Color.YELLOW, pixel(350, 1));
		int[] last = ranges.get(ranges.size() - 1);
		assertEquals(3, last[0]);
		assertEquals(3, last[1]);
	}

	@Test
	public void clusteredColumnsStandSideBySide()
	{
		ColumnSeries first = columns(VALUES, BLUE);
		ColumnSeries second = columns(VALUES, Color.GREEN);
		// The two column series get mode-2 indices 0 and 1 in the order they were added.
		assertEquals(0, first.getMode2Index());
		assertEquals(1, second.getMode2Index());
		// Each category's 80 px are shared: 10..50 for the first, 50..90 for the second.
		assertEquals(BLUE, pixel(30, 290));
		assertEquals(Color.GREEN, pixel(70, 290));
		viewer.removeSeries(first);
		viewer.removeSeries(second);
		points(VALUES, xAxis);
		// A point series alone leaves the axis in MODE0.
		assertEquals(CategoryMode.MODE0, xAxis.getCategoryMode());
	}

	@Test
	public void bindsMarkerTemplatesAndBrushes()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		// With no template set, circle markers resolve to the viewer's circle template, and the
		// marker brush reads back red.
		assertSame(viewer.getCircleMarkerTemplate(), series.getActualMarkerTemplate());
		assertEquals(RED, series.getActualMarkerBrush().getColor());
		series.setMarkerOutline(new Brush(Color.BLACK));
		assertEquals(Color.BLACK, series.getActualMarkerOutline().getColor());
		// Setting the outline to null clears the resolved outline as well.
		series.setMarkerOutline(null);
		assertNull(series.getActualMarkerOutline());
		// One marker per item.
		assertEquals(4, series.getCategoryView().getMarkers().getCount());
		series.setMarkerType(MarkerType.PENTAGRAM);
		assertSame(viewer.getPentagramMarkerTemplate(), series.getActualMarkerTemplate());
		DataTemplate custom = MarkerTemplates.create(3, 1, 0);
		// An explicit template overrides the marker type; clearing it and choosing NONE leaves no
		// template and no markers, so column 0's top at y 200 shows blue.
		series.setMarkerTemplate(custom);
		assertSame(custom, series.getActualMarkerTemplate());
		series.setMarkerTemplate(null);
		series.setMarkerType(MarkerType.NONE);
		assertNull(series.getActualMarkerTemplate());
		assertEquals(0, series.getCategoryView().getMarkers().getCount());
		assertEquals(BLUE, pixel(50, 200));
	}

	@Test
	public void hitTestsMarkers()
	{
		ColumnSeries series = columns(VALUES, BLUE);
		CategorySeriesView view = series.getCategoryView();
		// Item 1's marker, value 7, sits near x 150 and y 300 × (1 − 7/9) ≈ 67; 6 px right and 5
		// px down still hit it, but 10 px right does not.
		Marker marker = view.getHitMarker(new Point(150, 67));
		assertEquals(7.0, ((DataContext)marker.getContent()).getItem());
		assertSame(marker, view.getHitMarker(new Point(156, 72)));
		assertNull(view.getHitMarker(new Point(160, 67)));
		assertEquals(7.0, view.getHitDataContext(new Point(150, 67)).getItem());
		assertEquals(9.0, view.getHitDataContext(new Point(350, 2)).getItem());
		// (250, 250) lies inside column 2's body, well below its marker, and is expected to give
		// no data context.
		assertNull(view.getHitDataContext(new Point(250, 250)));
		// After the markers are cleared no hit is found.
		series.clearMarkers(view);
		assertNull(view.getHitMarker(new Point(150, 67)));
	}

	@Test
	public void drawsNothingWhenInvalid()
	{
		// A null items source draws nothing.
		ColumnSeries series = columns(null, BLUE);
		assertEquals(Color.WHITE, pixel(50, 290));
		viewer.removeSeries(series);
		// Four equal values give no markers and a bucket size of 0.
		PointSeries flat = points(Arrays.asList(4.0, 4.0, 4.0, 4.0), xAxis);
		assertEquals(0, flat.getCategoryView().getMarkers().getCount());
		assertEquals(0, flat.getCategoryView().getBucketCalculator().bucketSize);
	}
}
