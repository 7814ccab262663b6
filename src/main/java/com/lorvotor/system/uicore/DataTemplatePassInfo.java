package com.lorvotor.system.uicore;

import android.graphics.Canvas;

/**
 * A pass over many controls: its canvas, the viewport it draws in and whether it is a hit test.
 */
public class DataTemplatePassInfo
{
	public boolean isHitTestRender;
	public Canvas context;
	public double viewportTop;
	public double viewportLeft;
	public double viewportWidth;
	public double viewportHeight;
	public String passID;
}
