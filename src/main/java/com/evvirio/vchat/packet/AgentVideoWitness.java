/*
 * Models the video witness result IQ and parses it. Provider reads the reason, param and room-id
 * attributes of the incoming element into a new AgentVideoWitnessBean held in a static field, then
 * returns an empty AgentVideoWitness. Callers read the data back through getBean, which returns
 * whichever result was parsed last, whatever instance it is called on.
 */
package com.evvirio.vchat.packet;

import com.evvirio.vchat.bean.AgentVideoWitnessBean;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xmpp扩展协议 视频见证结果
 *
 */
public class AgentVideoWitness extends IQ {
    public static final String ELEMENT_NAME = "agentvideowitness-result";
    public static final String NAMESPACE =
            "http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness";
    /**
     * Static, so one result is shared by every instance and replaced on each parse.
     */
    private static AgentVideoWitnessBean bean;

    public AgentVideoWitnessBean getBean() {
        return bean;
    }

    public AgentVideoWitness() {
        super(ELEMENT_NAME, NAMESPACE);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        return null;
    }

    public static class Provider extends IQProvider<AgentVideoWitness> {
        @Override
        public AgentVideoWitness parse(XmlPullParser parser, int initialDepth) throws
                XmlPullParserException, IOException, SmackException {

            bean = new AgentVideoWitnessBean();
            bean.setReason(parser.getAttributeValue("", "reason"));
            bean.setParam(parser.getAttributeValue("", "param"));
            bean.setRoomId(parser.getAttributeValue("", "room-id"));
            LogUtils.d("reason::" + parser.getAttributeValue("", "reason"));
            return new AgentVideoWitness();
        }
    }
}
