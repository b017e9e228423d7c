/*
 * An ImageView with only the (Context, AttributeSet) constructor used by layout inflation.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppsImageView extends ImageView {

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
