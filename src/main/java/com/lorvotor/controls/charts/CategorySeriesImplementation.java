/*
 * Abstract base for category chart series: it draws from four frame buffers (previous, transition,
 * current and thumbnail), recomputing the view's buckets before each render. A non-animated render
 * prepares and draws the current frame in place. An animated render swaps the buffers, prepares
 * the current frame and starts the animator, and each TransitionProgress change then interpolates
 * the transition frame. Dependency property callbacks raise changes under the same name constants
 * that propertyUpdatedOverride switches on, and those cases re-render or refresh the cached
 * "actual" style flags. Hit-testing maps world positions to item, bucket and highlighting ranges.
 * Per-bucket style overrides run through renderManager pre and post calls around the user handler.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.Caster;
import com.lorvotor.IFastItemsSource;
import com.lorvotor.system.Func__1;
import com.lorvotor.system.Point;
import com.lorvotor.system.collections.generic.IEnumerator__1;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.DependencyObject;
import com.lorvotor.system.uicore.DependencyProperty;
import com.lorvotor.system.uicore.DependencyPropertyChangedEventArgs;
import com.lorvotor.system.uicore.PropertyChangedCallback;
import com.lorvotor.system.uicore.PropertyMetadata;
import com.lorvotor.system.uicore.Rect;

public abstract class CategorySeriesImplementation extends MarkerSeriesImplementation implements IHasCategoryModePreference, ISupportsErrorBars
{
    /**
     * Identifies the IsCustomCategoryStyleAllowed dependency property.
     */
    public static DependencyProperty isCustomCategoryStyleAllowedProperty;
    
    /**
     * Identifies the IsCustomCategoryMarkerStyleAllowed dependency property.
     */
    public static DependencyProperty isCustomCategoryMarkerStyleAllowedProperty;

    /**
     * Identifies the UseHighMarkerFidelity dependency property.
     */
    public static DependencyProperty useHighMarkerFidelityProperty;

    /**
     * Public identifier for the ErrorBarSettings property
     */
    public static final String ErrorBarSettingsPropertyName = "ErrorBarSettings";

    /**
     * Public identifier for the IsCustomCategoryStyleAllowed property
     */
    public static final String IsCustomCategoryStyleAllowedPropertyName = "IsCustomCategoryStyleAllowed";

    /**
     * Public identifier for the IsCustomCategoryMarkerStyleAllowed property
     */
    public static final String IsCustomCategoryMarkerStyleAllowedPropertyName = "IsCustomCategoryMarkerStyleAllowed";

    /**
     * Public identifier for the UseHighMarkerFidelity property
     */
    public static final String UseHighMarkerFidelityPropertyName = "UseHighMarkerFidelity";

	/**
	 * Public identifier for the TransitionInMode property
	 */
	public static final String TransitionInModePropertyName = "TransitionInMode";

	/**
	 * Public identifier for the IsTransitionInEnabled property
	 */
	public static final String IsTransitionInEnabledPropertyName = "IsTransitionInEnabled";

    /**
     * Invoked by raiseAssigningCategoryStyles only while the cached actual flag is true. Null
     * means no handler, though highlighting alone can still make shouldOverrideCategoryStyle
     * return true.
     */
    public AssigningCategoryStyleEventHandler assigningCategoryStyle = null;
   
    /**
     * Marker counterpart of assigningCategoryStyle, gated by the cached actual marker flag in
     * raiseAssigningCategoryMarkerStyles.
     */
    public AssigningCategoryMarkerStyleEventHandler assigningCategoryMarkerStyle = null;
    
	/**
	 * Identifies the TransitionInMode dependency property.
	 */
	public static DependencyProperty transitionInModeProperty;

	/**
	 * Identifies the IsTransitionInEnabled dependency property.
	 */
	public static DependencyProperty isTransitionInEnabledProperty;

    /**
     * Cached effective value of IsCustomCategoryStyleAllowed, refreshed in propertyUpdatedOverride
     * through fetchIsCustomCategoryStyleAllowed. Subclasses that override the fetch can therefore
     * change what the style gates see without changing the property itself.
     */
    private boolean _actualIsCustomCategoryStyleAllowed;
        
    /**
     * Cached effective value of IsCustomCategoryMarkerStyleAllowed, refreshed through
     * fetchIsCustomCategoryMarkerStyleAllowed and read by the marker style gates.
     */
    private boolean _actualIsCustomCategoryMarkerStyleAllowed;
        	
	/**
	 * Set in onViewCreated and null before it, so getCategoryView callers such as onApplyTemplate
	 * and the rect-change handlers need the view to exist already.
	 */
	private CategorySeriesView _categoryView;

    /**
     * Only stored and returned here; getFramePreparer(CategorySeriesView) returns this same
     * instance whatever view it is given.
     */
    private CategoryFramePreparer _framePreparer;
   
    /**
     * Start state of an animation. renderSeriesOverride rotates object references among
     * previousFrame, transitionFrame and currentFrame instead of copying, so after an animated
     * render each field may hold a different buffer.
     */
    public CategoryFrame previousFrame;
    
    /**
     * Filled on each TransitionProgress change by interpolating from previousFrame to
     * currentFrame. It is the frame drawn and hit-tested while animationActive() is true.
     */
    public CategoryFrame transitionFrame;
    
    /**
     * Target frame filled by prepareFrame; drawn directly when not animating and once progress
     * reaches 1.0.
     */
    public CategoryFrame currentFrame;

    /**
     * Separate buffer for renderThumbnailFrame, so thumbnail rendering never overwrites the main
     * animation frames.
     */
    public CategoryFrame thumbnailFrame;

	/**
	 * Builds the style-override args in its pre calls and applies the result in its post calls;
	 * performCategoryStyleOverride and performCategoryMarkerStyleOverride read the args back
	 * between the two.
	 */
	protected CategorySeriesRenderManager renderManager;
    
	/**
	 * Unit rectangle set once in the constructor and exposed through getFullClip.
	 */
	private Rect _fullClip;
	
	public CategoryFramePreparer setFramePreparer(CategoryFramePreparer value)
	{
		_framePreparer = value;
		return value;
	}

	public CategoryFramePreparer getFramePreparer()
    {
		return _framePreparer;
    }
	
	/**
	 * Override to supply the particular series view the sub class uses.
	 */
	@Override
	protected SeriesView createView()
	{
		// The view must be a CategorySeriesView because onViewCreated, getBucketSize,
		// getFirstBucket, clearMarkers and validateSeries all cast to that type.
		return new CategorySeriesView(this);
	}

	public CategorySeriesView setCategoryView(CategorySeriesView value)
	{
		_categoryView = value;
		return value;
	}
	/**
	 * Gets the CategorySeriesView object that can be used to chart the series.
	 * @return The CategorySeriesView object that can be used to chart the series.
	 */
	public CategorySeriesView getCategoryView()
	{
		return _categoryView;
	}
	/**
	 * This method is called when the CategorySeriesView is instantiated.
	 * @param view An CategorySeriesView instance.
	 */
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The cast throws ClassCastException if some other SeriesView type is passed in.
		setCategoryView((CategorySeriesView)view);
	}
	/**
	 * Returns the category mode preferred by this series; Mode0 by default.
	 * @param categoryAxis The category axis.
	 * @return The preferred category mode.
	 */
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation categoryAxis)
	{
		// Subclasses override this. getMode2Index compares other series' results to MODE2, and
		// modePreference forwards to it.
		return CategoryMode.MODE0;
	}
	/**
	 * Gets the optimal category mode as defined by the series.
	 * @param categoryAxis The category axis.
	 * @return CategoryMode The optimal category mode.
	 */
	@Override
	public CategoryMode modePreference(CategoryAxisBaseImplementation categoryAxis)
	{
		return preferredCategoryMode(categoryAxis);
	}
	/**
	 * This property provides the CategoryAxisBase used in the series.
	 * @return The category axis used in the series.
	 */
	@Override
	public CategoryAxisBaseImplementation getAssociatedCategoryAxis()
	{
		return this.getCategoryAxis();
	}

	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		// fetchXAxis, supplied by the subclass, must return a category axis or null; any other
		// axis type makes this cast throw.
		return (CategoryAxisBaseImplementation)this.fetchXAxis();
	}
	/**
	 * Initializes a new instance of the CategorySeriesImplementation class.
	 * This is an abstract base class, so this constructor should only be called by the derived class.
	 */
    public CategorySeriesImplementation()
    {
			// All four buffers are created up front, so the frame fields are never null. The
			// actual style flags start false, matching the false defaults registered in the static
			// block.
			this.previousFrame = new CategoryFrame(3);
			this.transitionFrame = new CategoryFrame(3);
			this.currentFrame = new CategoryFrame(3);
			this.thumbnailFrame = new CategoryFrame(3);
			this.renderManager = new CategorySeriesRenderManager();

			setSourceFramePreparer(new CategoryTransitionSourceFramePreparer());
        this._fullClip = new Rect(0, 0, 1, 1);
        this.setActualIsCustomCategoryStyleAllowed(false);
        this.setActualIsCustomCategoryMarkerStyleAllowed(false);
        this.setDefaultStyleKey(CategorySeriesImplementation.class);
    }

    @Override
    public void onApplyTemplate()
    {
        super.onApplyTemplate();
        // Buckets are recomputed from the current resolution once the template is applied;
        // getCategoryView() must already be set by onViewCreated.
        this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
    }
    
    /**
     * This property is a value that determines whether custom category styles are allowed by the series.
     */
	public boolean getIsCustomCategoryStyleAllowed()
	{
	    // Backed by the dependency property registered in the static block with a default of
	    // false. Setting it raises a change under IsCustomCategoryStyleAllowedPropertyName, which
	    // propertyUpdatedOverride handles.
	    return (Boolean)this.getValue(isCustomCategoryStyleAllowedProperty);
	}

	public boolean setIsCustomCategoryStyleAllowed(boolean value)
	{
		this.setValue(isCustomCategoryStyleAllowedProperty, value);
		return value;
	}

	/**
     * This property is a value that determines whether custom category marker styles are allowed by the series.
     */
	public boolean getIsCustomCategoryMarkerStyleAllowed()
	{
	    // Default false. A change is handled in propertyUpdatedOverride by refreshing the cached
	    // actual marker flag and re-rendering.
	    return (Boolean)this.getValue(isCustomCategoryMarkerStyleAllowedProperty);
	}

	public boolean setIsCustomCategoryMarkerStyleAllowed(boolean value)
	{
		this.setValue(isCustomCategoryMarkerStyleAllowedProperty, value);
		return value;
	}

	/**
	 * The actual flags are plain fields, not dependency properties, so setting them fires no
	 * change callback and no re-render by itself.
	 */
	protected boolean setActualIsCustomCategoryStyleAllowed(boolean value)
	{
		this._actualIsCustomCategoryStyleAllowed = value;
		return value;
	}
	protected boolean getActualIsCustomCategoryStyleAllowed()
	{
		return this._actualIsCustomCategoryStyleAllowed;
	}
	protected boolean setActualIsCustomCategoryMarkerStyleAllowed(boolean value)
	{
		this._actualIsCustomCategoryMarkerStyleAllowed = value;
		return value;
	}
	protected boolean getActualIsCustomCategoryMarkerStyleAllowed()
	{
		return this._actualIsCustomCategoryMarkerStyleAllowed;
	}
	/**
     * Provides a way to customize individual elements.
     */
    public void setAssigningCategoryStyle(AssigningCategoryStyleEventHandler value)
	{
        this.assigningCategoryStyle = value;
    }
    public AssigningCategoryStyleEventHandler getAssigningCategoryStyle()
	{
        return this.assigningCategoryStyle;
    }
    
    /**
     * Provides a way to customize individual markers.
     */
    public void setAssigningCategoryMarkerStyle(AssigningCategoryMarkerStyleEventHandler value)
	{
        this.assigningCategoryMarkerStyle = value;
    }
    public AssigningCategoryMarkerStyleEventHandler getAssigningCategoryMarkerStyle()
	{
        return this.assigningCategoryMarkerStyle;
    }

	protected boolean shouldOverrideCategoryStyle()
    {
        // Because && binds tighter than ||, this reads as (handler set and allowed) or
        // highlighting. With highlighting on and no handler it still returns true, so the override
        // path runs even though no handler will be invoked.
        return this.getAssigningCategoryStyle() != null && this.getActualIsCustomCategoryStyleAllowed() || this.getIsHighlightingEnabled();
    }

	protected boolean shouldOverrideMarkerStyle()
    {
        return this.getAssigningCategoryMarkerStyle() != null && this.getActualIsCustomCategoryMarkerStyleAllowed() || this.getIsHighlightingEnabled();
    }

	protected void raiseAssigningCategoryStyles(AssigningCategoryStyleEventArgs e)
    {
        // Uses the same gate as shouldOverrideCategoryStyle without the highlighting term, so with
        // highlighting alone the override args are built but no handler is called.
        if (this.getAssigningCategoryStyle() != null && this.getActualIsCustomCategoryStyleAllowed())
        {
            this.getAssigningCategoryStyle().invoke(this, e);
        }
    }

	protected void raiseAssigningCategoryMarkerStyles(AssigningCategoryMarkerStyleEventArgs e)
    {
        // Marker counterpart of the category style gate: the handler runs only when it is set and
        // the cached actual marker flag is true.
        if (this.getAssigningCategoryMarkerStyle() != null && this.getActualIsCustomCategoryMarkerStyleAllowed())
        {
            this.getAssigningCategoryMarkerStyle().invoke(this, e);
        }
    }
    /**
     * Override this method in derived series to clear the viewer rendering.
     * @param clearMarkers Whether to clear the markers as well.
     * @param view The view to clear.
     */
	@Override
	public void clearRendering(boolean clearMarkers, SeriesView view)
	{
	    super.clearRendering(clearMarkers, view);
	    // Markers are removed only on request; otherwise they are left as they are for the next
	    // render.
	    if (clearMarkers)
	    {
	        this.clearMarkers(view);
	    }
	}
	@Override
	public SeriesComponentsForView getSeriesComponentsForView()
	{
		return super.getSeriesComponentsForView();
	}

    @Override
    public void invalidateAxes()
    {
        // Each axis is redrawn after the base invalidation; a missing axis is skipped rather than
        // treated as an error.
        super.invalidateAxes();
        AxisImplementation xAxis = this.fetchXAxis();
        if (xAxis != null)
            xAxis.renderAxis(false);
        AxisImplementation yAxis = this.fetchYAxis();
        if (yAxis != null)
            yAxis.renderAxis(false);
    }
    /**
     * Gets or sets whether to use high marker fidelity.
     */
	public boolean getUseHighMarkerFidelity()
	{
	    // Default false. A change triggers renderSeries(false) in propertyUpdatedOverride.
	    return (Boolean)this.getValue(useHighMarkerFidelityProperty);
	}

	public boolean setUseHighMarkerFidelity(boolean value)
	{
		this.setValue(useHighMarkerFidelityProperty, value);
		return value;
	}

    @Override
    protected void windowRectChangedOverride(Rect oldRect, Rect newRect)
    {
        super.windowRectChangedOverride(oldRect, newRect);
        // Buckets depend on the window, so they are recomputed before the series is asked to
        // render again.
        this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
        this.renderSeries(false);
    }

	/**
	 * Gets the mode in which a series animates when it first comes into view.
	 */
	public CategoryTransitionInMode getTransitionInMode()
	{
		return (CategoryTransitionInMode)this.getValue(transitionInModeProperty);
	}

	/**
	 * Sets the mode in which a series animates when it first comes into view.
	 * @param value Mode to set.
	 */
	public CategoryTransitionInMode setTransitionInMode(CategoryTransitionInMode value)
	{
		this.setValue(transitionInModeProperty, value);
		return value;
	}

	/**
	 * Gets whether the series animates when it first comes into view.
	 */
	public boolean getIsTransitionInEnabled()
	{
		return (Boolean)this.getValue(isTransitionInEnabledProperty);
	}

	/**
	 * Sets whether the series animates when it first comes into view.
	 * @param value If to transition into view.
	 */
	public boolean setIsTransitionInEnabled(boolean value)
	{
		this.setValue(isTransitionInEnabledProperty, value);
		return value;
	}

	@Override
	protected void viewportRectChangedOverride(Rect oldRect, Rect newRect)
	{
		// If a transition-in has barely started (under 5% progress) and the viewport change did
		// not come from a zoom, the transition-in is marked viable again. The next animated
		// renderSeriesOverride then rebuilds the transition-in source frame against the new
		// viewport.
		if (this.getTransitionInIsInProgress())
		{
			if (this.getTransitionProgress() < 0.05)
			{
				boolean zoomed = this.getSeriesViewer() != null && this.getSeriesViewer().justZoomed();
				if (!zoomed)
				{
					this.setTransitionInViable(true);
				}
			}
		}

		// The base handler runs first, then buckets are recomputed and the series is re-rendered
		// without animation.
		super.viewportRectChangedOverride(oldRect, newRect);
		this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
		this.renderSeries(false);
	}

    @Override
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
    {
        super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
        // Java's switch on a null String throws NullPointerException, so a null property name must
        // return before the switch.
        if (propertyName == null)
        {
            return;
        }
        switch (propertyName)
        {
            case "SeriesViewer":
            {
                // Axes are registered only when a viewer is attached (null to non-null) and
                // deregistered only when it is detached (non-null to null). Moving straight from
                // one viewer to another does neither.
                AxisImplementation yAxis = this.fetchYAxis();
                AxisImplementation xAxis = this.fetchXAxis();
                if (oldValue != null && newValue == null)
                {
                    this.deregisterForAxis(xAxis);
                    this.deregisterForAxis(yAxis);
                }
                if (oldValue == null && newValue != null)
                {
                    this.registerForAxis(xAxis);
                    this.registerForAxis(yAxis);
                }
                this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
                this.renderSeries(false);
                break;
            }
            case "SyncLink":
                // Only the bucket recalculation depends on both the sync link and the viewer being
                // present; the render request below runs in every case.
                if (this.getSyncLink() != null && this.getSeriesViewer() != null)
                    this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
                this.renderSeries(false);
                break;
            case "TransitionProgress":
            {
                // The transition frame is interpolated before the validity check, with progress
                // narrowed to float. At exactly 1.0 the exact currentFrame is drawn instead. When
                // a transition-in ends there, the animator's interval and easing are set back to
                // the normal transition values that renderSeriesOverride replaced when the
                // transition-in began.
                this.transitionFrame.interpolate((float)this.getTransitionProgress(), this.previousFrame, this.currentFrame);
                if (this.clearAndAbortIfInvalid(this.getView()))
                {
                    break;
                }
                if (this.getTransitionProgress() == 1.0)
                {
                    this.currentFrame.clearSpeedModifiers();
                    this.renderFrame(this.currentFrame, this.getCategoryView());
                    if (this.getTransitionInIsInProgress())
                    {
                        this.setTransitionInIsInProgress(false);
                        this.clearSpeedModifiers();
                        this.getAnimator().setIntervalMilliseconds((int)this.getTotalMilliseconds());
                        this.getAnimator().setEasingFunction(this.getTransitionEasingFunction());
                    }
                }
                else
                    this.renderFrame(this.transitionFrame, this.getCategoryView());
                break;
            }
            case "ErrorBarSettings":
                // Error bar settings only affect the thumbnail here; no main render is requested.
                this.notifyThumbnailAppearanceChanged();
                break;
            case "UseHighMarkerFidelity":
            {
                this.renderSeries(false);
                break;
            }
            case "IsCustomCategoryStyleAllowed":
            {
                // The cache is refreshed through the overridable fetch method rather than the raw
                // property before re-rendering.
                this.setActualIsCustomCategoryStyleAllowed(this.fetchIsCustomCategoryStyleAllowed());
                this.renderSeries(false);
                break;
            }
            case "IsCustomCategoryMarkerStyleAllowed":
            {
                this.setActualIsCustomCategoryMarkerStyleAllowed(this.fetchIsCustomCategoryMarkerStyleAllowed());
                this.renderSeries(false);
                break;
            }
        }
    }

	protected boolean fetchIsCustomCategoryStyleAllowed()
	{
		// Hook for subclasses; the base returns the dependency property value unchanged.
		return this.getIsCustomCategoryStyleAllowed();
	}

	protected boolean fetchIsCustomCategoryMarkerStyleAllowed()
	{
		return this.getIsCustomCategoryMarkerStyleAllowed();
	}

    public double getExactUnsortedItemIndex(Point worldPosition)
    {
        AxisImplementation xAxis = this.fetchXAxis();
        return this.getExactUnsortedItemIndexHelper(worldPosition, xAxis);
    }

    public int getItemIndexSorted(Point worldPosition)
    {
        // Returns -1 when either rect is empty. Otherwise the world X is mapped linearly between
        // the unscaled values at the viewport's left and right edges. For example, with a window
        // from 0 of width 1, edge values 10 and 20, and X 0.25, the value is 12.5, which the
        // sorting axis resolves to its nearest index. getItem calls this only after confirming
        // that the axis is an ISortingAxis.
        Rect windowRect = this.getView().getWindowRect();
        Rect viewport = this.getView().getViewport();
        if (windowRect.getIsEmpty() || viewport.getIsEmpty())
        {
            return -1;
        }
        AxisImplementation xAxis = this.fetchXAxis();
        ISortingAxis sortingAxis = Caster.dynamicCast(xAxis, ISortingAxis.class);
        ScalerParams scalerParams = new ScalerParams(windowRect, viewport, xAxis.getIsInverted());
        double unscaledStartXValue = xAxis.getUnscaledValue(viewport._left, scalerParams);
        double unscaledEndXValue = xAxis.getUnscaledValue(viewport._right, scalerParams);
        double unscaledValue = unscaledStartXValue + (unscaledEndXValue - unscaledStartXValue) * ((worldPosition.getX() - windowRect._left) / windowRect._width);
        int closestIndex = sortingAxis.getIndexClosestToUnscaledValue(unscaledValue);
        return closestIndex;
    }

	@Override
	public Object getItem(Point worldPosition)
	{
		int index;
		// On a sorting axis a -1 result means there is no position to test. Both paths then pass
		// through the same bounds check, which also covers a missing items source.
		if (Caster.dynamicCast(this.fetchXAxis(), ISortingAxis.class) != null)
		{
			index = this.getItemIndexSorted(worldPosition);
			if (index == -1)
			{
				return null;
			}
		}
		else
		{
			index = this.getItemIndex(worldPosition);
		}
		// This guards against negative indexes, indexes past the end and a null items source
		// before the item lookup.
		if (index >= 0 && this.getFastItemsSource() != null && index < this.getFastItemsSource().getCount())
		{
			return this.getFastItemsSource().getItem(index);
		}
		return null;
	}

	@Override
	public int getItemIndex(Point worldPosition)
	{
		double index = this.getExactItemIndex(worldPosition);
		// Math.round rounds halves up, so 2.5 gives 3 and -0.5 gives 0; the -1.0 invalid result
		// from getExactItemIndex stays -1.
		return (int)Math.round(index);
	}

	@Override
	public double getExactItemIndex(Point worldPosition)
	{
		// Returns -1.0 when the axis is missing or either rect is empty, and throws if the x axis
		// is not a category axis. The value is a linear interpolation between the unscaled
		// viewport edges. In any mode other than MODE0 it is shifted down by 0.5. For example,
		// edges 0 and 10 with X at 0.35 of the window width give 3.5, which becomes 3.0 outside
		// MODE0.
		Rect windowRect = this.getView().getWindowRect();
		Rect viewport = this.getView().getViewport();
		CategoryAxisBaseImplementation xAxis = (CategoryAxisBaseImplementation)this.fetchXAxis();
		if (xAxis == null || windowRect.getIsEmpty() || viewport.getIsEmpty())
		{
			return -1.0f;
		}
		double unscaledStartXValue = xAxis.getUnscaledValue(viewport._left, windowRect, viewport, xAxis.getCategoryMode());
		double unscaledEndXValue = xAxis.getUnscaledValue(viewport._right, windowRect, viewport, xAxis.getCategoryMode());
		double exact = unscaledStartXValue + (worldPosition.getX() - windowRect._left) / windowRect._width * (unscaledEndXValue - unscaledStartXValue);
		if (xAxis.getCategoryMode() != CategoryMode.MODE0)
			exact -= 0.5f;
		return exact;
	}
	
	private HighlightingInfo _prevHighlightingInfo;
	/**
	 * Last result of getHighlightingInfo, passed back in so that an unchanged range returns the
	 * previous object instead of a new one.
	 */
	private HighlightingInfo setPrevHighlightingInfo(HighlightingInfo value)
	{
		_prevHighlightingInfo = value;
		return value;
	}
	private HighlightingInfo getPrevHighlightingInfo()
	{
		return _prevHighlightingInfo;
	}

	/**
	 * Last result of getMarkerHighlightingInfo, kept for the same unchanged-range reuse as the
	 * non-marker cache.
	 */
	private HighlightingInfo _prevMarkerHighlightingInfo;
	private HighlightingInfo setPrevMarkerHighlightingInfo(HighlightingInfo value)
	{
		_prevMarkerHighlightingInfo = value;
		return value;
	}
	private HighlightingInfo getPrevMarkerHighlightingInfo()
	{
		return _prevMarkerHighlightingInfo;
	}

	/**
	 * Gets what is the category bucket at the specified relative position only for a sorting category axis
	 * @param relativePosition The position to return the items.
	 * @return The index of the closest bucket.
	 */
	public int getSortingCategoryBucketIndex(Point relativePosition)
	{
		int index;
		// While animating, the interpolated frame is used so that the bucket found matches what is
		// currently drawn.
		CategoryFrame frame = this.currentFrame;
		if (this.animationActive())
		{
			frame = this.transitionFrame;
		}

		Rect viewport = this.getView().getViewport();
		Rect windowRect = this.getView().getWindowRect();

		CategoryAxisBaseImplementation categoryAxis = this.getCategoryAxis();

		double viewportPosition;

		// The pointer is mapped into viewport coordinates along the category direction. For
		// example, a window from 0 of width 1, a viewport from 100 of width 400, and X 0.5 give
		// 300.
		if (categoryAxis.getIsVertical())
		{
			viewportPosition = ((relativePosition.getY() - windowRect._top) / windowRect._height * viewport._height + viewport._top);
		}
		else
		{
			viewportPosition = ((relativePosition.getX() - windowRect._left) / windowRect._width * viewport._width + viewport._left);
		}

		// The position is compared against each bucket's first value. On an inverted axis the
		// scan runs from the last bucket backward. When both neighbours are equally close, the
		// earlier bucket wins here, and the later one wins in the forward scan. A pointer beyond
		// the end bucket, on either side, gets that bucket.
		if (categoryAxis.getIsInverted())
		{
			// With no buckets this loop does not run and -1 is returned, whereas the forward loop
			// returns 0. Trace with first values 30, 20, 10 and position 24: at index 2 the
			// previous value 20 is below 24; at index 1 the previous value 30 is at least 24, and
			// |20-24| < |30-24|, so index 1 is kept.
			for (index = frame.buckets.getCount() - 1; index >= 0; --index)
			{
				float[] thisBucket = frame.buckets.inner[index];
				float[] prevBucket = null;
				if (index > 0)
				{
					prevBucket = frame.buckets.inner[index - 1];
				}

				if (prevBucket == null || prevBucket[0] >= viewportPosition)
				{
					if (prevBucket != null && !(Math.abs(thisBucket[0] - viewportPosition) < Math.abs(prevBucket[0] - viewportPosition)))
					{
						index = index - 1;
					}
					break;
				}
			}
		}
		else
		{
			// Trace with first values 10, 20, 30: a position of 24 stops at index 1, because 4 < 6
			// keeps it. A position of 25 ties at 5 against 5, so the index moves on to 2.
			for (index = 0; index < frame.buckets.getCount(); index++)
			{
				float[] thisBucket = frame.buckets.inner[index];
				float[] nextBucket = null;
				if (index < frame.buckets.getCount() - 1)
				{
					nextBucket = frame.buckets.inner[index + 1];
				}

				if (nextBucket == null || nextBucket[0] >= viewportPosition)
				{
					if (nextBucket != null && !(Math.abs(thisBucket[0] - viewportPosition) < Math.abs(nextBucket[0] - viewportPosition)))
					{
						index = index + 1;
					}
					break;
				}
			}
		}

		return index;
	}

	@Override
	protected HighlightingInfo getMarkerHighlightingInfo(Object source, Point relativePosition)
	{
		// The cache is always replaced with the latest result, including null when no marker is
		// found.
		HighlightingInfo highlightingInfo = this.getSpecificMarkerHighlightingInfo(source, relativePosition, this.getPrevMarkerHighlightingInfo());
		this.setPrevMarkerHighlightingInfo(highlightingInfo);
		return highlightingInfo;
	}

	@Override
	protected HighlightingInfo getHighlightingInfo(Object source, Point relativePosition)
	{
		// Base getHasIndividualElements returns false, so unless a subclass overrides it the whole
		// series is highlighted as one range.
		if (this.getHasIndividualElements())
		{
			HighlightingInfo highlightingInfo = this.getSpecificHighlightingInfo(source, relativePosition, this.getPrevHighlightingInfo());
			this.setPrevHighlightingInfo(highlightingInfo);
			return highlightingInfo;
		}
		HighlightingInfo fullSeriesInfo = this.getFullSeriesInfo(source, relativePosition, this.getPrevHighlightingInfo());
		this.setPrevHighlightingInfo(fullSeriesInfo);
		return fullSeriesInfo;
	}

	public Object[] getCategoryItems(int oldBucket, int newBucket)
	{
		return null;
	}

	protected List__1<Marker> getActiveMarkers()
	{
		return this.getCategoryView().getMarkers().getActive();
	}

	protected HighlightingInfo getSpecificMarkerHighlightingInfo(Object source, Point relativePosition, HighlightingInfo prevInfo)
	{
		// Finds the active marker whose bucket's first value is nearest, by squared distance, to
		// the pointer's Y on a vertical series or X otherwise. Because of <=, a later marker wins
		// ties. The first marker seeds minDist and is checked again by the loop without effect.
		// Returns null when markers are hidden, missing or empty.
		if (!this.shouldDisplayMarkers())
		{
			return null;
		}
		CategoryFrame frame = this.currentFrame;
		if (this.animationActive())
		{
			frame = this.transitionFrame;
		}

		// The converted point is compared directly with each marker bucket's first value in the
		// chosen frame.
		Point dataPoint = this.fromWorldPosition(relativePosition);

		List__1<Marker> markers = this.getActiveMarkers();
		if (markers == null)
		{
			return null;
		}

		int mCount = markers.getCount();
		if (mCount == 0)
		{
			return null;
		}

		int nearestMarker = markers.inner[0].getMarkerBucket();
		double minDist;

		if (this.getIsVertical())
		{
			double val = frame.buckets.inner[markers.inner[0].getMarkerBucket()][0];
			minDist = (dataPoint.getY() - val) * (dataPoint.getY() - val);

			for (int m = 0; m < mCount; m++)
			{
				double val2 = frame.buckets.inner[markers.inner[m].getMarkerBucket()][0];
				double distToCenter = (dataPoint.getY() - val2) * (dataPoint.getY() - val2);
				if (distToCenter <= minDist)
				{
					minDist = distToCenter;
					nearestMarker = markers.inner[m].getMarkerBucket();
				}
			}
		}
		else
		{
			double val = frame.buckets.inner[markers.inner[0].getMarkerBucket()][0];
			minDist = (dataPoint.getX() - val) * (dataPoint.getX() - val);

			for (int m = 0; m < mCount; m++)
			{
				double val2 = frame.buckets.inner[markers.inner[m].getMarkerBucket()][0];
				double distToCenter = (dataPoint.getX() - val2) * (dataPoint.getX() - val2);
				if (distToCenter <= minDist)
				{
					minDist = distToCenter;
					nearestMarker = markers.inner[m].getMarkerBucket();
				}
			}
		}
		HighlightingInfo info = new HighlightingInfo();
		info.setSeries(this);
		info.setIsMarker(true);
		info.setStartIndex(nearestMarker);
		info.setEndIndex(info.getStartIndex());

		// A single-index range matching the previous result returns the cached object unchanged.
		if (prevInfo != null && prevInfo.getStartIndex() == info.getStartIndex() && prevInfo.getEndIndex() == info.getEndIndex())
			info = prevInfo;

		return info;

	}

	protected HighlightingInfo getSpecificHighlightingInfo(Object source, Point relativePosition, HighlightingInfo prevInfo)
	{
		this.getFastItemsSource().getCount();
		int bucketSize = this.getCategoryView().getBucketCalculator().bucketSize;

		int startIndex = 0;
		int endIndex = 0;

		// On a sorting axis the range is the single bucket under the pointer.
		if (this.getCategoryAxis().getIsSorting())
		{
			startIndex = this.getSortingCategoryBucketIndex(relativePosition);
			endIndex = startIndex;
		}
		else
		{
			// Both operands are int, so the division truncates and the floor changes nothing. For
			// example, item 7 with bucketSize 3 gives 7/3 = 2, so the range is 6 to 8.
			startIndex = (int)Math.floor(this.getItemIndex(relativePosition) / bucketSize) * bucketSize;
			endIndex = startIndex + (bucketSize - 1);
		}

		// When the range is unchanged, the previous info object is returned rather than a new one.
		if (prevInfo != null && prevInfo.getStartIndex() == startIndex && prevInfo.getEndIndex() == endIndex)
			return prevInfo;

		HighlightingInfo info = new HighlightingInfo();
		info.setSeries(this);
		info.setStartIndex(startIndex);
		info.setEndIndex(endIndex);

		return info;
	}

	protected HighlightingInfo getFullSeriesInfo(Object source, Point relativePosition, HighlightingInfo prevInfo)
	{
		// Covers items 0 through count-1; an empty source gives an end index of -1. The items
		// source must be non-null.
		HighlightingInfo info = new HighlightingInfo();
		info.setSeries(this);
		info.setStartIndex(0);
		info.setEndIndex(this.getFastItemsSource().getCount() - 1);

		if (prevInfo != null && prevInfo.getStartIndex() == info.getStartIndex() && prevInfo.getEndIndex() == info.getEndIndex())
			return prevInfo;

		return info;
	}

	@Override
	public boolean getIsCategory()
	{
		return true;
	}

	@Override
	protected boolean getIsHighlightingSupported()
	{
		return true;
	}

	protected void performCategoryMarkerStyleOverride(List__1<float[]> bucketProps, int i, int bucketSize, CategoryAxisBaseImplementation xAxis, ScalerParams scalerParams, boolean isThumbnailView)
	{
		// The order is fixed: the pre call fills the args for bucket i, highlighting info is
		// requested with the marker flag true, the handler is raised (if allowed), and the post
		// call applies the result. Highlighting info stays null unless highlighting is enabled and
		// a viewer is attached.
		boolean isHighlightingEnabled = this.getActualIsHighlightingEnabled();

		this.renderManager.prePerformCategoryMarkerStyleOverride(bucketProps, i, bucketSize, xAxis, scalerParams, isThumbnailView, isHighlightingEnabled);

		AssigningCategoryMarkerStyleEventArgs args = this.renderManager.getCategoryMarkerOverrideArgs();

		HighlightingInfo highlightingInfo = null;
		IFastItemsSource source = this.getFastItemsSource();
		if (isHighlightingEnabled && this.getSeriesViewer() != null)
		{
			highlightingInfo = this.getSeriesViewer().getHighlightingManager().getHighlightingInfo(this, source, xAxis, args.getStartIndex(), args.getEndIndex(), true);
			args.setHighlightingInfo(highlightingInfo);
		}

		args.setIsThumbnail(isThumbnailView);
		this.raiseAssigningCategoryMarkerStyles(args);

		this.renderManager.postPerformCategoryMarkerStyleOverride(highlightingInfo, isThumbnailView, isHighlightingEnabled);
	}

	protected void performCategoryStyleOverride(List__1<float[]> bucketProps, int i, int bucketSize, CategoryAxisBaseImplementation xAxis, ScalerParams scalerParams, boolean isThumbnailView)
	{
		// Same sequence as performCategoryMarkerStyleOverride, but highlighting info is requested
		// with the marker flag false and the category style handler is raised.
		boolean isHighlightingEnabled = this.getActualIsHighlightingEnabled();

		this.renderManager.prePerformCategoryStyleOverride(bucketProps, i, bucketSize, xAxis, scalerParams, isThumbnailView, isHighlightingEnabled);

		AssigningCategoryStyleEventArgs args = this.renderManager.getCategoryOverrideArgs();

		HighlightingInfo highlightingInfo = null;
		IFastItemsSource source = this.getFastItemsSource();
		if (isHighlightingEnabled && this.getSeriesViewer() != null)
		{
			highlightingInfo = this.getSeriesViewer().getHighlightingManager().getHighlightingInfo(this, source, xAxis, args.getStartIndex(), args.getEndIndex(), false);
			args.setHighlightingInfo(highlightingInfo);
		}

		args.setIsThumbnail(isThumbnailView);
		this.raiseAssigningCategoryStyles(args);

		this.renderManager.postPerformCategoryStyleOverride(highlightingInfo, isThumbnailView, isHighlightingEnabled);
	}

	/**
	 * This method is called to validate the series on render.
	 * @param windowRect The window rect.
	 * @param viewportRect The viewport rect.
	 * @param view The view to validate.
	 * @return True if the series is valid, whether it can be rendered.
	 */
	@Override
	public boolean validateSeries(Rect windowRect, Rect viewportRect, SeriesView view)
	{
		// Each check is combined with &=, so any single failure makes the result false. The view
		// must be a CategorySeriesView or the cast below throws.
		boolean valid = super.validateSeries(windowRect, viewportRect, view);

		valid &= this.validateAxis(this.fetchXAxis());
		valid &= this.validateAxis(this.fetchYAxis());

		CategorySeriesView categoryView = (CategorySeriesView)view;

		if (!view.hasSurface() || viewportRect.getIsEmpty() || windowRect.getIsEmpty() || this.getFastItemsSource() == null)
		{
			valid = false;
		}

		if (!valid)
		{
			// On failure the bucket size is reset to 0, so later readers of bucketSize see no
			// buckets for an invalid series.
			categoryView.getBucketCalculator().bucketSize = 0;
		}

		return valid;
	}

	private boolean validateAxis(AxisImplementation axis)
	{
		// A missing axis or one without a viewer fails. A numeric axis fails when its actual
		// minimum equals its maximum, so its range is zero. An axis of any other type passes once
		// attached to a viewer.
		if (axis == null || axis.getSeriesViewer() == null)
			return false;

		// A category axis needs its items source set and at least one item before rendering.
		CategoryAxisBaseImplementation catAxis = Caster.dynamicCast(axis, CategoryAxisBaseImplementation.class);
		if (catAxis != null)
		{
			if (catAxis.getItemsSource() == null)
			{
				return false;
			}
			if (catAxis.cachedItemsCount < 1)
			{
				return false;
			}
		}
		else
		{
			NumericAxisBaseImplementation numAxis = Caster.dynamicCast(axis, NumericAxisBaseImplementation.class);
			if (numAxis != null)
			{
				return numAxis.getActualMinimumValue() != numAxis.getActualMaximumValue();
			}
		}
		return true;
	}

	@Override
	protected boolean shouldTransitionIn()
	{
		// Transition-in is controlled only by IsTransitionInEnabled, which defaults to false.
		return this.getIsTransitionInEnabled();
	}

	protected CategoryTransitionInMode getDefaultTransitionInMode()
	{
		// Passed to the source frame preparer together with the TransitionInMode property value,
		// whose registered default is AUTO.
		return CategoryTransitionInMode.SWEEPFROMCATEGORYAXISMINIMUM;
	}

	/**
	 * Set in the constructor; renderSeriesOverride uses it to build the transition-in start frame.
	 */
	private CategoryTransitionSourceFramePreparer _sourceFramePreparer;

	public CategoryTransitionSourceFramePreparer setSourceFramePreparer(CategoryTransitionSourceFramePreparer value)
	{
		_sourceFramePreparer = value;
		return value;
	}
	public CategoryTransitionSourceFramePreparer getSourceFramePreparer()
	{
		return _sourceFramePreparer;
	}

	@Override
	protected void clearSpeedModifiers()
	{
		// The three animation frames are cleared but thumbnailFrame is not.
		super.clearSpeedModifiers();
		this.previousFrame.clearSpeedModifiers();
		this.currentFrame.clearSpeedModifiers();
		this.transitionFrame.clearSpeedModifiers();
	}

	@Override
	public void renderSeriesOverride(boolean animate)
	{
		super.renderSeriesOverride(animate);

		// Buckets are recomputed on every render, before the validity check and before any frame
		// is prepared.
		this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
		if (this.clearAndAbortIfInvalid(this.getView()))
		{
			return;
		}

		// When preparation is skipped, the frames already filled are drawn again, choosing the
		// interpolated frame while an animation runs.
		if (this.getSkipPrepare())
		{
			if (this.animationActive())
			{
				this.renderFrame(this.transitionFrame, this.getCategoryView());
			}
			else
			{
				this.renderFrame(this.currentFrame, this.getCategoryView());
			}
		}
		else
		{
			if (!this.shouldAnimate(animate))
			{
				this.prepareFrame(this.currentFrame, this.getCategoryView());
				this.renderFrame(this.currentFrame, this.getCategoryView());
			}
			else
			{
				// The buffers are rotated without allocation. Start with previous=A, transition=B,
				// current=C. If animating, previous becomes B (the frame on screen) and transition
				// becomes A. Otherwise previous becomes C and current becomes A. The new current
				// buffer is then re-prepared.
				CategoryFrame tempFrame = this.previousFrame;
				if (this.animationActive())
				{
					// A pending animation is flushed before its transition buffer is reused as the
					// start frame.
					if (this.getAnimator().getNeedsFlush())
					{
						// Flush the running animation before starting a new one.
						this.getAnimator().flush();
					}
					this.previousFrame = this.transitionFrame;
					this.transitionFrame = tempFrame;
				}
				else
				{
					this.previousFrame = this.currentFrame;
					this.currentFrame = tempFrame;
				}
				this.prepareFrame(this.currentFrame, this.getCategoryView());

				// For a transition-in, the animator is stopped and switched to the transition-in
				// duration and easing, falling back to the normal easing when none is set.
				// previousFrame and currentFrame then go to the source frame preparer together
				// with the axes, modes, speed types, viewport and a lazily evaluated from-zero
				// value.
				if (this.getTransitionInViable())
				{
					this.getAnimator().stop();
					this.getAnimator().setIntervalMilliseconds((int)this.getTotalTransitionInMilliseconds());
					this.getAnimator().setEasingFunction(this.getTransitionInEasingFunction() != null ? this.getTransitionInEasingFunction() : this.getTransitionEasingFunction());
					this.getSourceFramePreparer().prepareSourceFrame(this.previousFrame, this.currentFrame, this.getIsVertical(),
						this.fetchXAxis(),
						this.fetchYAxis(),
						this.getTransitionInMode(), this.getDefaultTransitionInMode(),
						this.getTransitionInSpeedType(), this.getDefaultTransitionInSpeedType(),
						new Func__1<Double>()
					{
						@Override
						public Double invoke()
						{
							return CategorySeriesImplementation.this.getTransitionFromZeroValue();
						}
					},
					this.getCategoryView().getViewport());
				}

				// This runs for every animated render, whether or not a transition-in was set up.
				this.checkTransitionInterrupted();
				this.startAnimation();

				// The viable flag is used once: after the animation starts it becomes in-progress.
				// The TransitionProgress handler clears that state at 1.0, and
				// viewportRectChangedOverride can set the viable flag again early in the run.
				if (this.getTransitionInViable())
				{
					this.setTransitionInViable(false);
					this.setTransitionInIsInProgress(true);
				}
			}
		}
	}

	@Override
	protected TransitionInSpeedType getDefaultTransitionInSpeedType()
	{
		return TransitionInSpeedType.INDEXSCALED;
	}

	protected double getTransitionFromZeroValue()
	{
		// A vertical series uses the viewport's left edge, and a horizontal one uses its bottom
		// edge. The value is read only when the preparer invokes the supplier.
		if (this.getIsVertical())
		{
			return this.getViewport()._left;
		}
		else
		{
			return this.getViewport()._bottom;
		}
	}

	/**
	 * Counts the series listed before this one in the viewer that share this series' x axis (by
	 * reference) and prefer MODE2. For example, with [A: MODE2 on this axis, B: MODE0, C: MODE2 on
	 * another axis, this], the result is 1. Series that are not category series are ignored.
	 */
	public int getMode2Index()
	{
		AxisImplementation xAxis = this.fetchXAxis();

		int index = 0;

		IEnumerator__1<SeriesImplementation> en = this.getSeriesViewer().getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
	
			if (series == this)
			{
				return index;
			}
			else 
			{
				CategorySeriesImplementation categorySeries = Caster.dynamicCast(series, CategorySeriesImplementation.class);
				if (categorySeries != null)
				{
					CategoryAxisBaseImplementation categoryAxis = Caster.dynamicCast(categorySeries.fetchXAxis(), CategoryAxisBaseImplementation.class);
					if (categoryAxis == xAxis)
					{
						if (categorySeries.preferredCategoryMode(categoryAxis) == CategoryMode.MODE2)
						{
							index++;
						}
					}
				}
			}
		}

		return -1; // this series is not among the viewer's series
	}

	/**
	 * Most methods here call fetchXAxis or fetchYAxis again on each use instead of caching the
	 * axis.
	 */
	public abstract AxisImplementation fetchXAxis();

	public abstract AxisImplementation fetchYAxis();

	public abstract boolean updateNumericAxisRange();

	public abstract double getOffsetValue();

	/**
	 * When false, getHighlightingInfo treats the series as one full range; subclasses return true
	 * for per-bucket highlighting.
	 */
	protected boolean getHasIndividualElements()
	{
		return false;
	}

	@Override
	public AxisImplementation getErrorBarsXAxis()
	{
		// Error bars are scaled against the same axes as the series itself.
		return this.fetchXAxis();
	}

	@Override
	public AxisImplementation getErrorBarsYAxis()
	{
		return this.fetchYAxis();
	}
	/**
	 * Gets the width of the category.
	 * @return A double value that contains the width of the category.
	 */
	public abstract double getCategoryWidth();

	public void colorizeMarkers(CategorySeriesView view, CategoryFrame frame)
	{
		// Render settings are initialised first with the override decision, a callback into
		// getCategoryItems, and the view's bucket size and first bucket. Each marker's style
		// override runs only when override args exist, using the marker's bucket as the index.
		// Appearance is then applied from the marker's content, which must be a DataContext. With
		// no category axis no marker is touched.
		this.renderManager.initCategoryMarkerRenderSettings(this, this.shouldOverrideMarkerStyle(),
			new GetCategoryItemsHandler()
				{
					@Override
					public Object[] invoke(int param1, int param2)
					{
						return CategorySeriesImplementation.this.getCategoryItems(param1, param2);
					}
				},
			this.getBucketSize(view),
			this.getFirstBucket(view));
		AssigningCategoryMarkerStyleEventArgs args = this.renderManager.getCategoryMarkerOverrideArgs();
		boolean hasOverrideArgs = args != null;
		CategoryAxisBaseImplementation xAxis = this.getCategoryAxis();
		if (xAxis != null)
		{
			ScalerParams scalerParams = new ScalerParams(view.getWindowRect(), view.getViewport(), xAxis.getIsInverted());
			List__1<float[]> bucketProps = frame.buckets;
			int bucketSize = view.getBucketCalculator().bucketSize;
			for (int i = 0; i < view.getMarkers().getCount(); i++)
			{
				Marker marker = view.getMarkers().getItem(i);
				DataContext mdc = (DataContext)marker.getContent();
				if (hasOverrideArgs)
				{
					this.performCategoryMarkerStyleOverride(bucketProps, marker.getMarkerBucket(), bucketSize, xAxis, scalerParams, view.getIsThumbnailView());
				}

				this.renderManager.setCategoryMarkerAppearance(marker, mdc);
			}
		}
	}

	public void renderFrame(CategoryFrame frameToRender, CategorySeriesView view)
	{
		// Only the frame's custom clip is applied here; the view's onRenderFrame does the drawing.
		this.setCustomClipRect(frameToRender.getCustomClip());
		view.onRenderFrame();
	}
	protected Rect getFullClip()
	{
		return _fullClip;
	}

	public void prepareFrame(CategoryFrame toPrepare, CategorySeriesView view)
	{
		// The base only clears the frame; subclasses override this to fill it before rendering.
		toPrepare.clearFrame();
	}
	protected int getBucketSize(SeriesView view)
	{
		return ((CategorySeriesView)view).getBucketCalculator().bucketSize;
	}
	protected int getFirstBucket(SeriesView view)
	{
		return ((CategorySeriesView)view).getBucketCalculator().firstBucket;
	}

	public void clearMarkers(SeriesView view)
	{
		CategorySeriesView categoryView = (CategorySeriesView)view;
		// Setting the count to 0 drops every marker of the view at once.
		categoryView.getMarkers().setCount(0);
	}
	/**
	 * Renders the series content into the specified surface.
	 * @param windowRect The window rect.
	 * @param surface The <strong>RenderSurface</strong> to render the series content in. 
	 */
	@Override
	public void renderThumbnail(Rect windowRect, RenderSurface surface)
	{
		// A clean thumbnail only has the surface prepared and keeps its earlier content. A dirty
		// thumbnail has its buckets recomputed, is validated and is then redrawn. If validation
		// fails, the dirty flag stays set so a later call tries again.
		super.renderThumbnail(windowRect, surface);
		if (!this.getThumbnailDirty())
		{
			this.getView().prepSurface(surface);
			return;
		}
		Caster.dynamicCast(this.getThumbnailView(), CategorySeriesView.class).getBucketCalculator().calculateBuckets(this.getResolution());
		this.getView().prepSurface(surface);
		if (this.clearAndAbortIfInvalid(this.getThumbnailView()))
		{
			return;
		}
		this.renderThumbnailFrame();
		this.setThumbnailDirty(false);
	}

	public void renderThumbnailFrame()
	{
		CategorySeriesView view = Caster.dynamicCast(this.getThumbnailView(), CategorySeriesView.class);
		// The skip flag is single-use: it is cleared after every thumbnail render whether or not
		// it was set.
		if (!this.getSkipThumbnailPrepare())
		{
			this.prepareFrame(this.thumbnailFrame, view);
		}
		this.setSkipThumbnailPrepare(false);
		this.renderFrame(this.thumbnailFrame, view);
	}

	/**
	 * The view argument is ignored; the shared frame preparer is returned.
	 */
	public CategoryFramePreparer getFramePreparer(CategorySeriesView thumbnailView)
	{
		return this.getFramePreparer();
	}

	static
	{
		// Registers each dependency property. TransitionInMode defaults to AUTO and all the others
		// default to false. Each callback forwards the old and new values to raisePropertyChanged
		// under the matching name constant. propertyUpdatedOverride has cases for three of these
		// names; TransitionInMode and IsTransitionInEnabled have no case there, so those are read
		// directly when rendering.
		isCustomCategoryStyleAllowedProperty = DependencyProperty.register("IsCustomCategoryStyleAllowed", Boolean.class, CategorySeriesImplementation.class, new PropertyMetadata(
			Boolean.valueOf(false), 
		new PropertyChangedCallback() 
		{ 
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) 
			{ 
				Caster.dynamicCast(d, CategorySeriesImplementation.class).raisePropertyChanged(IsCustomCategoryStyleAllowedPropertyName, e.getOldValue(), e.getNewValue()); 
			} 
		}));
		isCustomCategoryMarkerStyleAllowedProperty = DependencyProperty.register("IsCustomCategoryMarkerStyleAllowed", Boolean.class, CategorySeriesImplementation.class, new PropertyMetadata(
			Boolean.valueOf(false), 
		new PropertyChangedCallback() 
		{ 
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) 
			{ 
				Caster.dynamicCast(d, CategorySeriesImplementation.class).raisePropertyChanged(IsCustomCategoryMarkerStyleAllowedPropertyName, e.getOldValue(), e.getNewValue()); 
			} 
		}));
		useHighMarkerFidelityProperty = DependencyProperty.register("UseHighMarkerFidelity", Boolean.class, CategorySeriesImplementation.class, new PropertyMetadata(
			Boolean.valueOf(false), 
		new PropertyChangedCallback() 
		{ 
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) 
			{ 
				Caster.dynamicCast(d, CategorySeriesImplementation.class).raisePropertyChanged(UseHighMarkerFidelityPropertyName, e.getOldValue(), e.getNewValue()); 
			} 
		}));
		transitionInModeProperty = DependencyProperty.register(TransitionInModePropertyName, CategoryTransitionInMode.class, CategorySeriesImplementation.class, new PropertyMetadata(CategoryTransitionInMode.AUTO, new PropertyChangedCallback() { @Override public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { Caster.dynamicCast(d, CategorySeriesImplementation.class).raisePropertyChanged(TransitionInModePropertyName, e.getOldValue(), e.getNewValue()); } }));
		isTransitionInEnabledProperty = DependencyProperty.register(IsTransitionInEnabledPropertyName, Boolean.class, CategorySeriesImplementation.class, new PropertyMetadata(
			Boolean.valueOf(false), 
		new PropertyChangedCallback() 
		{ 
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) 
			{ 
				Caster.dynamicCast(d, CategorySeriesImplementation.class).raisePropertyChanged(IsTransitionInEnabledPropertyName, e.getOldValue(), e.getNewValue()); 
			} 
		}));
	}
}
