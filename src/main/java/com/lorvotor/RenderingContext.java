package com.lorvotor;

import android.graphics.Canvas;

import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.DataTemplateRenderInfo;
import com.lorvotor.system.uicore.controls.ContentControl;

/**
 * Draws templated controls on an android.graphics.Canvas.
 */
public class RenderingContext
{
	private final Canvas _context;

	public RenderingContext(Canvas context)
	{
		this._context = context;
	}

	/**
	 * Whether there is a canvas to draw on.
	 */
	public boolean getShouldRender()
	{
		return this._context != null;
	}

	public Canvas getUnderlyingContext()
	{
		return this._context;
	}

	/**
	 * Hands the control's content and canvas position to its content template's render handler.
	 */
	public void renderContentControl(DataTemplateRenderInfo renderInfo, ContentControl control)
	{
		DataTemplate template = control.getContentTemplate();
		if (template == null || template.getRender() == null)
		{
			return;
		}
		renderInfo.context = this._context;
		renderInfo.data = control.getContent();
		renderInfo.xPosition = control.getCanvasLeft();
		renderInfo.yPosition = control.getCanvasTop();
		template.getRender().invoke(renderInfo);
	}
}
