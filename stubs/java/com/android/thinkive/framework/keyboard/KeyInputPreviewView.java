// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. The bubble shown over a pressed key: a plain TextView.
package com.android.thinkive.framework.keyboard;

import android.content.Context;
import android.widget.TextView;

public class KeyInputPreviewView extends TextView {

    public KeyInputPreviewView(Context context) {
        super(context);
    }
}
