// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. The app's handlers of web page messages implement it.
package com.android.thinkive.framework.message;

import android.content.Context;

public interface IMessageHandler {

    String handlerMessage(Context context, AppMessage message);
}
