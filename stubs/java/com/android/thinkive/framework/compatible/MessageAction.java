// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. An action that passes a result code and data on to a callback.
package com.android.thinkive.framework.compatible;

import android.os.Bundle;

public interface MessageAction {

    void transferAction(int code, Bundle data, CallBack.MessageCallBack callBack);
}
