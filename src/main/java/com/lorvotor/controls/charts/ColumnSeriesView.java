/*
 * Keeps the current frame's columns in three parallel lists, filled by clearColumns and then one
 * addColumn per bucket. On render it paints each column's fill as a solid rectangle, then its
 * outline as a stroked one.
 */
package com.lorvotor.controls.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;

/**
 * The view of a column series: it draws the columns of the frame on screen, each with its fill
 * and outline.
 */
public class ColumnSeriesView extends CategorySeriesView
{
	/**
	 * Index i of the three lists belongs to the same column; addColumn and clearColumns keep their
	 * counts equal.
	 */
	private final List__1<Rect> _columns = new List__1<Rect>(new TypeInfo(Rect.class));
	private final List__1<Brush> _fills = new List__1<Brush>(new TypeInfo(Brush.class));
	private final List__1<Brush> _outlines = new List__1<Brush>(new TypeInfo(Brush.class));

	public ColumnSeriesView(ColumnSeries model)
	{
		super(model);
	}

	public void clearColumns()
	{
		this._columns.clear();
		this._fills.clear();
		this._outlines.clear();
	}

	public void addColumn(Rect column, Brush fill, Brush outline)
	{
		this._columns.add(column);
		this._fills.add(fill);
		this._outlines.add(outline);
	}

	@Override
	protected void renderOverride(Canvas canvas)
	{
		Paint paint = new Paint();
		for (int i = 0; i < this._columns.getCount(); i++)
		{
			Rect column = this._columns.get(i);
			for (Brush brush : new Brush[] { this._fills.get(i), this._outlines.get(i) })
			{
				if (brush != null)
				{
					paint.setColor(brush.getColor());
					canvas.drawRect((float)column._left, (float)column._top, (float)column._right, (float)column._bottom, paint);
				}
				// The style switches even when the fill is null, so the second brush is always
				// stroked; it returns to FILL before the next column.
				paint.setStyle(Paint.Style.STROKE);
			}
			paint.setStyle(Paint.Style.FILL);
		}
	}
}
