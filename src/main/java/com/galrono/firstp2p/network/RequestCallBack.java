package com.galrono.firstp2p.network;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.util.StringUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Callback of a request sent through RequestSender: the parsed result arrives as a ResponseInfo,
 * a failure as an HttpException carrying the error code, with the server's message.
 */
public abstract class RequestCallBack {

	final BaseActivity activity;

	public RequestCallBack(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * tag names the request for its caller; the callback itself does not read it.
	 */
	public RequestCallBack(BaseActivity activity, String tag) {
		// tag is dropped.
		this(activity);
	}

	public abstract void onSuccess(ResponseInfo<Object> responseInfo);

	/**
	 * 请求失败：关闭加载框并提示错误信息
	 */
	public void onFailure(HttpException error, String msg) {
		activity.getLoadingHelper().dismiss();
		// With an empty message only the loading is dismissed.
		if (!StringUtil.isEmpty(msg)) {
			activity.showToast(msg);
		}
	}
}
