/*
 * Receives events from the broker's account-opening plugin. When the plugin exits, the open screen
 * finishes and StockMultiplyOpenSuccessActivity starts with the selected broker's name. A failed
 * start is logged and shown as a short toast; a successful start is only logged.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.common.AppLog;
import com.thinkive.mobile.account.base.PluginCallback;

class OpenPluginCallback
    implements PluginCallback
{

    final StockMultiplyOpenActivity owner;

    OpenPluginCallback(StockMultiplyOpenActivity stockmultiplyopenactivity)
    {
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onExitSdk(String s, String s1, String s2)
    {
        // finish only schedules the close, so the startActivity below still runs from this
        // activity. The adapter must still have a selected item here.
        owner.finish();
        owner.startActivity(StockMultiplyOpenSuccessActivity.createIntent(owner.getActivity(), owner.brokerAdapter.getSelectedItem().mName));
    }

    @Override
    public void onFair()
    {
        AppLog.logError("StockMultiplyOpenActivity", "\u63d2\u4ef6\u542f\u52a8\u5931\u8d25");
        Toast.makeText(owner.getContext(), " \u63d2\u4ef6\u542f\u52a8\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        AppLog.logError("StockMultiplyOpenActivity", "\u63d2\u4ef6\u542f\u52a8\u6210\u529f");
    }
}
