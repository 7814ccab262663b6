package com.lorvotor.controls.charts;

/**
 * A horizontal category axis.
 */
public class CategoryXAxisImplementation extends CategoryAxisBaseImplementation
{
}
