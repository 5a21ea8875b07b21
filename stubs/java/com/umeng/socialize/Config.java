// Stand-in for the share SDK's settings (com.umeng.socialize), which no package served here
// provides. The stand-in shares nothing, so it never shows this loading dialog.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static Dialog dialog;
}
