package com.lorvotor.system.uicore;

import android.graphics.Canvas;

import com.lorvotor.RenderingContext;

/**
 * What a render handler draws: the data, centred on the position plus the render offsets, in the
 * available size.
 */
public class DataTemplateRenderInfo
{
	public boolean isHitTestRender;
	public DataTemplatePassInfo passInfo;
	public Canvas context;
	public RenderingContext renderContext;
	public Object data;
	public double xPosition;
	public double yPosition;
	public double availableWidth;
	public double availableHeight;
	public double renderOffsetX;
	public double renderOffsetY;
}
