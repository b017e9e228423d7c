/*
 * Static helpers for switching the UI language and for parsing a reply wrapped in a callback call.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AppsUtils {
	public static boolean activeFlag;

	/**
	 * 0: Simplified Chinese, 1: English
	 */
	public static void changelanguage(Context context, int language) {
		Resources resources = context.getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		// Any value other than 0 selects English. The copied configuration changes only the
		// locale, and it is applied to these shared Resources, so later string lookups use the new
		// language.
		config.locale = language == 0 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * The JSON object of a reply of the form callback({...})
	 */
	public static JSONObject subStringToJSONObject(String result) throws JSONException {
		// With no '(' indexOf gives -1, so parsing starts at index 0. For cb({"a":1}) parsing
		// starts at '{' and ends at the object's closing brace, so the trailing ')' is never read.
		return new JSONObject(new JSONTokener(result.substring(result.indexOf("(") + 1)));
	}
}
