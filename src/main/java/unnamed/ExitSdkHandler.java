/*
 * Handles an exit message. It releases the shared WebView engine, then notifies the plugin
 * callback, if one is registered, with three values read from MemoryStorage. It then finishes the
 * calling context, which must be an Activity or the cast fails, and returns a reply with code 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.thinkive.mobile.account.base.IfaasPluginManager;

public final class ExitSdkHandler implements IMessageHandler {

    @Override
    public final String handlerMessage(Context context, AppMessage appMessage) {
        MemoryStorage memoryStorage = new MemoryStorage();
        // 释放web引擎
        WebViewManager.getInstance().release();
        // With no plugin callback registered, the exit still goes ahead but nobody is notified.
        if (IfaasPluginManager.getIntanse().getPluginCallback() != null) {
            IfaasPluginManager.getIntanse().getPluginCallback().onExitSdk(memoryStorage.loadData("sec_name_en"), memoryStorage.loadData("channel_key"), memoryStorage.loadData(
                    "channel_userid"));
        }
        ((Activity) context).finish();
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
