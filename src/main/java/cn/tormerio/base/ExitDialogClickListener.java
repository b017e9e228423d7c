/*
 * Every button dismisses the exit dialog. After that only the left button finishes the activity,
 * and the right button leaves it running.
 */
package cn.tormerio.base;

import cn.tormerio.base.views.AppsDialog;

/**
 * Left: exit. Right: stay.
 */
public class ExitDialogClickListener implements AppsDialog.DialogBtClickinterfaceListen {
	private AppsFragmentActivity activity;

	public ExitDialogClickListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogBtClick(AppsDialog dialog, int which) {
		dialog.dismiss();
		if (which == AppsDialog.LEFT) {
			activity.finish();
		}
	}
}
