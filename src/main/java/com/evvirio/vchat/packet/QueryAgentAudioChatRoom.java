/*
 * Requests the server ip and ports for an audio or video chat room and reads the reply. A
 * QueryAgentAudioChatRoom built with a QueryAgentAudioRoomParam writes up to nine param fields as
 * attributes of an empty query element. Provider copies seven reply attributes into a new
 * QueryAgentAudioRoomBean kept in a static field. getBean on any instance then returns the bean
 * from the latest reply.
 */
package com.evvirio.vchat.packet;

import com.evvirio.vchat.bean.QueryAgentAudioRoomBean;
import com.evvirio.vchat.param.QueryAgentAudioRoomParam;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取音视频聊天室的ip和端口信息
 */
public class QueryAgentAudioChatRoom extends IQ {
    public static final String NAMESPACE =
            "http://selmelin.com.cn/xmpp/extend-protocol/agentaudioserver";
    public static final String ELEMENT_NAME = "query";
    private QueryAgentAudioRoomParam param;
    /**
     * Static, so each parse replaces the result seen by every instance.
     */
    private static QueryAgentAudioRoomBean bean;

    public QueryAgentAudioChatRoom(QueryAgentAudioRoomParam param) {
        super(ELEMENT_NAME, NAMESPACE);
        this.param = param;
    }

    public QueryAgentAudioRoomBean getBean() {
        return bean;
    }

    /**
     * Used by Provider for received replies; without a param it cannot build a request.
     */
    public QueryAgentAudioChatRoom() {
        super(ELEMENT_NAME, NAMESPACE);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        String mode = param.getMode();
        String id = param.getId();
        String record = param.getRecord();
        String ip = param.getIp();
        String twowayvideo = param.getTwowayvideo();
        String role = param.getRole();
        String videodesc = param.getVideodesc();
        String videotype = param.getVideotype();
        String client_version = param.getClient_version();


        StringBuilder buf = new StringBuilder();

        // Each attribute is written only when non-null and non-empty, in the order mode, id,
        // record, ip, twowayvideo, role, videodesc, videotype, client-version; if only mode and id
        // are set, the element carries just those two.
        if (mode != null && !"".equals(mode)) {
            buf.append(" mode=\"" + mode + "\" ");
        }
        if (id != null && !"".equals(id)) {
            buf.append(" id=\"" + id + "\" ");
        }
        if (record != null && !"".equals(record)) {
            buf.append(" record=\"" + record + "\" ");
        }
        if (ip != null && !"".equals(ip)) {
            buf.append(" ip=\"" + ip + "\" ");
        }
        if (twowayvideo != null && !"".equals(twowayvideo)) {
            buf.append(" twowayvideo=\"" + twowayvideo + "\" ");
        }
        if (role != null && !"".equals(role)) {
            buf.append(" role=\"" + role + "\" ");
        }
        if (videodesc != null && !"".equals(videodesc)) {
            buf.append(" videodesc=\"" + videodesc + "\" ");
        }
        if (videotype != null && !"".equals(videotype)) {
            buf.append(" videotype=\"" + videotype + "\" ");
        }
        if (client_version != null && !"".equals(client_version)) {
            // client_version is sent under the hyphenated name client-version.
            buf.append(" client-version=\"" + client_version + "\"");
        }

        xml.append(buf);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<QueryAgentAudioChatRoom> {

        @Override
        public QueryAgentAudioChatRoom parse(XmlPullParser parser, int initialDepth)
                throws XmlPullParserException, IOException, SmackException {

            QueryAgentAudioChatRoom query = new QueryAgentAudioChatRoom();
            bean = new QueryAgentAudioRoomBean();

            // Reply attributes differ from the request: record, ip, role, videodesc, videotype and
            // client-version are not read, while server-ip, server-port, data-port and callid
            // appear only here; an absent attribute leaves null in the bean.
            bean.setMode(parser.getAttributeValue("", "mode"));
            bean.setId(parser.getAttributeValue("", "id"));
            bean.setTwowayvideo(parser.getAttributeValue("", "twowayvideo"));
            bean.setServer_ip(parser.getAttributeValue("", "server-ip"));
            bean.setServer_port(parser.getAttributeValue("", "server-port"));
            bean.setData_port(parser.getAttributeValue("", "data-port"));
            bean.setCallid(parser.getAttributeValue("", "callid"));
            return query;
        }

    }

}
