/*
 * Handles an open-web message. It reads moduleName, url, statusColor and title from the message
 * content. When both moduleName and url are present, it posts a WebViewStarter to the framework
 * handler and returns code 1 at once, before the page is opened. Otherwise it returns -5011501
 * with an error text.
 */
package unnamed;

import android.content.Context;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.thinkive.android.ui.OpenMainActivity;

import org.json.JSONObject;

public final class OpenWebMessageHandler implements IMessageHandler {

    /**
     * 当前Activity实例
     */
    OpenMainActivity activity;

    @Override
    public final String handlerMessage(Context context, AppMessage message) {
        // WebViewStarter reads this field when it runs, so it is set before anything is posted.
        // The cast fails if the context is not an OpenMainActivity.
        activity = (OpenMainActivity) context;

        String result;

        JSONObject content = message.getContent();
        String moduleName = content.optString("moduleName");
        String url = content.optString("url");
        String statusColor = content.optString("statusColor"); // 状态栏颜色
        String title = content.optString("title"); // 标题

        // optString gives "" for missing keys, so a missing moduleName or url is rejected. Title
        // and statusColor may be empty.
        if (!moduleName.isEmpty() && !url.isEmpty()) {

            ThinkiveInitializer.getInstance().getHandler().post(new WebViewStarter(this, url, title, statusColor));
            result = MessageManager.getInstance(context).buildMessageReturn(1, null, null);
        } else {
            result = MessageManager.getInstance(context).buildMessageReturn(-5011501, "链接地址不能为空", null);
        }

        return result;
    }


}
