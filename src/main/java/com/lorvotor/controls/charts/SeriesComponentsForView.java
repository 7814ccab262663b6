package com.lorvotor.controls.charts;

/**
 * The parts of a series that its views draw: the main view and the thumbnail view.
 */
public class SeriesComponentsForView
{
	public final SeriesView view;
	public final SeriesView thumbnailView;

	public SeriesComponentsForView(SeriesView view, SeriesView thumbnailView)
	{
		this.view = view;
		this.thumbnailView = thumbnailView;
	}
}
