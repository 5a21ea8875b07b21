/*
 * Builds the request for the list of agent audio servers and parses the reply. On the way out,
 * getIQChildElementBuilder turns the fields of an AgentAudioServerParam into attributes of an
 * empty request element. On the way in, Provider walks the response and fills a static list with
 * one AgentAudioServerBean per server. The list is shared by all instances and emptied at the
 * start of every parse, so getAgentaudioServers returns only the servers of the latest reply.
 */
package com.evvirio.vchat.packet;

import com.evvirio.vchat.bean.AgentAudioServerBean;
import com.evvirio.vchat.param.AgentAudioServerParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @todo 请求即席处理XMPP扩展协议
 */
public class AgentaudioServer extends IQ {
    public static final String ELEMENT_NAME = "agentaudioserver-list-request";
    public static final String NAMESPACE = "http://selmelin.com.cn/xmpp/extend-protocol" +
            "/fastpath/agentaudioserver";
    /**
     * Shared across instances and rebuilt by each Provider.parse call.
     */
    private static List<AgentAudioServerBean> agentaudioServers = new ArrayList<AgentAudioServerBean>();
    private AgentAudioServerParam agentaudioServerParam;

    /**
     * Used by Provider for received replies; it has no param, so only the other constructor suits
     * building a request.
     */
    public AgentaudioServer() {
        super(ELEMENT_NAME, NAMESPACE);
    }

    public AgentaudioServer(AgentAudioServerParam param) {
        super(ELEMENT_NAME, NAMESPACE);
        agentaudioServerParam = param;
    }


    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Each attribute is written only when its value is non-null and non-empty, in the fixed
        // order room-jid, question-ex, version, external-video-proxy; with only a room jid and a
        // version set, the element carries just those two attributes.
        StringBuilder buf = new StringBuilder();
        String room_jid = agentaudioServerParam.getRoomJid();
        String question_ex = agentaudioServerParam.getQuestionEX();
        String version = agentaudioServerParam.getVersion();
        String external_video_proxy = agentaudioServerParam.getExternalVideoProxy();
        if (room_jid != null && !"".equals(room_jid)) {
            buf.append(" room-jid=\"" + room_jid + "\" ");
        }
        if (question_ex != null && !"".equals(question_ex)) {
            buf.append(" question-ex=\"" + question_ex + "\" ");
        }
        if (version != null && !"".equals(version)) {
            buf.append(" version=\"" + version + "\" ");
        }
        if (external_video_proxy != null && !"".equals(external_video_proxy)) {
            buf.append(" external-video-proxy=\"" + external_video_proxy + "\"");
        }
        xml.append(buf);
        // Closes the element as empty, since the request carries attributes and no children.
        xml.setEmptyElement();
        return xml;
    }

    public List<AgentAudioServerBean> getAgentaudioServers() {
        return agentaudioServers;
    }

    public static class Provider extends IQProvider<AgentaudioServer> {
        @Override
        public AgentaudioServer parse(XmlPullParser parser, int initialDepth)
                throws XmlPullParserException, IOException, SmackException {
            boolean done = false;
            AgentaudioServer agentaudioServer = new AgentaudioServer();
            if (agentaudioServers.size() > 0) {
                agentaudioServers.removeAll(agentaudioServers);
            }

            AgentAudioServerBean agentAudioServerBean = null;
            while (!done) {
                int eventType = parser.next();
                String name = parser.getName();
                // A new bean is started for each agentaudioserver element and added to the list at
                // once, so a later ip element fills in the most recent server; an ip element must
                // therefore come after an agentaudioserver start tag.
                if (eventType == XmlPullParser.START_TAG && "agentaudioserver".equals(name)) {
                    agentAudioServerBean = new AgentAudioServerBean();
                    agentAudioServerBean.setDomain(parser.getAttributeValue("", "domain"));
                    agentAudioServerBean.setServerName(parser.getAttributeValue("", "name"));
                    agentaudioServers.add(agentAudioServerBean);
                } else if (eventType == XmlPullParser.START_TAG && "ip".equals(name)) {
                    agentAudioServerBean.setServerIP(parser.nextText());
                } else if (eventType == XmlPullParser.END_TAG && "agentaudioserver-list-request".equals(name)) {
                    done = true;
                }
            }
            return agentaudioServer;
        }
    }

}
