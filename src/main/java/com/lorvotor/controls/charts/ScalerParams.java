package com.lorvotor.controls.charts;

import com.lorvotor.system.uicore.Rect;

/**
 * What an axis needs to scale values: the window rect, the viewport and whether it is inverted.
 */
public class ScalerParams
{
	public final Rect windowRect;
	public final Rect viewport;
	public final boolean isInverted;

	public ScalerParams(Rect windowRect, Rect viewport, boolean isInverted)
	{
		this.windowRect = windowRect;
		this.viewport = viewport;
		this.isInverted = isInverted;
	}
}
