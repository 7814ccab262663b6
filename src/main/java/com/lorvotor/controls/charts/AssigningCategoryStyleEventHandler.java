package com.lorvotor.controls.charts;

/**
 * Handles the styling of a category series' elements.
 */
public interface AssigningCategoryStyleEventHandler
{
	void invoke(Object sender, AssigningCategoryStyleEventArgs e);
}
