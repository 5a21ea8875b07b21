/*
 * CallBackProvider passes itself into a new CallBackImpl and returns it as a MessageCallBack.
 */
package unnamed;

import com.android.thinkive.framework.compatible.CallBack;

/**
 * 这个类提供callback的构造.
 */
public final class CallBackProvider {
	public final CallBack.MessageCallBack newCallBack() {
		return new CallBackImpl(this);
	}
}
