// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. The listener its network layer reports a reply or a failure to.
package com.android.thinkive.framework.network;

public interface ResponseListener {

    void onResponse(Object response);

    void onErrorResponse(Exception error);
}
