/*
 * Keeps the markers a series draws in a list of visible Marker objects, each holding a DataContext
 * and a template taken from the MarkerSeriesImplementation model. Pool callbacks wired in
 * initMarkers create, retire, show and hide those markers. Template, brush and outline choices are
 * written onto the model, and markers pick them up when created or when doUpdateMarkerTemplates
 * runs. renderMarkersOverride walks the list, calls setupMarkerAppearance on each shown marker,
 * then measures and renders it through its template; a hit-test pass draws one shared hit marker
 * in place of each real marker. getHitMarker searches the same list using the sizes and offsets
 * recorded during rendering.
 */
package com.lorvotor.controls.charts;

import com.lorvotor.HashPool__2;
import com.lorvotor.Pool__1;
import com.lorvotor.RenderingContext;
import com.lorvotor.TypeInfo;
import com.lorvotor.system.Action__1;
import com.lorvotor.system.Func__1;
import com.lorvotor.system.Point;
import com.lorvotor.system.collections.generic.IEnumerator__1;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.DataTemplateMeasureHandler;
import com.lorvotor.system.uicore.DataTemplateMeasureInfo;
import com.lorvotor.system.uicore.DataTemplatePassInfo;
import com.lorvotor.system.uicore.DataTemplateRenderHandler;
import com.lorvotor.system.uicore.DataTemplateRenderInfo;
import com.lorvotor.system.uicore.Visibility;
import com.lorvotor.system.uicore.media.Brush;

/**
 * Base view for marker series.
 */
public abstract class MarkerSeriesView extends SeriesView {
    /**
     * One reusable marker that stands in for every real marker during hit-test rendering; it only
     * ever holds the state copied from the most recently set-up marker.
     */
    private Marker __hitMarker;
    private DataTemplate __hitTemplate;
    private MarkerSeriesImplementation __markerModel;

    protected MarkerSeriesImplementation setMarkerModel(MarkerSeriesImplementation value) {
        this.__markerModel = value;
        return value;
    }

    protected MarkerSeriesImplementation getMarkerModel() {
        return this.__markerModel;
    }

    public MarkerSeriesView(MarkerSeriesImplementation model) {
        super(model);
        this.__hitMarker = new Marker();
        // The hit marker needs its own DataContext now because setupMarkerHitAppearanceOverride
        // casts its content to DataContext and writes into it without creating one.
        this.__hitMarker.setContent(new DataContext());
        this.setMarkerModel(model);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The visible list is created here rather than in the constructor, so markerCreate,
        // doUpdateMarkerTemplates, rendering and hit testing all depend on onInit having run
        // first.
        this.setVisibleMarkers(new List__1<Marker>(new TypeInfo(Marker.class)));
        // A template that renders an aligned square and measures as a constant eight-by-eight box.
        this.__hitTemplate = new DataTemplate();
        this.__hitTemplate.setRender(new DataTemplateRenderHandler() {
            @Override
            public void invoke(DataTemplateRenderInfo deh) {
                MarkerTemplates.renderAlignedSquareMarkerTemplate(deh);
            }
        });
        this.__hitTemplate.setMeasure(new DataTemplateMeasureHandler() {
            @Override
            public void invoke(DataTemplateMeasureInfo deh) {
                MarkerTemplates.measureAsEightByEightConstantMarkerTemplate(deh);
            }
        });
    }

    public void doUpdateMarkerTemplates() {
        // Pushes the model's current cached template onto every marker in the list, collapsed ones
        // included, then marks the view dirty so the next render uses it; markers created later
        // get the template in markerCreate instead.
        IEnumerator__1<Marker> en = this.getVisibleMarkers().getEnumerator();
        while (en.moveNext()) {
            Marker m = en.getCurrent();
            m.setContentTemplate(this.getMarkerModel().cachedActualMarkerTemplate);
        }

        this.makeDirty();
    }

    private List__1<Marker> __visibleMarkers;

    protected List__1<Marker> setVisibleMarkers(List__1<Marker> value) {
        this.__visibleMarkers = value;
        return value;
    }

    protected List__1<Marker> getVisibleMarkers() {
        return this.__visibleMarkers;
    }

    /**
     * Each new marker's DataContext points at the series model, and the marker is appended to the
     * visible list, which is what rendering and hit testing iterate.
     */
    public Marker markerCreate() {
        Marker m = new Marker();
        DataContext dc = new DataContext();
        dc.setSeries(this.getModel());
        m.setContent(dc);
        m.setContentTemplate(this.getMarkerModel().cachedActualMarkerTemplate);
        this.getVisibleMarkers().add(m);
        return m;
    }

    /**
     * Activation only changes visibility; a collapsed marker stays in the list but is skipped by
     * both rendering and hit testing, while markerDestroy removes it from the list entirely.
     */
    public void markerActivate(Marker m) {
        m.setVisibility(Visibility.VISIBLE);
    }

    public void markerDisactivate(Marker m) {
        m.setVisibility(Visibility.COLLAPSED);
    }

    public void markerDestroy(Marker m) {
        this.getVisibleMarkers().remove(m);
    }

    public boolean hasCustomMarkerTemplate() {
        return this.getMarkerModel().getMarkerTemplate() != null;
    }

    public void clearActualMarkerTemplate() {
        this.getMarkerModel().setActualMarkerTemplate(null);
    }

    public void bindActualToCustomMarkerTemplate() {
        this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getMarkerTemplate());
    }

    /**
     * Maps a template name to one of the series viewer's built-in templates; for example
     * "SquareMarkerTemplate" selects getSquareMarkerTemplate, while a null or unrecognized name
     * leaves the actual template unchanged.
     */
    public void bindActualToMarkerTemplate(String name) {
        if (name == null) {
            return;
        }
        switch (name) {
            case "CircleMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getCircleMarkerTemplate());
                break;
            }
            case "TriangleMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getTriangleMarkerTemplate());
                break;
            }
            case "PyramidMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getPyramidMarkerTemplate());
                break;
            }
            case "SquareMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getSquareMarkerTemplate());
                break;
            }
            case "DiamondMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getDiamondMarkerTemplate());
                break;
            }
            case "PentagonMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getPentagonMarkerTemplate());
                break;
            }
            case "HexagonMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getHexagonMarkerTemplate());
                break;
            }
            case "TetragramMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getTetragramMarkerTemplate());
                break;
            }
            case "PentagramMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getPentagramMarkerTemplate());
                break;
            }
            case "HexagramMarkerTemplate": {
                this.getMarkerModel().setActualMarkerTemplate(this.getMarkerModel().getSeriesViewer().getHexagramMarkerTemplate());
                break;
            }
        }
    }

    public void clearActualMarkerBrush() {
        this.getMarkerModel().setActualMarkerBrush(null);
    }

    public void bindActualToMarkerBrush() {
        this.getMarkerModel().setActualMarkerBrush(this.getMarkerModel().getMarkerBrush());
    }

    public void clearActualMarkerOutline() {
        this.getMarkerModel().setActualMarkerOutline(null);
    }

    public void bindActualToMarkerOutline() {
        this.getMarkerModel().setActualMarkerOutline(this.getMarkerModel().getMarkerOutline());
    }

    /**
     * Only marks the view dirty; the markers are drawn later by renderMarkersOverride.
     */
    public void renderMarkers() {
        this.makeDirty();
    }

    private boolean __markerAppearanceHandled;

    /**
     * If true, then appearance code is skipped during marker rendering.
     */
    public boolean setMarkerAppearanceHandled(boolean value) {
        this.__markerAppearanceHandled = value;
        return value;
    }

    public boolean getMarkerAppearanceHandled() {
        return this.__markerAppearanceHandled;
    }

    protected void setupMarkerAppearanceOverride(Object marker, int toolTipIndex) {
        super.setupMarkerAppearanceOverride(marker, toolTipIndex);
        if (!this.getMarkerAppearanceHandled()) {
            // When appearance is not handled elsewhere, the marker's content must be a
            // DataContext, as set by markerCreate.
            Marker m = (Marker) marker;

            DataContext dc = (DataContext) m.getContent();
            if (dc != null) {
                // The series-wide marker brush is the default fill, and a non-null per-item brush
                // on the DataContext replaces it.
                dc.setActualItemBrush(this.getMarkerModel().getActualMarkerBrush());

                if (dc.getItemBrush() != null) {
                    dc.setActualItemBrush(dc.getItemBrush());
                }

                dc.setOutline(this.getMarkerModel().getActualMarkerOutline());
                // Normal markers always get an outline thickness of 0.5, whatever was set before.
                dc.setThickness(0.5);
            }

        }

    }

    /**
     * Builds the marker brush and outline for the hit test pass.
     * @param marker The Marker to be hit tested.
     * @param toolTipIndex The toolTipIndex of the marker.
     */
    protected void setupMarkerHitAppearanceOverride(Object marker, int toolTipIndex) {
        super.setupMarkerHitAppearanceOverride(marker, toolTipIndex);

        Marker m = (Marker) marker;

        // Copies visibility, template, sizes and canvas position so the hit marker has the same
        // shape and place as the real marker.
        this.__hitMarker.setVisibility(m.getVisibility());
        this.__hitMarker.setContentTemplate(m.getContentTemplate());
        this.__hitMarker.setWidth(m.getWidth());
        this.__hitMarker.setHeight(m.getHeight());
        this.__hitMarker.setActualWidth(m.getActualWidth());
        this.__hitMarker.setActualHeight(m.getActualHeight());
        this.__hitMarker.setCanvasLeft(m.getCanvasLeft());
        this.__hitMarker.setCanvasTop(m.getCanvasTop());

           Brush hitbrush = this.getHitBrush(toolTipIndex);
           DataContext dcHit = (DataContext) this.__hitMarker.getContent();
           DataContext dcNormal = (DataContext) m.getContent();
           // Item and series are copied so the hit template renders the same data as the real
           // marker.
           dcHit.setItem(dcNormal.getItem());
           dcHit.setSeries(dcNormal.getSeries());
           dcHit.setThickness(dcNormal.getThickness());

        if (dcHit != null) {
            // The hit brush for this toolTipIndex fills both the body and the outline, and the
            // thickness of 4 draws a wider edge than the normal 0.5.
            dcHit.setActualItemBrush(hitbrush);
            dcHit.setOutline(hitbrush);
            dcHit.setThickness(4);
        }

    }

    /**
     * In-range indexes read straight from the visible list's backing array; any other index falls
     * back to the base class.
     */
    public DataContext getDataContextByIndex(int index) {
        if (index >= 0 && index < this.getVisibleMarkers().getCount()) {
            return (DataContext) this.getVisibleMarkers().inner[index].getContent();
        }

        return super.getDataContextByIndex(index);
    }

    protected void renderMarkersOverride(RenderingContext rc, boolean isHitTestRender) {
        super.renderMarkersOverride(rc, isHitTestRender);
        if (rc.getShouldRender()) {
            // One pass-info object is shared by the measure and render info for the whole pass,
            // carrying the viewport and the "Markers" pass ID.
            DataTemplatePassInfo dpi = new DataTemplatePassInfo();
            dpi.isHitTestRender = isHitTestRender;
            dpi.context = rc.getUnderlyingContext();
            dpi.viewportTop = this.getViewport()._top;
            dpi.viewportLeft = this.getViewport()._left;
            dpi.viewportWidth = this.getViewport()._width;
            dpi.viewportHeight = this.getViewport()._height;
            dpi.passID = "Markers";
            DataTemplateRenderInfo dr = new DataTemplateRenderInfo();
            dr.isHitTestRender = isHitTestRender;
            dr.passInfo = dpi;
            DataTemplateMeasureInfo dm = new DataTemplateMeasureInfo();
            dm.passInfo = dpi;
            dm.context = dr.context = rc.getUnderlyingContext();

            // The pass-start and pass-complete hooks come only from the model's cached template,
            // even though each marker renders with its own template inside the loop.
            if (this.getMarkerModel().cachedActualMarkerTemplate != null && this.getMarkerModel().cachedActualMarkerTemplate.getPassStarting() != null) {
                this.getMarkerModel().cachedActualMarkerTemplate.getPassStarting().invoke(dpi);
            }

            // Once a measure reports isConstant, later markers skip measuring and reuse the stored
            // size; e.g. if the first marker measures as a constant 8 by 8, every later marker
            // gets 8 by 8 available without its measure handler being called.
            boolean hasConstant = false;
            double width = 0;
            double height = 0;
            for (int i = 0; i < this.getVisibleMarkers().getCount(); i++) {
                Marker m = this.getVisibleMarkers().inner[i];

                if (m.getVisibility() != Visibility.COLLAPSED) {
                    this.setupMarkerAppearance(m, i, isHitTestRender);
                    Marker m1 = m;
                    // On a hit-test pass the shared hit marker is measured and rendered in place
                    // of the real one.
                    if (isHitTestRender) {
                        m1 = this.__hitMarker;
                    }

                    if (!hasConstant) {
                        dm.data = m1.getContent();
                        dm.width = m1.getWidth();
                        dm.height = m1.getHeight();
                        dm.renderOffsetX = 0;
                        dm.renderOffsetY = 0;
                        dm.renderContext = rc;
                        DataTemplate t = m1.getContentTemplate();
                        // Without a measure handler, the measure info keeps the marker's own Width
                        // and Height, and hasConstant stays false.
                        if (t.getMeasure() != null) {
                            t.getMeasure().invoke(dm);
                            hasConstant = dm.isConstant;
                            if (hasConstant) {
                                width = dm.width;
                                height = dm.height;
                            }

                        }

                        dr.availableWidth = dm.width;
                        dr.availableHeight = dm.height;
                        dr.renderOffsetX = dm.renderOffsetX;
                        dr.renderOffsetY = dm.renderOffsetY;
                        dr.renderContext = rc;
                    }
                    else {
                        dr.availableWidth = width;
                        dr.availableHeight = height;
                    }

                    // An explicit finite Width or Height on the marker overrides both measured and
                    // cached sizes; NaN or infinite values count as unset.
                    if (!Double.isNaN(m1.getWidth()) && !Double.isInfinite(m1.getWidth())) {
                        dr.availableWidth = m1.getWidth();
                    }

                    if (!Double.isNaN(m1.getHeight()) && !Double.isInfinite(m1.getHeight())) {
                        dr.availableHeight = m1.getHeight();
                    }

                    rc.renderContentControl(dr, m1);
                    // The final size and offsets are stored back on the rendered marker for
                    // getHitMarkerWithBuffer to read; on a hit-test pass they land on the hit
                    // marker, not the real one.
                    m1.setActualWidth(dr.availableWidth);
                    m1.setActualHeight(dr.availableHeight);
                    m1.renderOffsetX = dr.renderOffsetX;
                    m1.renderOffsetY = dr.renderOffsetY;
                }

            }

            if (this.getMarkerModel().cachedActualMarkerTemplate != null && this.getMarkerModel().cachedActualMarkerTemplate.getPassCompleted() != null) {
                this.getMarkerModel().cachedActualMarkerTemplate.getPassCompleted().invoke(dpi);
            }

        }

    }

    /**
     * Routes the pool's create, destroy, activate and deactivate callbacks to this view's marker
     * methods.
     */
    public void initMarkers(HashPool__2<Object,Marker> hashPool) {
        hashPool.setCreate(new Func__1<Marker>() {
            @Override
            public Marker invoke() {
                return MarkerSeriesView.this.markerCreate();
            }
        });
        hashPool.setDestroy(new Action__1<Marker>() {
            @Override
            public void invoke(Marker obj) {
                MarkerSeriesView.this.markerDestroy(obj);
            }
        });
        hashPool.setActivate(new Action__1<Marker>() {
            @Override
            public void invoke(Marker obj) {
                MarkerSeriesView.this.markerActivate(obj);
            }
        });
        hashPool.setDisactivate(new Action__1<Marker>() {
            @Override
            public void invoke(Marker obj) {
                MarkerSeriesView.this.markerDisactivate(obj);
            }
        });
    }

    /**
     * Does the same wiring as the hash-pool overload, for a plain pool.
     */
    public void initMarkers(Pool__1<Marker> pool) {
        pool.setCreate(new Func__1<Marker>() {
            @Override
            public Marker invoke() {
                return MarkerSeriesView.this.markerCreate();
            }
        });
        pool.setDestroy(new Action__1<Marker>() {
            @Override
            public void invoke(Marker obj) {
                MarkerSeriesView.this.markerDestroy(obj);
            }
        });
        pool.setActivate(new Action__1<Marker>() {
            @Override
            public void invoke(Marker obj) {
                MarkerSeriesView.this.markerActivate(obj);
            }
        });
        pool.setDisactivate(new Action__1<Marker>() {
            @Override
            public void invoke(Marker obj) {
                MarkerSeriesView.this.markerDisactivate(obj);
            }
        });
    }

    public abstract void doToAllMarkers(Action__1<Marker> action);

    /**
     * Has no effect in this class.
     */
    public void setUseLightweightMode(boolean value) {
    }

    /**
     * Tries an exact hit first, then a 3-unit margin, so a near miss can still hit but an exact
     * hit on any marker wins over a buffered one.
     */
    public Marker getHitMarker(Point point) {
        Marker marker = this.getHitMarkerWithBuffer(point, 0);
        if (marker == null) {
            marker = this.getHitMarkerWithBuffer(point, 3.0);
        }

        return marker;
    }

    private Marker getHitMarkerWithBuffer(Point point, double buffer) {
        // Searching from the end returns the marker rendered last, since rendering walks the list
        // in index order and later markers draw over earlier ones.
        for (int i = this.getVisibleMarkers().getCount() - 1; i >= 0; i--) {
            Marker m = this.getVisibleMarkers().inner[i];
            // Collapsed markers and markers with zero opacity can never be hit.
            if (m.getVisibility() != Visibility.COLLAPSED && m.getOpacity() != 0.0) {
                double markerHalfWidth = m.getActualWidth() / 2 + buffer;
                double markerHalfHeight = m.getActualHeight() / 2 + buffer;
                double renderOffsetX = m.renderOffsetX;
                double renderOffsetY = m.renderOffsetY;
                // The box is centred on the canvas position plus render offset, with edges
                // inclusive; e.g. left 100, offset 0 and actual width 8 accept x from 96 to 104
                // with no buffer, or 93 to 107 with a buffer of 3.
                if (m.getCanvasLeft() + renderOffsetX - markerHalfWidth <= point.getX() && m.getCanvasLeft() + renderOffsetX + markerHalfWidth >= point.getX() && m.getCanvasTop() + renderOffsetY - markerHalfHeight <= point.getY() && m.getCanvasTop() + renderOffsetY + markerHalfHeight >= point.getY()) {
                    return m;
                }

            }

        }

        return null;
    }

}
