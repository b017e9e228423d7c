/*
 * Every button dismisses the upgrade dialog. Only the right button then opens activity.upgradeUrl
 * through a VIEW intent. The URL is read when the button is clicked, so the field must be set
 * before the dialog can be answered.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.AppsDialog;

/**
 * Left: next time. Right: opens the download link.
 */
public class UpgradeDialogClickListener implements AppsDialog.DialogBtClickinterfaceListen {
	private AppsFragmentActivity activity;

	public UpgradeDialogClickListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogBtClick(AppsDialog dialog, int which) {
		dialog.dismiss();
		if (which == AppsDialog.RIGHT) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.upgradeUrl)));
		}
	}
}
