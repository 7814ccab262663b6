package com.lorvotor.controls.charts;

import com.lorvotor.system.Action__1;
import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.media.Brush;

/**
 * A series that can show markers: the marker type picks one of the viewer's marker templates, a
 * custom marker template wins over it, and the marker brush and outline colour them.
 */
public abstract class MarkerSeriesImplementation extends SeriesImplementation
{
	/**
	 * The actual marker template, read by the view for every marker.
	 */
	public DataTemplate cachedActualMarkerTemplate;

	private MarkerSeriesView _markerView;
	private MarkerType _markerType;
	private DataTemplate _markerTemplate;
	private DataTemplate _actualMarkerTemplate;
	private Brush _markerBrush;
	private Brush _markerOutline;
	private Brush _actualMarkerBrush;
	private Brush _actualMarkerOutline;

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		this._markerView = (MarkerSeriesView)view;
	}

	public MarkerType getMarkerType()
	{
		return this._markerType != null ? this._markerType : MarkerType.NONE;
	}

	public MarkerType setMarkerType(MarkerType value)
	{
		MarkerType oldValue = this._markerType;
		this._markerType = value;
		this.raisePropertyChanged("MarkerType", oldValue, value);
		return value;
	}

	public DataTemplate getMarkerTemplate()
	{
		return this._markerTemplate;
	}

	public DataTemplate setMarkerTemplate(DataTemplate value)
	{
		DataTemplate oldValue = this._markerTemplate;
		this._markerTemplate = value;
		this.raisePropertyChanged("MarkerTemplate", oldValue, value);
		return value;
	}

	public DataTemplate getActualMarkerTemplate()
	{
		return this._actualMarkerTemplate;
	}

	/**
	 * Caches the template and applies it to the markers already made.
	 */
	public DataTemplate setActualMarkerTemplate(DataTemplate value)
	{
		this._actualMarkerTemplate = value;
		this.cachedActualMarkerTemplate = value;
		this._markerView.doUpdateMarkerTemplates();
		return value;
	}

	public Brush getMarkerBrush()
	{
		return this._markerBrush;
	}

	public Brush setMarkerBrush(Brush value)
	{
		Brush oldValue = this._markerBrush;
		this._markerBrush = value;
		this.raisePropertyChanged("MarkerBrush", oldValue, value);
		return value;
	}

	public Brush getMarkerOutline()
	{
		return this._markerOutline;
	}

	public Brush setMarkerOutline(Brush value)
	{
		Brush oldValue = this._markerOutline;
		this._markerOutline = value;
		this.raisePropertyChanged("MarkerOutline", oldValue, value);
		return value;
	}

	public Brush getActualMarkerBrush()
	{
		return this._actualMarkerBrush;
	}

	public Brush setActualMarkerBrush(Brush value)
	{
		return (this._actualMarkerBrush = value);
	}

	public Brush getActualMarkerOutline()
	{
		return this._actualMarkerOutline;
	}

	public Brush setActualMarkerOutline(Brush value)
	{
		return (this._actualMarkerOutline = value);
	}

	/**
	 * Markers show when there is an actual marker template.
	 */
	public boolean shouldDisplayMarkers()
	{
		return this.cachedActualMarkerTemplate != null;
	}

	/**
	 * Binds the actual marker template: the custom one, else the viewer's template of the marker
	 * type (AUTOMATIC draws circles), else none.
	 */
	protected void updateActualMarkerTemplate()
	{
		MarkerType type = this.getMarkerType();
		if (this._markerView.hasCustomMarkerTemplate())
		{
			this._markerView.bindActualToCustomMarkerTemplate();
		}
		else if (type == MarkerType.NONE || this.getSeriesViewer() == null)
		{
			// Markers without a template can't be drawn: they are collapsed first.
			final MarkerSeriesView view = this._markerView;
			view.doToAllMarkers(new Action__1<Marker>()
			{
				@Override
				public void invoke(Marker marker)
				{
					view.markerDisactivate(marker);
				}
			});
			view.clearActualMarkerTemplate();
		}
		else
		{
			String name = type == MarkerType.AUTOMATIC ? "CIRCLE" : type.name();
			this._markerView.bindActualToMarkerTemplate(name.charAt(0) + name.substring(1).toLowerCase() + "MarkerTemplate");
		}
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case "SeriesViewer":
				this.updateActualMarkerTemplate();
				break;
			case "MarkerType":
			case "MarkerTemplate":
				this.updateActualMarkerTemplate();
				this.renderSeries(false);
				break;
			case "MarkerBrush":
				if (this.getMarkerBrush() == null)
					this._markerView.clearActualMarkerBrush();
				else
					this._markerView.bindActualToMarkerBrush();
				this.renderSeries(false);
				break;
			case "MarkerOutline":
				if (this.getMarkerOutline() == null)
					this._markerView.clearActualMarkerOutline();
				else
					this._markerView.bindActualToMarkerOutline();
				this.renderSeries(false);
				break;
		}
	}
}
