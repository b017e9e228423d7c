/*
 * Stores one value under private_key in the private preferences file named password. getInstance
 * makes a new wrapper over that file on each call. commit writes before returning, so the next
 * wrapper reads the key just set, or null if none was ever set.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment private key, kept in SharedPreferences.
 */
public class AppsPasswordInfo {
	private SharedPreferences preferences;

	private AppsPasswordInfo(Context context) {
		preferences = context.getSharedPreferences("password", Context.MODE_PRIVATE);
	}

	public static AppsPasswordInfo getInstance(Context context) {
		return new AppsPasswordInfo(context);
	}

	public String getPrivate_key() {
		return preferences.getString("private_key", null);
	}

	public void setPrivate_key(String private_key) {
		preferences.edit().putString("private_key", private_key).commit();
	}
}
