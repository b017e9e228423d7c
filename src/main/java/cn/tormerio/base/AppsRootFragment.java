/*
 * Keeps one container's fragment stack through the activity's FragmentManager. pushRoot puts this
 * fragment in the container view, push replaces the visible fragment and records the step on the
 * back stack, and pop undoes the latest step. setCurrentFragmentActivity must run before any of
 * these. isRoot reads only the pushed counter, so stack changes made without push and pop leave it
 * out of step.
 */
package cn.tormerio.base;

import android.os.Bundle;

import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * The fragment stack of one container: the root, and the fragments pushed over it.
 */
public class AppsRootFragment extends AppsFragment {
	private AppsFragmentActivity activity;
	private int containerId;
	private int pushed; /* fragments pushed over the root */

	public void setCurrentFragmentActivity(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	public void setBundle(Bundle bundle) {
		setArguments(bundle);
		// Any bundle key that is missing becomes a null field.
		fragmentInfo = new AppsFragmentInfo(bundle.getString("customizedTabId"), bundle.getString("fragment"),
				bundle.getString("title"), bundle.getString("sysTabName"), bundle.getString("homePage"));
	}

	public void pushRoot(int containerId, boolean animated, Bundle bundle) {
		this.containerId = containerId;
		activity.getSupportFragmentManager().beginTransaction().replace(containerId, this).commit();
	}

	public boolean isRoot() {
		return pushed == 0;
	}

	public void push(AppsFragment fragment) {
		pushed++;
		activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
	}

	public void pop() {
		pushed--;
		activity.getSupportFragmentManager().popBackStack();
	}
}
