// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Receives the code of each key its keyboards send.
package com.android.thinkive.framework.keyboard;

public interface KeyboardEventListener {

    void onKeyEvent(int keyCode);
}
