// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Only the keyboard height (dp) that the keyboards lay themselves out with.
package com.android.thinkive.framework.keyboard;

public class KeyboardManager {

    public static final int KEYBOARD_HEIGHT = 216;
}
