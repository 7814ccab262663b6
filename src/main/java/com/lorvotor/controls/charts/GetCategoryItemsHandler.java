package com.lorvotor.controls.charts;

/**
 * Gives the items of a range of item indices.
 */
public interface GetCategoryItemsHandler
{
	Object[] invoke(int param1, int param2);
}
