package com.lorvotor.controls.charts;

import com.lorvotor.IFastItemsSource;
import com.lorvotor.TypeInfo;
import com.lorvotor.system.Point;
import com.lorvotor.system.collections.generic.IEnumerator__1;
import com.lorvotor.system.collections.generic.List__1;

/**
 * Keeps what the pointer highlights: on each move it asks every series with highlighting for its
 * highlighted range and marker, then re-renders the series, which ask back for the ranges they
 * draw.
 */
public class HighlightingManager
{
	private final SeriesViewer _viewer;
	private final List__1<HighlightingInfo> _highlights = new List__1<HighlightingInfo>(new TypeInfo(HighlightingInfo.class));

	public HighlightingManager(SeriesViewer viewer)
	{
		this._viewer = viewer;
	}

	/**
	 * Highlights what is under the world position (relative to the window).
	 */
	public void updateHighlights(Point worldPosition)
	{
		this._highlights.clear();
		IEnumerator__1<SeriesImplementation> en = this._viewer.getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
			if (series.getActualIsHighlightingEnabled())
			{
				this.add(series.getHighlightingInfo(this, worldPosition));
				this.add(series.getMarkerHighlightingInfo(this, worldPosition));
			}
		}
		en = this._viewer.getSeries().getEnumerator();
		while (en.moveNext())
		{
			en.getCurrent().renderSeries(false);
		}
	}

	private void add(HighlightingInfo info)
	{
		if (info != null)
		{
			this._highlights.add(info);
		}
	}

	/**
	 * The highlight of the series that overlaps the item range, for markers or for elements.
	 * @return The highlight in play, or null.
	 */
	public HighlightingInfo getHighlightingInfo(SeriesImplementation series, IFastItemsSource source, CategoryAxisBaseImplementation axis, int startIndex, int endIndex, boolean isMarker)
	{
		for (int i = 0; i < this._highlights.getCount(); i++)
		{
			HighlightingInfo info = this._highlights.get(i);
			if (info.getSeries() == series && info.getIsMarker() == isMarker && info.getStartIndex() <= endIndex && info.getEndIndex() >= startIndex)
			{
				return info;
			}
		}
		return null;
	}
}
