package com.lorvotor.controls.charts;

import com.lorvotor.system.Func__1;
import com.lorvotor.system.uicore.Rect;

/**
 * Builds the frame a transition-in starts from: every bucket's values start at the from-zero
 * value, and with a sweep its position starts at the category axis' minimum or maximum edge.
 * Speed modifiers on the current frame bring earlier buckets first (INDEXSCALED).
 */
public class CategoryTransitionSourceFramePreparer
{
	public void prepareSourceFrame(CategoryFrame previousFrame, CategoryFrame currentFrame, boolean isVertical, AxisImplementation xAxis, AxisImplementation yAxis,
		CategoryTransitionInMode mode, CategoryTransitionInMode defaultMode, TransitionInSpeedType speedType, TransitionInSpeedType defaultSpeedType,
		Func__1<Double> getFromZeroValue, Rect viewport)
	{
		if (mode == CategoryTransitionInMode.AUTO)
		{
			mode = defaultMode;
		}
		if (speedType == TransitionInSpeedType.AUTO)
		{
			speedType = defaultSpeedType;
		}
		previousFrame.clearFrame();
		currentFrame.clearSpeedModifiers();
		float fromZero = getFromZeroValue.invoke().floatValue();
		float minimumEdge = (float)(isVertical ? viewport._top : viewport._left);
		float maximumEdge = (float)(isVertical ? viewport._bottom : viewport._right);
		int count = currentFrame.buckets.getCount();
		for (int i = 0; i < count; i++)
		{
			float[] to = currentFrame.buckets.get(i);
			float[] from = new float[to.length];
			from[0] = mode == CategoryTransitionInMode.SWEEPFROMCATEGORYAXISMINIMUM ? minimumEdge
				: mode == CategoryTransitionInMode.SWEEPFROMCATEGORYAXISMAXIMUM ? maximumEdge : to[0];
			for (int k = 1; k < to.length; k++)
			{
				from[k] = fromZero;
			}
			previousFrame.buckets.add(from);
			if (speedType == TransitionInSpeedType.INDEXSCALED)
			{
				// The first bucket arrives at progress 0.5, the last just before 1.
				currentFrame.speedModifiers.add(2.0 - (double)i / count);
			}
		}
	}
}
