/*
 * A message callback whose only state is the provider passed to its constructor; it declares no
 * methods of its own.
 */
package unnamed;

import com.android.thinkive.framework.compatible.CallBack;

/**
 * CallBackProvider 构造的回调
 */
final class CallBackImpl implements CallBack.MessageCallBack {
    private final CallBackProvider provider;

    CallBackImpl(CallBackProvider provider) {
        this.provider = provider;
    }
}
