/*
 * Static helpers for comparing strings and reading app resources and package info.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppsCommonUtils {

	public static boolean isEqual(String a, String b) {
		// Equality that accepts nulls: two nulls are equal, and a null is never equal to a
		// non-null string.
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The manifest's versionName
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package name is unknown, the result is an empty string rather than an
			// exception.
			return "";
		}
	}

	public static String getString(Context context, int id) {
		return context.getResources().getString(id);
	}
}
