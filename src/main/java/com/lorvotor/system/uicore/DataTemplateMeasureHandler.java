package com.lorvotor.system.uicore;

/**
 * Sizes one control's content.
 */
public interface DataTemplateMeasureHandler
{
	void invoke(DataTemplateMeasureInfo info);
}
