// Stand-in for the account-opening SDK's framework (com.android.thinkive.framework), which no
// package served here provides. A message from a web page to the app: its number and JSON content.
package com.android.thinkive.framework.message;

import org.json.JSONObject;

public class AppMessage {

    private final int msgId;
    private final JSONObject content;

    public AppMessage(int msgId, JSONObject content) {
        this.msgId = msgId;
        this.content = content;
    }

    public int getMsgId() {
        return msgId;
    }

    public JSONObject getContent() {
        return content;
    }
}
