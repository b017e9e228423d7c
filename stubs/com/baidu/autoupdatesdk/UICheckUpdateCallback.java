// Stand-in for Baidu's auto-update SDK callback: told when the update check completes.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
	void onCheckComplete();
}
