package com.lorvotor.controls.charts;

import com.lorvotor.TypeInfo;
import com.lorvotor.Pool__1;
import com.lorvotor.system.Action__1;

/**
 * The view of a category series: its bucket calculator and its pool of markers, one per bucket
 * of the frame on screen.
 */
public class CategorySeriesView extends MarkerSeriesView
{
	private final CategoryBucketCalculator _bucketCalculator;
	private final Pool__1<Marker> _markers = new Pool__1<Marker>(new TypeInfo(Marker.class));

	public CategorySeriesView(CategorySeriesImplementation model)
	{
		super(model);
		this._bucketCalculator = new CategoryBucketCalculator(this);
	}

	public CategorySeriesImplementation getCategoryModel()
	{
		return (CategorySeriesImplementation)this.getModel();
	}

	@Override
	public void onInit()
	{
		super.onInit();
		this.initMarkers(this._markers);
	}

	public CategoryBucketCalculator getBucketCalculator()
	{
		return this._bucketCalculator;
	}

	public Pool__1<Marker> getMarkers()
	{
		return this._markers;
	}

	/**
	 * Called once a frame is ready to show.
	 */
	public void onRenderFrame()
	{
		this.makeDirty();
	}

	@Override
	public void doToAllMarkers(Action__1<Marker> action)
	{
		for (int i = 0; i < this._markers.getCount(); i++)
		{
			action.invoke(this._markers.getItem(i));
		}
	}

	/**
	 * Places one marker at the high value of each bucket of the frame, showing the bucket's first
	 * item; none when the series shows no markers.
	 */
	public void positionMarkers(CategoryFrame frame)
	{
		CategorySeriesImplementation model = this.getCategoryModel();
		int count = model.shouldDisplayMarkers() ? frame.buckets.getCount() : 0;
		this._markers.setCount(count);
		for (int i = 0; i < count; i++)
		{
			float[] bucket = frame.buckets.get(i);
			Marker marker = this._markers.getItem(i);
			marker.setMarkerBucket(i);
			marker.setCanvasLeft(bucket[0]);
			marker.setCanvasTop(bucket[2]);
			int itemIndex = this._bucketCalculator.getItemIndex(this._bucketCalculator.firstBucket + i);
			((DataContext)marker.getContent()).setItem(model.getFastItemsSource().getItem(itemIndex));
		}
	}
}
