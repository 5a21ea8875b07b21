// Stand-in for the UnionPay payment SDK (com.unionpay), which no package served here provides.
// Paying needs the UnionPay payment plug-in app, which is not installed here: startPay tells the
// user so and answers PLUGIN_NOT_FOUND. No payment is made and no result comes back.
package com.unionpay;

import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Toast.makeText(context, "未安装银联支付控件", Toast.LENGTH_LONG).show();
        return PLUGIN_NOT_FOUND;
    }
}
