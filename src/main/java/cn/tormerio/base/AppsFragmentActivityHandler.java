/*
 * Forwards only messages whose what is 0 to the activity's testTip. All other messages are
 * dropped, on the looper of the creating thread.
 */
package cn.tormerio.base;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 shows the test-version notice.
 */
public class AppsFragmentActivityHandler extends Handler {
	private AppsFragmentActivity activity;

	public AppsFragmentActivityHandler(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.testTip();
		}
	}
}
