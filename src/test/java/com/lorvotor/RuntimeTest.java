/*
 * Robolectric tests that drive runtime support types through public calls and check what they
 * expose: a typed list that grows and removes, a dependency property's default and change
 * callback, two object pools' lifecycle callbacks, text measurement by font, and a rendering
 * context drawing a control's template onto a bitmap. Each test builds its own objects.
 */
package com.lorvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lorvotor.system.Action__1;
import com.lorvotor.system.Func__1;
import com.lorvotor.system.collections.generic.List__1;
import com.lorvotor.system.uicore.DataTemplate;
import com.lorvotor.system.uicore.DataTemplateRenderHandler;
import com.lorvotor.system.uicore.DataTemplateRenderInfo;
import com.lorvotor.system.uicore.DependencyObject;
import com.lorvotor.system.uicore.DependencyProperty;
import com.lorvotor.system.uicore.DependencyPropertyChangedEventArgs;
import com.lorvotor.system.uicore.PropertyChangedCallback;
import com.lorvotor.system.uicore.PropertyMetadata;
import com.lorvotor.system.uicore.Rect;
import com.lorvotor.system.uicore.Size;
import com.lorvotor.system.uicore.controls.ContentControl;
import com.lorvotor.system.uicore.controls.TextBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest
{
	@Test
	public void listKeepsItsElementTypeAcrossGrowth()
	{
		// Ten adds make both lists grow; assigning inner to Rect[] and float[][] then checks at
		// run time that the grown backing array still has the element type.
		List__1<Rect> rects = new List__1<Rect>(new TypeInfo(Rect.class));
		List__1<float[]> buckets = new List__1<float[]>(new TypeInfo(float[].class));
		for (int i = 0; i < 10; i++)
		{
			rects.add(new Rect(i, 0, 1, 1));
			buckets.add(new float[] { i });
		}
		Rect[] inner = rects.inner;
		float[][] innerBuckets = buckets.inner;
		assertEquals(9, inner[9]._left, 0);
		assertEquals(9, innerBuckets[9][0], 0);
		// Removing the first element shifts the rest down, so index 0 now holds the rect with left
		// 1 and the count drops from 10 to 9.
		assertTrue(rects.remove(inner[0]));
		assertEquals(1, rects.get(0)._left, 0);
		assertEquals(9, rects.getCount());
	}

	@Test
	public void dependencyPropertyCallsBackOnChangeOnly()
	{
		final List<Object> changes = new ArrayList<Object>();
		// The metadata gives a default of 5 and a callback that records each old and new value
		// pair.
		DependencyProperty property = DependencyProperty.register("Size", Integer.class, DependencyObject.class, new PropertyMetadata(5, new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				changes.add(e.getOldValue());
				changes.add(e.getNewValue());
			}
		}));
		DependencyObject owner = new DependencyObject();
		assertEquals(5, owner.getValue(property));
		// Setting 5 equals the default and the second 7 repeats the first, so only the change from
		// 5 to 7 should reach the callback.
		owner.setValue(property, 5);
		owner.setValue(property, 7);
		owner.setValue(property, 7);
		assertEquals(List.of(5, 7), changes);
		assertEquals(7, owner.getValue(property));
	}

	@Test
	public void poolsCreateActivateDeactivateAndDestroy()
	{
		// Every factory and lifecycle callback from both pools appends its name here, so the log
		// shows the order of calls.
		final List<String> log = new ArrayList<String>();
		Pool__1<StringBuilder> pool = new Pool__1<StringBuilder>(new TypeInfo(StringBuilder.class));
		HashPool__2<String, StringBuilder> hashPool = new HashPool__2<String, StringBuilder>();
		Func__1<StringBuilder> create = new Func__1<StringBuilder>()
		{
			@Override
			public StringBuilder invoke()
			{
				log.add("create");
				return new StringBuilder();
			}
		};
		pool.setCreate(create);
		hashPool.setCreate(create);
		// Each pass builds a callback that logs its own step name and hands it to the matching
		// setter on both pools.
		for (final String step : new String[] { "destroy", "activate", "disactivate" })
		{
			Action__1<StringBuilder> action = new Action__1<StringBuilder>()
			{
				@Override
				public void invoke(StringBuilder obj)
				{
					log.add(step);
				}
			};
			if (step.equals("destroy")) { pool.setDestroy(action); hashPool.setDestroy(action); }
			if (step.equals("activate")) { pool.setActivate(action); hashPool.setActivate(action); }
			if (step.equals("disactivate")) { pool.setDisactivate(action); hashPool.setDisactivate(action); }
		}
		// Growing to two is expected to create and then activate each item in turn.
		pool.setCount(2);
		assertEquals(List.of("create", "activate", "create", "activate"), log);
		StringBuilder first = pool.getItem(0);
		log.clear();
		// Shrinking to one deactivates and then destroys the dropped item, while the first item
		// stays active at index 0.
		pool.setCount(1);
		assertEquals(List.of("disactivate", "destroy"), log);
		assertSame(first, pool.getActive().get(0));

		log.clear();
		// The first lookup of a key creates and activates; the repeat returns the same object and
		// logs nothing; removal deactivates and then destroys.
		StringBuilder item = hashPool.getItem("a");
		assertSame(item, hashPool.getItem("a"));
		hashPool.remove("a");
		assertEquals(List.of("create", "activate", "disactivate", "destroy"), log);
	}

	@Test
	public void textBlockMeasuresWithItsFont()
	{
		TextBlock shortText = new TextBlock();
		shortText.setText("12");
		TextBlock longText = new TextBlock();
		longText.setText("12345");
		TextBlock bigText = new TextBlock();
		bigText.setText("12");
		bigText.setFont("24px sans-serif");
		for (TextBlock t : new TextBlock[] { shortText, longText, bigText })
		{
			t.measure(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
		}
		// The default font is expected to measure like a 12-px Paint, so the short block's width
		// must match measureText within 0.01.
		Paint paint = new Paint();
		paint.setTextSize(12);
		assertEquals(paint.measureText("12"), shortText.getDesiredSize().getWidth(), 0.01);
		assertTrue(longText.getDesiredSize().getWidth() > shortText.getDesiredSize().getWidth());
		assertTrue(bigText.getDesiredSize().getHeight() > shortText.getDesiredSize().getHeight());
	}

	@Test
	public void renderingContextDrawsTheTemplateAtTheControlsPosition()
	{
		// The template paints a 10 by 10 square centred on the render position, in the colour
		// passed as the content.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		DataTemplate square = new DataTemplate();
		square.setRender(new DataTemplateRenderHandler()
		{
			@Override
			public void invoke(DataTemplateRenderInfo info)
			{
				Paint paint = new Paint();
				paint.setColor((Integer)info.data);
				info.context.drawRect((float)info.xPosition - 5, (float)info.yPosition - 5, (float)info.xPosition + 5, (float)info.yPosition + 5, paint);
			}
		});
		ContentControl control = new ContentControl();
		control.setContent(Color.RED);
		control.setContentTemplate(square);
		control.setCanvasLeft(30);
		control.setCanvasTop(10);
		RenderingContext context = new RenderingContext(new Canvas(bitmap));
		assertTrue(context.getShouldRender());
		context.renderContentControl(new DataTemplateRenderInfo(), control);
		// (30, 10) is the square's centre and must be red; (10, 30) lies outside it and keeps the
		// new bitmap's cleared value, 0.
		assertEquals(Color.RED, bitmap.getPixel(30, 10));
		assertEquals(0, bitmap.getPixel(10, 30));
		assertFalse(new RenderingContext(null).getShouldRender());
	}
}
