/*
 * Holds one message callback, fixed at construction, and hands it back unchanged through
 * getCallBack. It has no other state.
 */
package unnamed;

import com.android.thinkive.framework.compatible.CallBack;

/**
 * 请求的调用方：保存结果要交给的回调
 */
final class ActionContext {
    private final CallBack.MessageCallBack callBack;

    ActionContext(CallBack.MessageCallBack callBack) {
        this.callBack = callBack;
    }

    final CallBack.MessageCallBack getCallBack() {
        return callBack;
    }
}
