/*
 * Stores the content and its DataTemplate as plain fields; size and measuring come from
 * FrameworkElement, whose measureOverride ignores both, so the desired size comes only from the
 * explicit width and height.
 */
package com.lorvotor.system.uicore.controls;

import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.FrameworkElement;

/**
 * An element that shows its content through a content template.
 */
public class ContentControl extends FrameworkElement
{
	private Object _content;
	private DataTemplate _contentTemplate;

	public Object getContent()
	{
		return this._content;
	}

	public Object setContent(Object value)
	{
		return (this._content = value);
	}

	public DataTemplate getContentTemplate()
	{
		return this._contentTemplate;
	}

	public DataTemplate setContentTemplate(DataTemplate value)
	{
		return (this._contentTemplate = value);
	}
}
