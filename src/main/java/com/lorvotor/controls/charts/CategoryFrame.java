package com.lorvotor.controls.charts;

import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.Rect;

/**
 * One rendered state of a category series: a bucket per visible group of items (scaled x, scaled
 * low value, scaled high value), and the per-bucket speed modifiers of a transition-in.
 */
public class CategoryFrame
{
	public final List__1<float[]> buckets = new List__1<float[]>(new TypeInfo(float[].class));

	/**
	 * A bucket with modifier s reaches its place at progress 1 / s.
	 */
	public final List__1<Double> speedModifiers = new List__1<Double>(new TypeInfo(Double.class));

	private final int _valuesPerBucket;

	public CategoryFrame(int valuesPerBucket)
	{
		this._valuesPerBucket = valuesPerBucket;
	}

	/**
	 * Frames here are drawn in the whole viewport.
	 */
	public Rect getCustomClip()
	{
		return null;
	}

	public void clearFrame()
	{
		this.buckets.clear();
		this.speedModifiers.clear();
	}

	public void clearSpeedModifiers()
	{
		this.speedModifiers.clear();
	}

	/**
	 * Fills this frame with the buckets between previous and current at the progress, each bucket
	 * moving at its speed modifier in current. Buckets that previous lacks start where they end.
	 */
	public void interpolate(float progress, CategoryFrame previous, CategoryFrame current)
	{
		this.buckets.clear();
		for (int i = 0; i < current.buckets.getCount(); i++)
		{
			float[] to = current.buckets.get(i);
			float[] from = i < previous.buckets.getCount() ? previous.buckets.get(i) : to;
			double p = i < current.speedModifiers.getCount() ? Math.min(1.0, progress * current.speedModifiers.get(i)) : progress;
			float[] bucket = new float[this._valuesPerBucket];
			for (int k = 0; k < this._valuesPerBucket; k++)
			{
				bucket[k] = (float)(from[k] + (to[k] - from[k]) * p);
			}
			this.buckets.add(bucket);
		}
	}
}
