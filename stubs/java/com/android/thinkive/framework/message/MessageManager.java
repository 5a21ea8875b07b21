// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. Keeps the handlers registered by message number, hands a message to its handler and builds
// the JSON reply (error_no, error_info, results) that handlers return.
package com.android.thinkive.framework.message;

import android.content.Context;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

    private static MessageManager instance;
    private final SparseArray<IMessageHandler> handlers = new SparseArray<IMessageHandler>();

    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void registerHandler(int msgId, IMessageHandler handler) {
        handlers.put(msgId, handler);
    }

    public String sendMessage(Context context, AppMessage message) {
        IMessageHandler handler = handlers.get(message.getMsgId());
        if (handler == null) {
            return buildMessageReturn(-1, "no handler for message " + message.getMsgId(), null);
        }
        return handler.handlerMessage(context, message);
    }

    public String buildMessageReturn(int errorNo, String errorInfo, JSONArray results) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_no", errorNo);
            json.put("error_info", errorInfo == null ? "" : errorInfo);
            json.put("results", results == null ? new JSONArray() : results);
        } catch (JSONException e) {
            // not reached: every value is a string, a number or an array
        }
        return json.toString();
    }
}
