/*
 * Any button on the test-version notice dismisses it and then finishes the activity, so no choice
 * keeps it open.
 */
package cn.tormerio.base;

import cn.tormerio.base.views.AppsDialog;

public class TestTipDialogClickListener implements AppsDialog.DialogBtClickinterfaceListen {
	private AppsFragmentActivity activity;

	public TestTipDialogClickListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogBtClick(AppsDialog dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
