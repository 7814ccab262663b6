package com.lorvotor.system.uicore;

/**
 * Draws one control's content.
 */
public interface DataTemplateRenderHandler
{
	void invoke(DataTemplateRenderInfo info);
}
