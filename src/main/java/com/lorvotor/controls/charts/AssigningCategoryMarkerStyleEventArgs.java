package com.lorvotor.controls.charts;

/**
 * The style of the markers of a range of items, which a handler may change.
 */
public class AssigningCategoryMarkerStyleEventArgs extends AssigningCategoryStyleEventArgs
{
}
