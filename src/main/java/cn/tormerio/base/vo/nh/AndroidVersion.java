/*
 * Copies status, downloadPath and upgradeMsg from the version-check JSON. Absent keys give status
 * 0 and empty strings, because optInt and optString default that way, so an absent path reads the
 * same as an empty one.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONObject;

/**
 * The server's reply to the version check.
 */
public class AndroidVersion {
	private int status;
	private String downloadPath;
	private String upgradeMsg;

	public static AndroidVersion getVersionJson(JSONObject obj) {
		AndroidVersion version = new AndroidVersion();
		version.status = obj.optInt("status");
		version.downloadPath = obj.optString("downloadPath");
		version.upgradeMsg = obj.optString("upgradeMsg");
		return version;
	}

	public int getStatus() {
		return status;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public String getUpgradeMsg() {
		return upgradeMsg;
	}
}
