/*
 * Builds the extension that submits customer information for a video witness room. A caller sets
 * the room id, which per the protocol note must be the value returned during flow negotiation, and
 * the information text. toXML then writes the element with its namespace, the room-id attribute,
 * the information as content, and the closing tag.
 */
package com.evvirio.vchat.packet;

import com.evvirio.vchat.api.XmlUtil;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * 用户信息
 * [客户端->服务器]
 * <p>
 * '<agentvideowitness-customer-info xmlns="
 * http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness" room-id="roomid">customer information</…>'
 * <p>
 * [服务器->客户端]
 * 失败：
 * '<agentvideowitness-result xmlns="
 * http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness" reason="…" param="0"/>'
 * <p>
 * 描述：
 * 客户端收到工单模板后可以把客户信息提交给服务器，参数room-id必须为流程协商阶段服务器返回
 * 的参数值。
 *
 */
public class CustomerInfo implements PacketExtension {

    public final static String ELEMENT_NAME = "agentvideowitness-customer-info";
    public final static String NAMESPACE =
            "http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness";

    private String roomId;
    private String customerInfo;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public CharSequence toXML() {
        StringBuilder builder = new StringBuilder();
        // The start tag is closed only inside the room-id branch, so a room id must be set for the
        // output to be well formed.
        builder.append("<" + ELEMENT_NAME + " xmlns=\"" + NAMESPACE + "\" ");
        if (roomId != null && !"".equals(roomId)) {
            builder.append(" room-id=\"" + roomId + "\">");
        }
        if (customerInfo != null && !"".equals(customerInfo)) {
            // The text goes through XmlUtil.getNewString before being placed as element content.
            builder.append(XmlUtil.getNewString(customerInfo));
        }
        builder.append("</" + ELEMENT_NAME + ">");
        return builder;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }
}
