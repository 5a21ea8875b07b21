package com.evvirio.vchat.api;

import com.google.gson.Gson;

/**
 * A notification of the video chat to its screen: code, message and an optional payload
 * (otherMsg), sent on as JSON through the engine's message callback; the payload's fields are its
 * keys (the screen reads a queue position as waitNum).
 */
public class JsonMessage {
    private int code;
    private String msg;
    private Object otherMsg;

    public JsonMessage(int code, String msg, Object otherMsg) {
        this.code = code;
        this.msg = msg;
        this.otherMsg = otherMsg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getOtherMsg() {
        return otherMsg;
    }

    public String toJson() {
        // Gson writes the fields code, msg and otherMsg by name, so renaming a field changes what
        // the screen reads. By default a null otherMsg is left out.
        return new Gson().toJson(this);
    }
}
