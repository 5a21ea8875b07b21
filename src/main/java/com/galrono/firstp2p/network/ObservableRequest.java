/*
 * Wraps a request in an RxJava Observable: RequestSubscriber does the work on the io scheduler,
 * and ActivityDismissAction runs at subscription on the Android main thread. ApiException carries
 * an error type and a message for subscribers.
 */
package com.galrono.firstp2p.network;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.vo.RequestVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 以Observable的方式发起网络请求
 */
public class ObservableRequest {

	/**
	 * 默认alert为true
	 * @param activity
	 * @param vo
	 * @param <T>
	 * @return
	 */
	public static <T> Observable<T> createObservable(BaseActivity activity, RequestVo vo) {
		return createObservable(activity, vo, true);
	}

	/**
	 * 在io线程执行请求，订阅时的处理在主线程进行
	 *
	 * @param alert 是否弹框提示网络出错；若为false可由具体实现Activity自行处理
	 */
	public static <T> Observable<T> createObservable(BaseActivity activity, RequestVo vo, boolean alert) {
		// With two subscribeOn calls, the inner one sets where RequestSubscriber runs and the
		// outer one sets where the doOnSubscribe action runs. No observeOn is applied here.
		return Observable.create(new RequestSubscriber(activity, alert, vo)).subscribeOn(Schedulers.io())
				.doOnSubscribe(new ActivityDismissAction(activity)).subscribeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 携带错误类型和错误信息的请求异常
	 */
	public static class ApiException extends java.lang.RuntimeException {
		public final String code;
		/**
		 * getMessage() still returns "HttpException"; read this field for the error text.
		 */
		public final String message;

		ApiException(String code, String message) {
			super("HttpException");

			this.code = code;
			this.message = message;
		}
	}
}
