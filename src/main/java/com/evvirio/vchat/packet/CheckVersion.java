/*
 * Sends a version check and reads the server's answer. A CheckVersion built with a
 * CheckVersionParam writes its version, hash and resource as attributes of an empty checkVersion
 * element. Provider reads the client-ip, errorCode, resource and version attributes from the reply
 * into a new CheckVersionBean kept in a static field, and returns an instance with no param.
 * getBean on any instance then returns the bean from the most recent reply.
 */
package com.evvirio.vchat.packet;

import com.evvirio.vchat.bean.CheckVersionBean;
import com.evvirio.vchat.param.CheckVersionParam;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @todo 版本检测协议
 */
public class CheckVersion extends IQ {

    /**
     * Static: holds the last parsed reply for all instances.
     */
    private static CheckVersionBean bean;
    private CheckVersionParam param;

    public CheckVersion(CheckVersionParam param) {
        super(ELEMENT_NAME, NAMESPACE);
        this.param = param;
    }

    /**
     * Used by Provider for received replies; it has no param, so it cannot build a request.
     */
    public CheckVersion() {
        super(ELEMENT_NAME, NAMESPACE);
    }

    public static final String ELEMENT_NAME = "checkVersion";
    public static final String NAMESPACE = "jabbe:iq:checkVersion";

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // <checkVersion version="" hash="" resource=""/>
        String version = param.getVersion();
        String hash = param.getHash();
        String resource = param.getResource();

        StringBuilder buf = new StringBuilder();

        // Empty or null values are left out; with version 2 and resource phone but no hash, the
        // element carries only version="2" and resource="phone".
        if (version != null && !"".equals(version)) {
            buf.append(" version=\"" + version + "\" ");
        }
        if (hash != null && !"".equals(hash)) {
            buf.append(" hash=\"" + hash + "\" ");
        }
        if (resource != null && !"".equals(resource)) {
            buf.append(" resource=\"" + resource + "\"");
        }
        xml.append(buf);
        xml.setEmptyElement();
        return xml;
    }

    /**
     * 获取版本信息
     */
    public CheckVersionBean getBean() {
        return bean;
    }

    public static class Provider extends IQProvider<CheckVersion> {
        @Override
        public CheckVersion parse(XmlPullParser parser, int initialDepth)
                throws XmlPullParserException, IOException, SmackException {
            CheckVersion version = new CheckVersion();
            bean = new CheckVersionBean();
            //<checkVersion version="" hash="" resource="" errorCode="" client-ip=""/>
            bean.setClient_ip(parser.getAttributeValue("", "client-ip"));
            bean.setErrorCode(parser.getAttributeValue("", "errorCode"));
            bean.setResource(parser.getAttributeValue("", "resource"));
            bean.setVersion(parser.getAttributeValue("", "version"));
            LogUtils.d("bean.getClient_ip()::" + bean.getClient_ip());
            return version;
        }
    }

}
