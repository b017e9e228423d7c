/*
 * Sends a form-encoded POST on a new thread for each call and reports the outcome through a
 * Handler on the main looper, so listener callbacks run on the UI thread. The business argument
 * passed to the listener is the request URL. Only an IOException becomes httpRequestDidFail.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POST on a background thread; the listener hears of it on the main thread.
 */
public class HttpRequest {
	private Handler handler;

	public HttpRequest(Context context) {
		// The handler is bound to the main looper whichever thread creates the request.
		handler = new Handler(context.getMainLooper());
	}

	public void post(final HttpRequestListener listener, final String url, final Map<String, String> params) {
		new Thread() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						// Puts a separator before every pair but the first, so {a=1, b=2} becomes
						// a=1&b=2, in the map's iteration order.
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// A connection with output enabled sends its body as a POST.
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// For a status of 400 or above getInputStream throws IOException, so such
					// replies reach httpRequestDidFail.
					InputStream in = connection.getInputStream();
					// The whole body is collected before decoding, so a UTF-8 character split
					// between two reads stays intact.
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
					in.close();
					final String result = body.toString("UTF-8");
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.httpRequestDidFinish(HttpRequest.this, url, result);
						}
					});
				} catch (IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.httpRequestDidFail(HttpRequest.this, url);
						}
					});
				}
			}
		}.start();
	}
}
