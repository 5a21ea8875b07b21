/*
 * Background job that downloads an image over HTTP and reports to a handler. Message what 0
 * carries a CodeImage built from the decoded bitmap and the response's scode header. What 1, sent
 * through CodeImageLoader.sendFailure, signals failure. Failure is sent when the network is
 * unavailable, the status is not 200, there is no entity, decoding yields null, or any exception
 * is thrown.
 */
package com.galrono.firstp2p.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.galrono.firstp2p.stock.bean.CodeImage;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

final
class CodeImageTask implements Runnable {

	final Context context;
	final String url;
	final Handler handler;

	CodeImageTask(Context context, String url, Handler handler) {
		this.context = context;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (ApiClient.isNetworkAvailable(context)) {
			try {
				HttpGet method = new HttpGet(url);
				HttpResponse response = null;
				response = HttpClientHelper.execute(method, context);
				if (response != null && response.getStatusLine().getStatusCode() == 200 && response.getEntity() != null) {
					Bitmap large = BitmapFactory.decodeStream(response.getEntity().getContent());
					if (large != null) {
						// getFirstHeader returns null when scode is absent, so the call throws
						// here and the catch below reports a failure.
						String scode = response.getFirstHeader("scode").getValue();
						CodeImage codeImage = new CodeImage(scode, large);
						handler.sendMessage(handler.obtainMessage(0, codeImage));
					} else {
						CodeImageLoader.sendFailure(handler);
					}
				} else {
					CodeImageLoader.sendFailure(handler);
				}
			} catch (Exception e) {
				e.printStackTrace();
				CodeImageLoader.sendFailure(handler);
			}
		} else {
			CodeImageLoader.sendFailure(handler);
		}
	}
}
