package com.lorvotor.controls.charts;

import com.lorvotor.Caster;
import com.lorvotor.FastItemsSource;
import com.lorvotor.IFastItemsSource;
import com.lorvotor.system.Action__1;
import com.lorvotor.system.Point;
import com.lorvotor.system.uicore.DependencyObject;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.media.Brush;

import java.util.List;

/**
 * Base of every series: its items, its views (the main view and a thumbnail view), its place in
 * a SeriesViewer, and the transition animation between rendered frames.
 */
public abstract class SeriesImplementation extends DependencyObject
{
	private final SeriesView _view;
	private final SeriesView _thumbnailView;
	private SeriesViewer _seriesViewer;
	private IFastItemsSource _fastItemsSource;
	private Brush _brush;
	private Brush _outline;
	private boolean _isHighlightingEnabled;
	private double _resolution = 1.0;
	private Class<?> _defaultStyleKey;
	private Rect _customClipRect;
	private boolean _skipThumbnailPrepare;
	private boolean _thumbnailDirty = true;
	private DoubleAnimator _animator;
	private double _transitionProgress = 1.0;
	private boolean _transitionInViable;
	private boolean _transitionInIsInProgress;
	private long _totalMilliseconds;
	private long _totalTransitionInMilliseconds;
	private EasingFunctionHandler _transitionEasingFunction;
	private EasingFunctionHandler _transitionInEasingFunction;
	private TransitionInSpeedType _transitionInSpeedType = TransitionInSpeedType.AUTO;

	/**
	 * Makes the main view (createView, onViewCreated, onInit) and the thumbnail view (createView,
	 * onInit).
	 */
	protected SeriesImplementation()
	{
		this._view = this.createView();
		this.onViewCreated(this._view);
		this._view.onInit();
		this._thumbnailView = this.createView();
		this._thumbnailView.onInit();
	}

	/**
	 * Makes the view that draws this series.
	 */
	protected abstract SeriesView createView();

	/**
	 * Called once the main view is made.
	 */
	public void onViewCreated(SeriesView view)
	{
	}

	/**
	 * Called when the series joins a viewer.
	 */
	public void onApplyTemplate()
	{
	}

	public SeriesView getView()
	{
		return this._view;
	}

	public SeriesView getThumbnailView()
	{
		return this._thumbnailView;
	}

	public SeriesComponentsForView getSeriesComponentsForView()
	{
		return new SeriesComponentsForView(this._view, this._thumbnailView);
	}

	public SeriesViewer getSeriesViewer()
	{
		return this._seriesViewer;
	}

	/**
	 * Raises "SeriesViewer" with the old and new viewer.
	 */
	public SeriesViewer setSeriesViewer(SeriesViewer value)
	{
		SeriesViewer oldValue = this._seriesViewer;
		this._seriesViewer = value;
		this.raisePropertyChanged("SeriesViewer", oldValue, value);
		return value;
	}

	public IFastItemsSource getFastItemsSource()
	{
		return this._fastItemsSource;
	}

	/**
	 * Sets the series' values. With transition-in enabled this marks it viable; the series then
	 * updates its numeric axis range, its axes, and renders animated.
	 */
	public List<?> setItemsSource(List<?> value)
	{
		IFastItemsSource oldValue = this._fastItemsSource;
		this._fastItemsSource = value != null ? new FastItemsSource(value) : null;
		if (this.shouldTransitionIn())
		{
			this.setTransitionInViable(true);
		}
		this.raisePropertyChanged("ItemsSource", oldValue, this._fastItemsSource);
		return value;
	}

	public Brush getBrush()
	{
		return this._brush;
	}

	public Brush setBrush(Brush value)
	{
		Brush oldValue = this._brush;
		this._brush = value;
		this.raisePropertyChanged("Brush", oldValue, value);
		return value;
	}

	public Brush getOutline()
	{
		return this._outline;
	}

	public Brush setOutline(Brush value)
	{
		Brush oldValue = this._outline;
		this._outline = value;
		this.raisePropertyChanged("Outline", oldValue, value);
		return value;
	}

	public boolean getIsHighlightingEnabled()
	{
		return this._isHighlightingEnabled;
	}

	public boolean setIsHighlightingEnabled(boolean value)
	{
		boolean oldValue = this._isHighlightingEnabled;
		this._isHighlightingEnabled = value;
		this.raisePropertyChanged("IsHighlightingEnabled", oldValue, value);
		return value;
	}

	/**
	 * Highlighting is in effect when it is enabled and the series supports it.
	 */
	public boolean getActualIsHighlightingEnabled()
	{
		return this.getIsHighlightingEnabled() && this.getIsHighlightingSupported();
	}

	protected boolean getIsHighlightingSupported()
	{
		return false;
	}

	public boolean getIsCategory()
	{
		return false;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	/**
	 * Pixels per bucket: a larger resolution puts more items in a bucket.
	 */
	public double getResolution()
	{
		return this._resolution;
	}

	public double setResolution(double value)
	{
		return (this._resolution = value);
	}

	public Class<?> setDefaultStyleKey(Class<?> value)
	{
		return (this._defaultStyleKey = value);
	}

	/**
	 * The part of the viewport the frame is drawn in, as fractions of it; null for all of it.
	 */
	public Rect getCustomClipRect()
	{
		return this._customClipRect;
	}

	public Rect setCustomClipRect(Rect value)
	{
		return (this._customClipRect = value);
	}

	/**
	 * Series here prepare every frame they render.
	 */
	public boolean getSkipPrepare()
	{
		return false;
	}

	public boolean getSkipThumbnailPrepare()
	{
		return this._skipThumbnailPrepare;
	}

	public boolean setSkipThumbnailPrepare(boolean value)
	{
		return (this._skipThumbnailPrepare = value);
	}

	public boolean getThumbnailDirty()
	{
		return this._thumbnailDirty;
	}

	public boolean setThumbnailDirty(boolean value)
	{
		return (this._thumbnailDirty = value);
	}

	public void notifyThumbnailAppearanceChanged()
	{
		this.setThumbnailDirty(true);
	}

	/**
	 * Series here are not linked to other charts.
	 */
	public Object getSyncLink()
	{
		return null;
	}

	public Rect getViewport()
	{
		return this._view.getViewport();
	}

	/**
	 * Hands the viewer's window rect to the main view.
	 */
	void updateWindowRect(Rect windowRect)
	{
		Rect oldRect = this._view.getWindowRect();
		this._view.setWindowRect(windowRect);
		this.windowRectChangedOverride(oldRect, windowRect);
	}

	/**
	 * Hands the viewer's viewport to the main view.
	 */
	void updateViewport(Rect viewport)
	{
		Rect oldRect = this._view.getViewport();
		this._view.setViewport(viewport);
		this.viewportRectChangedOverride(oldRect, viewport);
	}

	protected void windowRectChangedOverride(Rect oldRect, Rect newRect)
	{
	}

	protected void viewportRectChangedOverride(Rect oldRect, Rect newRect)
	{
	}

	/**
	 * Maps a world position (relative to the window) to a position in the viewport.
	 */
	public Point fromWorldPosition(Point worldPosition)
	{
		Rect windowRect = this._view.getWindowRect();
		Rect viewport = this._view.getViewport();
		return new Point(viewport._left + (worldPosition.getX() - windowRect._left) / windowRect._width * viewport._width,
			viewport._top + (worldPosition.getY() - windowRect._top) / windowRect._height * viewport._height);
	}

	/**
	 * The exact item index under the world position as if the items stood in item order along
	 * the category axis, whatever order a sorting axis gives them; -1 without a category axis or
	 * with an empty window or viewport.
	 */
	protected double getExactUnsortedItemIndexHelper(Point worldPosition, AxisImplementation axis)
	{
		CategoryAxisBaseImplementation categoryAxis = Caster.dynamicCast(axis, CategoryAxisBaseImplementation.class);
		Rect windowRect = this._view.getWindowRect();
		Rect viewport = this._view.getViewport();
		if (categoryAxis == null || windowRect.getIsEmpty() || viewport.getIsEmpty())
		{
			return -1;
		}
		double fraction = categoryAxis.unscaleFraction(this.fromWorldPosition(worldPosition).getX(), new ScalerParams(windowRect, viewport, axis.getIsInverted()));
		int count = categoryAxis.cachedItemsCount;
		return categoryAxis.getCategoryMode() == CategoryMode.MODE0 ? fraction * (count - 1) : fraction * count - 0.5;
	}

	public abstract Object getItem(Point worldPosition);

	public abstract int getItemIndex(Point worldPosition);

	public abstract double getExactItemIndex(Point worldPosition);

	protected abstract HighlightingInfo getHighlightingInfo(Object source, Point relativePosition);

	protected abstract HighlightingInfo getMarkerHighlightingInfo(Object source, Point relativePosition);

	public abstract boolean updateNumericAxisRange();

	public void registerForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.registerSeries(this);
		}
	}

	public void deregisterForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.deregisterSeries(this);
		}
	}

	/**
	 * Override in derived series to render their axes.
	 */
	public void invalidateAxes()
	{
	}

	/**
	 * Renders the series when it is in a viewer.
	 */
	public void renderSeries(boolean animate)
	{
		if (this.getSeriesViewer() != null)
		{
			this.renderSeriesOverride(animate);
		}
	}

	public void renderSeriesOverride(boolean animate)
	{
	}

	/**
	 * Override this method in derived series to clear the viewer rendering.
	 */
	public void clearRendering(boolean clearMarkers, SeriesView view)
	{
	}

	public boolean validateSeries(Rect windowRect, Rect viewportRect, SeriesView view)
	{
		return true;
	}

	/**
	 * Clears the view and redraws it empty when the series can't be rendered.
	 * @return True when rendering must stop.
	 */
	public boolean clearAndAbortIfInvalid(SeriesView view)
	{
		if (this.validateSeries(view.getWindowRect(), view.getViewport(), view))
		{
			return false;
		}
		this.clearRendering(true, view);
		view.makeDirty();
		return true;
	}

	/**
	 * Sets the thumbnail view's window rect and hands it the surface.
	 */
	public void renderThumbnail(Rect windowRect, RenderSurface surface)
	{
		this._thumbnailView.setWindowRect(windowRect);
		this._view.prepSurface(surface);
	}

	protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		this.propertyUpdatedOverride(this, propertyName, oldValue, newValue);
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case "ItemsSource":
				this.updateNumericAxisRange();
				this.invalidateAxes();
				this.renderSeries(true);
				break;
			case "Brush":
			case "Outline":
			case "IsHighlightingEnabled":
				this.renderSeries(false);
				break;
		}
	}

	/**
	 * The animator whose progress drives TransitionProgress.
	 */
	public DoubleAnimator getAnimator()
	{
		if (this._animator == null)
		{
			this._animator = new DoubleAnimator(new Action__1<Double>()
			{
				@Override
				public void invoke(Double progress)
				{
					SeriesImplementation.this.setTransitionProgress(progress);
				}
			});
			this._animator.setIntervalMilliseconds((int)this._totalMilliseconds);
			this._animator.setEasingFunction(this._transitionEasingFunction);
		}
		return this._animator;
	}

	/**
	 * Where the running animation is, from 0 to 1; 1 (the current frame) at rest.
	 */
	public double getTransitionProgress()
	{
		return this._transitionProgress;
	}

	/**
	 * Raises "TransitionProgress" when the progress changes.
	 */
	public double setTransitionProgress(double value)
	{
		double oldValue = this._transitionProgress;
		this._transitionProgress = value;
		if (oldValue != value)
		{
			this.raisePropertyChanged("TransitionProgress", oldValue, value);
		}
		return value;
	}

	/**
	 * The duration of an animated render; 0 renders without animation.
	 */
	public long getTotalMilliseconds()
	{
		return this._totalMilliseconds;
	}

	public long setTotalMilliseconds(long value)
	{
		this._totalMilliseconds = value;
		this.getAnimator().setIntervalMilliseconds((int)value);
		return value;
	}

	/**
	 * The duration of the transition-in; 0 shows the series without it.
	 */
	public long getTotalTransitionInMilliseconds()
	{
		return this._totalTransitionInMilliseconds;
	}

	public long setTotalTransitionInMilliseconds(long value)
	{
		return (this._totalTransitionInMilliseconds = value);
	}

	public EasingFunctionHandler getTransitionEasingFunction()
	{
		return this._transitionEasingFunction;
	}

	public EasingFunctionHandler setTransitionEasingFunction(EasingFunctionHandler value)
	{
		this._transitionEasingFunction = value;
		this.getAnimator().setEasingFunction(value);
		return value;
	}

	public EasingFunctionHandler getTransitionInEasingFunction()
	{
		return this._transitionInEasingFunction;
	}

	public EasingFunctionHandler setTransitionInEasingFunction(EasingFunctionHandler value)
	{
		return (this._transitionInEasingFunction = value);
	}

	public TransitionInSpeedType getTransitionInSpeedType()
	{
		return this._transitionInSpeedType;
	}

	public TransitionInSpeedType setTransitionInSpeedType(TransitionInSpeedType value)
	{
		return (this._transitionInSpeedType = value);
	}

	protected TransitionInSpeedType getDefaultTransitionInSpeedType()
	{
		return TransitionInSpeedType.NORMAL;
	}

	public boolean getTransitionInViable()
	{
		return this._transitionInViable;
	}

	public boolean setTransitionInViable(boolean value)
	{
		return (this._transitionInViable = value);
	}

	public boolean getTransitionInIsInProgress()
	{
		return this._transitionInIsInProgress;
	}

	public boolean setTransitionInIsInProgress(boolean value)
	{
		return (this._transitionInIsInProgress = value);
	}

	protected boolean shouldTransitionIn()
	{
		return false;
	}

	/**
	 * Animates when asked to and the duration in play (transition-in or regular) is set.
	 */
	protected boolean shouldAnimate(boolean animate)
	{
		return animate && (this.getTransitionInViable() ? this._totalTransitionInMilliseconds : this._totalMilliseconds) > 0;
	}

	protected boolean animationActive()
	{
		return this._animator != null && this._animator.getIsActive();
	}

	protected void startAnimation()
	{
		this.getAnimator().start();
	}

	/**
	 * A regular animation that starts during a transition-in ends the transition-in: its speed
	 * modifiers go and the regular interval and easing come back.
	 */
	protected void checkTransitionInterrupted()
	{
		if (this.getTransitionInIsInProgress() && !this.getTransitionInViable())
		{
			this.setTransitionInIsInProgress(false);
			this.clearSpeedModifiers();
			this.getAnimator().setIntervalMilliseconds((int)this._totalMilliseconds);
			this.getAnimator().setEasingFunction(this._transitionEasingFunction);
		}
	}

	protected void clearSpeedModifiers()
	{
	}
}
