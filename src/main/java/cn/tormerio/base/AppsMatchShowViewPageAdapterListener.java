package cn.tormerio.base;

import android.view.View;

public interface AppsMatchShowViewPageAdapterListener {
	/**
	 * Tells which view was tapped and its adapter position.
	 */
	void didMatchClick(View view, int position);
}
