package com.lorvotor.controls.charts;

/**
 * Handles the styling of a category series' markers.
 */
public interface AssigningCategoryMarkerStyleEventHandler
{
	void invoke(Object sender, AssigningCategoryMarkerStyleEventArgs e);
}
