package com.lorvotor.system.uicore;

import com.lorvotor.system.uicore.media.Transform;

/**
 * An element that can be shown: its visibility, opacity, render transform and the size it
 * desires after measure.
 */
public class UIElement
{
	private Visibility _visibility = Visibility.VISIBLE;
	private double _opacity = 1.0;
	private Transform _renderTransform;
	private Size _desiredSize = new Size(0, 0);

	public Visibility getVisibility()
	{
		return this._visibility;
	}

	public Visibility setVisibility(Visibility value)
	{
		return (this._visibility = value);
	}

	public double getOpacity()
	{
		return this._opacity;
	}

	public double setOpacity(double value)
	{
		return (this._opacity = value);
	}

	public Transform getRenderTransform()
	{
		return this._renderTransform;
	}

	public Transform setRenderTransform(Transform value)
	{
		return (this._renderTransform = value);
	}

	public Size getDesiredSize()
	{
		return this._desiredSize;
	}

	/**
	 * Measures the element; a collapsed element desires no room.
	 */
	public void measure(Size availableSize)
	{
		this._desiredSize = this._visibility == Visibility.COLLAPSED ? new Size(0, 0) : this.measureOverride(availableSize);
	}

	protected Size measureOverride(Size availableSize)
	{
		return new Size(0, 0);
	}
}
