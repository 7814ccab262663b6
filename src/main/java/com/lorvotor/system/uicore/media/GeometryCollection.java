package com.lorvotor.system.uicore.media;

import com.lorvotor.TypeInfo;
import com.lorvotor.system.collections.generic.List__1;

/**
 * The line geometries of a path, such as an axis' tick marks.
 */
public class GeometryCollection extends List__1<LineGeometry>
{
	public GeometryCollection()
	{
		super(new TypeInfo(LineGeometry.class));
	}
}
