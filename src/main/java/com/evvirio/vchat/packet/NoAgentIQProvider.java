/*
 * Handles a join-queue IQ as a sign that no agent is available. parse reads nothing from the
 * parser; it builds JsonMessage code 1003 with a no-agent text and passes its JSON to the engine's
 * OnMessageNotify, with code 1003 and zero for both long arguments. It then returns null.
 */
package com.evvirio.vchat.packet;

import com.evvirio.vchat.api.EngineManager;
import com.evvirio.vchat.api.JsonMessage;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @todo 接收无坐席提示
 */
public class NoAgentIQProvider extends IQProvider {
    public final static String ELEMENT_NAME = "join-queue";
    public final static String NAMESPACE = "http://jabber.org/protocol/workgroup";

    private EngineManager engineManager;
    @Override
    public Element parse(XmlPullParser parser,
                         int initialDepth) throws XmlPullParserException, IOException, SmackException {
        LogUtils.d("NoAgentIQProvider");
        JsonMessage jsonMessage = new JsonMessage(1003, "当前无坐席", null);
        engineManager.getVchatEngine().OnMessageNotify((short) 1003, jsonMessage.toJson(), 0L, 0L);
        return null;
    }

    /**
     * Must be called before parse runs, since parse uses engineManager directly.
     */
    public void setEngineManager(EngineManager engineManager) {
        this.engineManager = engineManager;
    }
}
