/*
 * Describes one highlighted span of a series. HighlightingManager matches it by series identity,
 * by the marker flag, and by overlap with a requested item range.
 */
package com.lorvotor.controls.charts;

/**
 * A range of a series' items, or of its markers, that is highlighted.
 */
public class HighlightingInfo
{
	private SeriesImplementation _series;
	private boolean _isMarker;
	private int _startIndex;
	/**
	 * Both ends are inclusive, so a highlight of 3 to 5 matches a request for 5 to 8.
	 */
	private int _endIndex;

	public SeriesImplementation getSeries()
	{
		return this._series;
	}

	public SeriesImplementation setSeries(SeriesImplementation value)
	{
		return (this._series = value);
	}

	public boolean getIsMarker()
	{
		return this._isMarker;
	}

	public boolean setIsMarker(boolean value)
	{
		return (this._isMarker = value);
	}

	public int getStartIndex()
	{
		return this._startIndex;
	}

	public int setStartIndex(int value)
	{
		return (this._startIndex = value);
	}

	public int getEndIndex()
	{
		return this._endIndex;
	}

	public int setEndIndex(int value)
	{
		return (this._endIndex = value);
	}
}
