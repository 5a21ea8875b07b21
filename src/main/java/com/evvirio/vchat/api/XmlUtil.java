package com.evvirio.vchat.api;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * 客户信息（XML）的处理
 */
public class XmlUtil
{
    /**
     * Each child element of the info's root, e.g. &lt;khxm&gt;name&lt;/khxm&gt; in &lt;param&gt;, becomes a form
     * field of that name and text. Info that is not such XML adds no field.
     */
    public static void loadCustomerInfoToForm(String info, ExpandForm form)
    {
        try
        {
            XmlPullParser parser = PacketParserUtils.getParserFor(info);
            int depth = parser.getDepth();
            while (parser.next() != XmlPullParser.END_DOCUMENT)
            {
                // Only elements one level below the starting depth become fields; nextText moves
                // past their text.
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == depth + 1)
                {
                    String name = parser.getName();
                    form.addDefaultField(name, parser.nextText());
                }
            }
        }
        catch (Exception e)
        {
            // Info that cannot be parsed stops the reading. Fields already added stay in the form.
            e.printStackTrace();
        }
    }

    /**
     * 客户信息作为元素内容发送：转义XML特殊字符
     */
    public static String getNewString(String info)
    {
        return StringUtils.escapeForXML(info).toString();
    }
}
