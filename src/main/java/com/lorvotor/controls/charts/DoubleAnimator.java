package com.lorvotor.controls.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.lorvotor.system.Action__1;

/**
 * Runs progress from 0 to 1 over an interval on an android.animation.ValueAnimator, through an
 * easing function, and hands each step's progress to its listener.
 */
public class DoubleAnimator
{
	private final ValueAnimator _animator = ValueAnimator.ofFloat(0f, 1f);

	public DoubleAnimator(final Action__1<Double> progressChanged)
	{
		this._animator.setInterpolator(new LinearInterpolator());
		this._animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				progressChanged.invoke((double)(Float)animation.getAnimatedValue());
			}
		});
	}

	public int setIntervalMilliseconds(int value)
	{
		this._animator.setDuration(value);
		return value;
	}

	/**
	 * Sets the easing; null means linear progress.
	 */
	public EasingFunctionHandler setEasingFunction(final EasingFunctionHandler value)
	{
		this._animator.setInterpolator(value == null ? new LinearInterpolator() : new TimeInterpolator()
		{
			@Override
			public float getInterpolation(float input)
			{
				return (float)value.invoke(input);
			}
		});
		return value;
	}

	/**
	 * Whether an animation is running.
	 */
	public boolean getIsActive()
	{
		return this._animator.isRunning();
	}

	/**
	 * A running animation has steps left that flush would apply.
	 */
	public boolean getNeedsFlush()
	{
		return this._animator.isRunning();
	}

	/**
	 * Jumps a running animation to its end, so its listener sees progress 1.
	 */
	public void flush()
	{
		this._animator.end();
	}

	/**
	 * Stops a running animation where it is.
	 */
	public void stop()
	{
		this._animator.cancel();
	}

	/**
	 * Starts the animation from progress 0.
	 */
	public void start()
	{
		this._animator.start();
	}
}
