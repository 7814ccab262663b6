package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.media.Brush;

/**
 * The style of the elements of a range of items, which a handler may change: their fill and
 * outline, with the highlighting in play for the range.
 */
public class AssigningCategoryStyleEventArgs
{
	private int _startIndex;
	private int _endIndex;
	private Brush _fill;
	private Brush _outline;
	private HighlightingInfo _highlightingInfo;
	private boolean _isThumbnail;
	private GetCategoryItemsHandler _getItems;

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

	public Brush getFill()
	{
		return this._fill;
	}

	public Brush setFill(Brush value)
	{
		return (this._fill = value);
	}

	public Brush getOutline()
	{
		return this._outline;
	}

	public Brush setOutline(Brush value)
	{
		return (this._outline = value);
	}

	public HighlightingInfo getHighlightingInfo()
	{
		return this._highlightingInfo;
	}

	public HighlightingInfo setHighlightingInfo(HighlightingInfo value)
	{
		return (this._highlightingInfo = value);
	}

	public boolean getIsThumbnail()
	{
		return this._isThumbnail;
	}

	public boolean setIsThumbnail(boolean value)
	{
		return (this._isThumbnail = value);
	}

	public GetCategoryItemsHandler setGetItems(GetCategoryItemsHandler value)
	{
		return (this._getItems = value);
	}

	/**
	 * The items of the range, as the series gives them (null when it gives none).
	 */
	public Object[] getItems()
	{
		return this._getItems != null ? this._getItems.invoke(this._startIndex, this._endIndex) : null;
	}
}
