package cn.tormerio.base.vo;

import android.content.Context;

/**
 * The project's identity, from the same settings file as AppsDataInfo.
 */
public class AppsProjectInfo {
	private static AppsProjectInfo instance;
	public String appID;

	public static synchronized AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo();
			// appID is read once; it is null when the settings have no "appID".
			instance.appID = AppsDataInfo.getInstance(context).settings.getProperty("appID");
		}
		return instance;
	}
}
