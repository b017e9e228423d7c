// Stand-in for Baidu's auto-update SDK, which no registry here serves: there is no update service to ask.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;

public class BDAutoUpdateSDK {

	/**
	 * The check completes, later on the main thread, with no update found.
	 */
	public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCheckComplete();
			}
		});
	}
}
