package com.selmelin.vchatengine;

/**
 * Receives the engine's notifications: a message type, its text and two numeric arguments.
 */
public interface VChatEngineMessageListener {
    /**
     * This interface gives arg0 and arg1 no meaning beyond their type.
     */
    void OnMessageNotify(int type, String msg, long arg0, long arg1);
}
