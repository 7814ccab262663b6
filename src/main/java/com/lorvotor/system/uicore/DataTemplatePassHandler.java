package com.lorvotor.system.uicore;

/**
 * Runs before or after a pass over many controls.
 */
public interface DataTemplatePassHandler
{
	void invoke(DataTemplatePassInfo info);
}
