package cn.tormerio.base;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;

/**
 * Closes the loading dialog when the update check completes.
 */
public class AppsUpdateCallback implements UICheckUpdateCallback {
	private AppsFragmentActivity activity;

	public AppsUpdateCallback(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckComplete() {
		// The dialog closes whatever the check found.
		activity.onCancelLoadingDialog();
	}
}
