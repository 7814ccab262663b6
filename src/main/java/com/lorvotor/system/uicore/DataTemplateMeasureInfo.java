package com.lorvotor.system.uicore;

import android.graphics.Canvas;

import com.lorvotor.RenderingContext;

/**
 * What a measure handler reads (the data) and writes (size, offsets, and isConstant when every
 * control of the pass has the same size).
 */
public class DataTemplateMeasureInfo
{
	public DataTemplatePassInfo passInfo;
	public Canvas context;
	public RenderingContext renderContext;
	public Object data;
	public double width;
	public double height;
	public double renderOffsetX;
	public double renderOffsetY;
	public boolean isConstant;
}
