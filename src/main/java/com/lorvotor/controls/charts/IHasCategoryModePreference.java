package com.lorvotor.controls.charts;

/**
 * A series that tells its category axis which category mode it prefers.
 */
public interface IHasCategoryModePreference
{
	CategoryMode modePreference(CategoryAxisBaseImplementation categoryAxis);

	CategoryAxisBaseImplementation getAssociatedCategoryAxis();
}
