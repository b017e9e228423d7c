/*
 * PagerAdapter that shows a prepared list of image views, one per page. It adds the list item to
 * the pager when a page is created and removes the same item when the page is destroyed. Clicks on
 * the inner image view report the page position to an optional listener. setCount swaps the whole
 * list, and release empties it and drops the list and context references.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.yiyangfangchan.R;

import java.util.ArrayList;

/**
 * Image pager view adapter class
 * 
 *@category Adapter
 
 *The class controls the multi-image display of a ViewPager
 *主要用于ViewPage的多图显示控制
 *
 */
public class AppsMatchShowViewPageAdapter extends PagerAdapter {
	/**
	 * showing image list
	 * 要显示图片的list集合
	 */
	private ArrayList<AppsMatchImageView> matchImages;
	/**
	 * listener object
	 */
	AppsMatchShowViewPageAdapterListener listener;
	/**
	 * context of activity
	 * activity的上下文对象
	 */
	private Context context;
	/**
	 * 设置View宽高的类
	 */
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

	public AppsMatchShowViewPageAdapter(Context context, ArrayList<AppsMatchImageView> matchImages) {
		super();
		this.matchImages = matchImages;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view object that instantiateItem added for this position.
		container.removeView(matchImages.get(position));
	}

	@Override
	public int getCount() {
		return matchImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A fresh click handler is attached each time the page is created; the listener is checked
		// at click time, so it can be set after the pages exist.
		matchImages.get(position).findViewById(R.id.apps_match_image_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.didMatchClick(v, position);
				}
			}
		});

		// The list item itself is added, so it must not still be attached to another parent when
		// its page is created.
		container.addView(matchImages.get(position), layoutParams);
		return matchImages.get(position);
	}

	public void setCount(ArrayList<AppsMatchImageView> matchImages) {
		this.matchImages = matchImages;
		this.notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	public void onClick(View v) {
		// The view's tag must hold an Integer page position.
		int position = ((Integer) v.getTag()).intValue();
		if (listener != null) {
			listener.didMatchClick(v, position);
		}
	}

	public void release() {
		if (matchImages != null) {
			matchImages.clear();
			// The pager is notified while the list is still empty rather than null; after release
			// the adapter must not be used again, since getCount would read the null list.
			this.notifyDataSetChanged();
			matchImages = null;
		}
		context = null;
	}

	/**
	 * Set the ViewPage listener events
	 * @param listener
	 */
	public void setAppsMatchShowViewPageAdapterListener(AppsMatchShowViewPageAdapterListener listener) {
		this.listener = listener;
	}

}
