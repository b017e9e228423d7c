/*
 * Both callbacks run on the main looper, and business holds the URL.
 */
package cn.tormerio.base.utilities;

public interface HttpRequestListener {
	void httpRequestDidFinish(HttpRequest request, String business, String result);

	void httpRequestDidFail(HttpRequest request, String business);
}
