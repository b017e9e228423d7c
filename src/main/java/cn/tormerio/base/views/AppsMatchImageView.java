package cn.tormerio.base.views;

import android.content.Context;
import android.widget.FrameLayout;

import cn.tormerio.shell.yiyangfangchan.R;

/**
 * One page of the image pager: holds the AppsImageView apps_match_image_view.
 */
public class AppsMatchImageView extends FrameLayout {

	public AppsMatchImageView(Context context) {
		super(context);
		// The layout is inflated into this frame, so the image view becomes its child.
		inflate(context, R.layout.apps_match_image, this);
	}
}
