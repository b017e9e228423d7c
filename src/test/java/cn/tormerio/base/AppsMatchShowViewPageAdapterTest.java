/*
 * Checks in Robolectric that AppsMatchShowViewPageAdapter makes the given image views the pages of
 * a ViewPager. It also checks that a tap on a page's inner view is reported with that page's
 * position, that setCount swaps in a new list, and that release then empties that list.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.yiyangfangchan.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsMatchShowViewPageAdapterTest {

	@Test
	public void pagerShowsTheImagesAndReportsTaps() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<AppsMatchImageView> images = new ArrayList<AppsMatchImageView>();
		images.add(new AppsMatchImageView(activity));
		images.add(new AppsMatchImageView(activity));
		AppsMatchShowViewPageAdapter adapter = new AppsMatchShowViewPageAdapter(activity, images);
		// One-element array so the anonymous listener can write the position back; -1 means no tap
		// was reported.
		final int[] tapped = {-1};
		adapter.setAppsMatchShowViewPageAdapterListener(new AppsMatchShowViewPageAdapterListener() {
			@Override
			public void didMatchClick(View view, int position) {
				tapped[0] = position;
			}
		});
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(adapter);
		// ViewPager builds its pages only while it is measured and laid out. With the default of
		// one offscreen page, both of the two images become pages here.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		assertSame(pager, images.get(0).getParent());
		assertSame(pager, images.get(1).getParent());
		// The click goes to the child with id apps_match_image_view inside the second image, so
		// the listener should get position 1.
		images.get(1).findViewById(R.id.apps_match_image_view).performClick();
		assertEquals(1, tapped[0]);

		ArrayList<AppsMatchImageView> one = new ArrayList<AppsMatchImageView>();
		one.add(new AppsMatchImageView(activity));
		adapter.setCount(one);
		assertEquals(1, adapter.getCount());
		adapter.release();
		// release empties the very list passed to setCount, which this assert relies on.
		assertEquals(0, one.size());
	}
}
