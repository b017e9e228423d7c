package cn.tormerio.base;

import android.support.v4.app.Fragment;

import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * Base fragment: when it resumes it becomes its activity's current fragment and sets up the
 * navigation bar.
 */
public class AppsFragment extends Fragment {
	public AppsFragmentInfo fragmentInfo;

	@Override
	public void onResume() {
		super.onResume();
		// The host activity must implement AppsFragmentActivityListener, or this cast throws.
		AppsFragmentActivityListener listener = (AppsFragmentActivityListener) getActivity();
		// The fragment becomes current before the bar is set up for it.
		listener.appsFragmentSetCurrentFragment(this);
		listener.appsFragmentInitNavigationBar(this);
	}
}
