/*
 * Sends form-encoded POST requests through one OkHttp client and reports every outcome to an
 * AsyncResponseHandler on the main thread. Each call stays in calls until its result is delivered;
 * deliver removes it, and if it is already gone the result is dropped, which is how cancelRequests
 * silences calls in flight. Network errors map to onTimeout or onFailure, and the HTTP status
 * decides between onSuccess and onFailure.
 */
package com.melnetec.plugin.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 插件的异步 http 客户端：表单 POST，结果回到主线程交给 AsyncResponseHandler。
 */
public class HttpClient {

	/**
	 * 15 s to connect and 30 s to read; one client is shared by all calls from this instance.
	 */
	private final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
	/**
	 * Bound to the main looper, so every handler callback runs on the UI thread whichever thread
	 * called post.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Call> calls = new ArrayList<Call>();

	public void post(Context context, String url, RequestParams params, final AsyncResponseHandler handler) {
		FormBody.Builder body = new FormBody.Builder();
		// Each parameter becomes one form field; FormBody encodes the keys and values.
		for (Map.Entry<String, String> e : params.params.entrySet()) {
			body.add(e.getKey(), e.getValue());
		}
		final Call call;
		try {
			call = client.newCall(new Request.Builder().url(url).post(body.build()).build());
		} catch (IllegalArgumentException e) {
			deliver(null, new Runnable() {
				public void run() {
					handler.onFailure(0, null, e, null);
				}
			});
			return;
		}
		// The call is added before enqueue, so even a fast reply finds it in the list.
		synchronized (calls) {
			calls.add(call);
		}
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call c, final IOException e) {
				deliver(c, new Runnable() {
					public void run() {
						// SocketTimeoutException extends InterruptedIOException, so connect and
						// read timeouts become onTimeout.
						if (e instanceof InterruptedIOException) {
							handler.onTimeout();
						} else {
							handler.onFailure(0, null, e, null);
						}
					}
				});
			}

			@Override
			public void onResponse(Call c, Response response) throws IOException {
				final int code = response.code();
				// Copies the OkHttp headers into Apache Header objects in their original order,
				// keeping duplicates.
				final Header[] headers = new Header[response.headers().size()];
				for (int i = 0; i < headers.length; i++) {
					headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
				}
				final String text;
				try {
					// The body is read on the OkHttp thread, so the main thread only receives
					// text; string() also closes the body.
					text = response.body().string();
				} catch (IOException e) {
					// A body read error goes through the same path as a network error, so an
					// interrupted read also becomes onTimeout.
					onFailure(c, e);
					return;
				}
				deliver(c, new Runnable() {
					public void run() {
						// Only 2xx counts as success; for example, 302 or 500 goes to onFailure
						// with the body text and an "HTTP 500" style exception.
						if (code >= 200 && code < 300) {
							handler.onSuccess(code, headers, text);
						} else {
							handler.onFailure(code, headers, text, new IOException("HTTP " + code));
						}
					}
				});
			}
		});
	}

	/** 结果回到主线程；已取消的请求不再回调 */
	private void deliver(final Call call, final Runnable result) {
		mainHandler.post(new Runnable() {
			public void run() {
				synchronized (calls) {
					// remove returns false once cancelRequests has cleared the list, so results of
					// cancelled calls are dropped here on the main thread.
					if (call != null && !calls.remove(call)) {
						return;
					}
				}
				result.run();
			}
		});
	}

	/** 取消所有未完成的请求 */
	public void cancelRequests(boolean mayInterruptIfRunning) {
		// Cancels every tracked call and empties the list; results already posted to the main
		// thread are then dropped by the check in deliver.
		synchronized (calls) {
			for (Call call : calls) {
				call.cancel();
			}
			calls.clear();
		}
	}
}
