// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. It only names the callback type that message actions hand results to.
package com.android.thinkive.framework.compatible;

public class CallBack {

    public interface MessageCallBack {
    }
}
