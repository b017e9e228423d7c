/*
 * Handles the reply to a business request: it drops the text up to the first '(', reads
 * private_key from the JSON object and stores it through AppsPasswordInfo. A missing or empty key
 * leaves the stored key unchanged. A parse error is only logged, and a failed request does
 * nothing.
 */
package cn.tormerio.base;

import android.text.TextUtils;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.json.JSONException;

/**
 * Saves the private key of the project's Alipay business reply.
 */
public class AlipayBusinessRequestListener implements HttpRequestListener {
	private AppsFragmentActivity activity;

	public AlipayBusinessRequestListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String business, String result) {
		try {
			String key = AppsUtils.subStringToJSONObject(result).optString("private_key");
			if (!TextUtils.isEmpty(key)) {
				AppsPasswordInfo.getInstance(activity).setPrivate_key(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String business) {
	}
}
