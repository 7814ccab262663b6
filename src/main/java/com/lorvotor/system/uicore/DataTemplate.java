package com.lorvotor.system.uicore;

/**
 * Draws a content control's content: a render handler, an optional measure handler, and handlers
 * run before and after a pass over many controls.
 */
public class DataTemplate
{
	private DataTemplateRenderHandler _render;
	private DataTemplateMeasureHandler _measure;
	private DataTemplatePassHandler _passStarting;
	private DataTemplatePassHandler _passCompleted;

	public DataTemplateRenderHandler getRender()
	{
		return this._render;
	}

	public DataTemplateRenderHandler setRender(DataTemplateRenderHandler value)
	{
		return (this._render = value);
	}

	public DataTemplateMeasureHandler getMeasure()
	{
		return this._measure;
	}

	public DataTemplateMeasureHandler setMeasure(DataTemplateMeasureHandler value)
	{
		return (this._measure = value);
	}

	public DataTemplatePassHandler getPassStarting()
	{
		return this._passStarting;
	}

	public DataTemplatePassHandler setPassStarting(DataTemplatePassHandler value)
	{
		return (this._passStarting = value);
	}

	public DataTemplatePassHandler getPassCompleted()
	{
		return this._passCompleted;
	}

	public DataTemplatePassHandler setPassCompleted(DataTemplatePassHandler value)
	{
		return (this._passCompleted = value);
	}
}
