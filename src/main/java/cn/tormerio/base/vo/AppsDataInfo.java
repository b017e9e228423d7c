/*
 * Loads the settings properties once per process, on the first getInstance, and returns each value
 * by key. A missing key gives null. If the file cannot be read, the error is only logged and every
 * getter returns null.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, from assets/projectinfo/settings.properties.
 */
public class AppsDataInfo {
	private static AppsDataInfo instance;
	/**
	 * Package-visible so AppsProjectInfo can read appID from the same loaded Properties.
	 */
	Properties settings = new Properties();

	private AppsDataInfo(Context context) {
		try {
			InputStream in = context.getAssets().open("projectinfo/settings.properties");
			settings.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the context from the first call is used to read the assets; later contexts are ignored.
	 */
	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context);
		}
		return instance;
	}

	public String getLanguage() {
		return settings.getProperty("language");
	}

	public String getServer() {
		return settings.getProperty("server");
	}

	public String getNavigationBarBackground() {
		return settings.getProperty("navigationBarBackground");
	}

	public String getSkinPath() {
		return settings.getProperty("skinPath");
	}

	public String getBackIcon() {
		return settings.getProperty("backIcon");
	}

	public String getTabBarBackground() {
		return settings.getProperty("tabBarBackground");
	}
}
