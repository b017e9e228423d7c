/*
 * Lets a fragment drive its host's bars. AppsFragment.onResume casts its activity to this
 * interface and calls appsFragmentSetCurrentFragment, then appsFragmentInitNavigationBar, so any
 * activity hosting an AppsFragment must implement it or resuming throws ClassCastException. The
 * other methods change the title, progress bar and share button.
 */
package cn.tormerio.base;

import android.view.View;
import android.widget.Button;

/**
 * What a fragment asks of its activity: the navigation bar, the title and the share button.
 */
public interface AppsFragmentActivityListener {
	AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment);

	View appsFragmentGetNavigationView();

	void appsFragmentSetTitle(AppsFragment fragment, String title);

	void appsFragmentInitNavigationBar(AppsFragment fragment);

	void appsFragmentShowNavigationBar(AppsFragment fragment, boolean isShow);

	void appsFragmentSetCurrentFragment(AppsFragment fragment);

	void appsFragmentProgressBarVisiable(AppsFragment fragment);

	void appsFragmentProgressBartINVISIBLE(AppsFragment fragment);

	void appsFragmentsetShareBtVisiable(AppsFragment fragment);

	void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment);

	/**
	 * In the container's test, a click on the untagged share button comes here.
	 */
	void appsFragmentsetShareBtClicktListener(AppsFragment fragment, ShareButtonClickListener clickListener);

	void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment, FlexFormButtonClickListener flexiClickListener);

	Button appsFragmentgetShareBt(AppsFragment fragment);

	View getFragmentContainerLayout();
}
