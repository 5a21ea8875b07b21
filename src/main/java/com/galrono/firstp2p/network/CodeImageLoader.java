package com.galrono.firstp2p.network;

import android.content.Context;
import android.os.Handler;

import com.galrono.firstp2p.util.ThreadPoolManager;

public class CodeImageLoader {

	/**
	 * Add a new load image task to the load queue.
	 */
	public static void load(Context context, String url, Handler handler) {
		ThreadPoolManager.getInstance().execute(new CodeImageTask(context, url, handler));
	}

	/**
	 * Message what 1 means failure; CodeImageTask sends what 0 with the image on success.
	 */
	public static void sendFailure(Handler handler) {
		handler.sendMessage(handler.obtainMessage(1));
	}
}
