package com.lorvotor.controls.charts;

import android.graphics.Paint;
import android.graphics.Path;

import com.lorvotor.MathUtil;
import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.DataTemplateMeasureHandler;
import com.lorvotor.system.uicore.DataTemplateMeasureInfo;
import com.lorvotor.system.uicore.DataTemplateRenderHandler;
import com.lorvotor.system.uicore.DataTemplateRenderInfo;
import com.lorvotor.system.uicore.media.Brush;

/**
 * The marker shapes: each draws its DataContext's fill (the series brush when it has none) and
 * outline, centred on the marker, without anti-aliasing in a hit test pass.
 */
public final class MarkerTemplates
{
	private MarkerTemplates()
	{
	}

	/**
	 * A template drawing a circle (points 0), a regular polygon (innerRatio 1) or a star whose
	 * inner corners stand at innerRatio of its radius; startAngle turns the first corner
	 * clockwise from the top.
	 */
	public static DataTemplate create(final int points, final double innerRatio, final double startAngle)
	{
		DataTemplate template = new DataTemplate();
		template.setRender(new DataTemplateRenderHandler()
		{
			@Override
			public void invoke(DataTemplateRenderInfo info)
			{
				renderShape(info, points, innerRatio, startAngle);
			}
		});
		template.setMeasure(new DataTemplateMeasureHandler()
		{
			@Override
			public void invoke(DataTemplateMeasureInfo info)
			{
				measureAsEightByEightConstantMarkerTemplate(info);
			}
		});
		return template;
	}

	/**
	 * The square, sides along the axes.
	 */
	public static void renderAlignedSquareMarkerTemplate(DataTemplateRenderInfo info)
	{
		renderShape(info, 4, 1, 45);
	}

	/**
	 * Every marker is 8 by 8.
	 */
	public static void measureAsEightByEightConstantMarkerTemplate(DataTemplateMeasureInfo info)
	{
		info.width = 8;
		info.height = 8;
		info.isConstant = true;
	}

	private static void renderShape(DataTemplateRenderInfo info, int points, double innerRatio, double startAngle)
	{
		DataContext dataContext = (DataContext)info.data;
		float centerX = (float)(info.xPosition + info.renderOffsetX);
		float centerY = (float)(info.yPosition + info.renderOffsetY);
		double radius = Math.min(info.availableWidth, info.availableHeight) / 2;
		Path path = new Path();
		if (points == 0)
		{
			path.addCircle(centerX, centerY, (float)radius, Path.Direction.CW);
		}
		else
		{
			int corners = innerRatio == 1 ? points : points * 2;
			for (int k = 0; k < corners; k++)
			{
				double r = k % 2 == 1 && innerRatio != 1 ? radius * innerRatio : radius;
				double angle = MathUtil.radians(startAngle + 360.0 * k / corners);
				float x = (float)(centerX + r * Math.sin(angle));
				float y = (float)(centerY - r * Math.cos(angle));
				if (k == 0)
					path.moveTo(x, y);
				else
					path.lineTo(x, y);
			}
			path.close();
		}
		Paint paint = new Paint();
		paint.setAntiAlias(!info.isHitTestRender);
		Brush fill = dataContext.getActualItemBrush() != null ? dataContext.getActualItemBrush()
			: dataContext.getSeries() != null ? dataContext.getSeries().getBrush() : null;
		if (fill != null)
		{
			paint.setColor(fill.getColor());
			info.context.drawPath(path, paint);
		}
		if (dataContext.getOutline() != null && dataContext.getThickness() > 0)
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth((float)dataContext.getThickness());
			paint.setColor(dataContext.getOutline().getColor());
			info.context.drawPath(path, paint);
		}
	}
}
