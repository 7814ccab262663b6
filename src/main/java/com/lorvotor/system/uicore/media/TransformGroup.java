/*
 * Composes its children's transforms into one Android Matrix by letting each child append itself,
 * in list order.
 */
package com.lorvotor.system.uicore.media;

import android.graphics.Matrix;

import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.List__1;

/**
 * Transforms applied one after another, in the order of its children.
 */
public class TransformGroup extends Transform
{
	private final List__1<Transform> _children = new List__1<Transform>(new TypeInfo(Transform.class));

	public List__1<Transform> getChildren()
	{
		return this._children;
	}

	@Override
	public void appendTo(Matrix matrix)
	{
		// Each child posts after the one before it, so earlier children take effect first.
		for (int i = 0; i < this._children.getCount(); i++)
		{
			this._children.get(i).appendTo(matrix);
		}
	}
}
