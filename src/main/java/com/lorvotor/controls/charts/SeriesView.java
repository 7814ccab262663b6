package com.lorvotor.controls.charts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lorvotor.RenderingContext;
import com.lorvotor.system.Point;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;

/**
 * Draws a series: its elements, then its markers, inside its viewport. The main view draws on
 * the viewer's surface, the thumbnail view on the surface prepSurface handed it.
 */
public abstract class SeriesView
{
	private final SeriesImplementation _model;
	private Rect _windowRect = new Rect(0, 0, 1, 1);
	private Rect _viewport = new Rect(0, 0, 0, 0);
	private RenderSurface _surface;

	public SeriesView(SeriesImplementation model)
	{
		this._model = model;
	}

	public void onInit()
	{
	}

	public SeriesImplementation getModel()
	{
		return this._model;
	}

	public Rect getWindowRect()
	{
		return this._windowRect;
	}

	public Rect setWindowRect(Rect value)
	{
		return (this._windowRect = value);
	}

	public Rect getViewport()
	{
		return this._viewport;
	}

	public Rect setViewport(Rect value)
	{
		return (this._viewport = value);
	}

	public boolean getIsThumbnailView()
	{
		return this == this._model.getThumbnailView();
	}

	/**
	 * Whether the view has a surface to draw on.
	 */
	public boolean hasSurface()
	{
		if (this.getIsThumbnailView())
		{
			return this._surface != null;
		}
		return this._model.getSeriesViewer() != null && this._model.getSeriesViewer().getSurface() != null;
	}

	/**
	 * Hands the surface to the series' thumbnail view, whose viewport becomes the whole surface.
	 */
	public void prepSurface(RenderSurface surface)
	{
		SeriesView thumbnailView = this._model.getThumbnailView();
		thumbnailView._surface = surface;
		thumbnailView.setViewport(new Rect(0, 0, surface.getWidth(), surface.getHeight()));
	}

	/**
	 * Redraws: the viewer redraws the whole chart for the main view; a thumbnail view redraws its
	 * own surface.
	 */
	public void makeDirty()
	{
		if (this.getIsThumbnailView())
		{
			if (this._surface != null)
			{
				this._surface.getCanvas().drawColor(Color.WHITE);
				this.render(this._surface.getCanvas());
			}
		}
		else if (this._model.getSeriesViewer() != null)
		{
			this._model.getSeriesViewer().redraw();
		}
	}

	/**
	 * Draws the elements, then the markers, clipped to the viewport (or the series' custom clip
	 * within it).
	 */
	public void render(Canvas canvas)
	{
		Rect viewport = this.getViewport();
		Rect clip = this._model.getCustomClipRect() != null ? this._model.getCustomClipRect() : new Rect(0, 0, 1, 1);
		canvas.save();
		canvas.clipRect((float)(viewport._left + clip._left * viewport._width), (float)(viewport._top + clip._top * viewport._height),
			(float)(viewport._left + clip._right * viewport._width), (float)(viewport._top + clip._bottom * viewport._height));
		this.renderOverride(canvas);
		this.renderMarkersOverride(new RenderingContext(canvas), false);
		canvas.restore();
	}

	/**
	 * Draws the series' own elements, such as columns.
	 */
	protected void renderOverride(Canvas canvas)
	{
	}

	protected void renderMarkersOverride(RenderingContext rc, boolean isHitTestRender)
	{
	}

	protected void setupMarkerAppearance(Object marker, int index, boolean isHitTestRender)
	{
		if (isHitTestRender)
		{
			this.setupMarkerHitAppearanceOverride(marker, index);
		}
		else
		{
			this.setupMarkerAppearanceOverride(marker, index);
		}
	}

	protected void setupMarkerAppearanceOverride(Object marker, int toolTipIndex)
	{
	}

	protected void setupMarkerHitAppearanceOverride(Object marker, int toolTipIndex)
	{
	}

	/**
	 * The opaque colour whose RGB value is index + 1, so that black-free pixels name an index.
	 */
	public Brush getHitBrush(int index)
	{
		return new Brush(0xFF000000 | (index + 1));
	}

	public DataContext getDataContextByIndex(int index)
	{
		return null;
	}

	/**
	 * Draws the markers in their hit brushes into an offscreen bitmap the size of the viewer's
	 * surface and reads the pixel under the position back as a marker index.
	 * @return The data context of the marker under the position, or null.
	 */
	public DataContext getHitDataContext(Point position)
	{
		RenderSurface surface = this._model.getSeriesViewer().getSurface();
		Bitmap bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
		this.renderMarkersOverride(new RenderingContext(new Canvas(bitmap)), true);
		int color = bitmap.getPixel((int)position.getX(), (int)position.getY());
		bitmap.recycle();
		return this.getDataContextByIndex((color & 0xFFFFFF) - 1);
	}
}
