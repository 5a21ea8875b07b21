/*
 * Drives the customer side of an XMPP workgroup video session over one Smack TCP connection held
 * by a singleton. After connect and login, joinQueue submits a form to a workgroup queue. The
 * reply invitation sets roomId, and the presence that answers it sets agentID. serchServerList,
 * serchServerRoom and connectMediaServer then use roomId and agentID to find media servers and
 * start the call through EngineManager. Status is reported as JSON through the engine's
 * OnMessageNotify, so setEngineManager has to come before any method that reports.
 */
package com.evvirio.vchat.api;

import com.evvirio.vchat.bean.AgentAudioServerBean;
import com.evvirio.vchat.bean.CheckVersionBean;
import com.evvirio.vchat.bean.QueryAgentAudioRoomBean;
import com.evvirio.vchat.packet.AgentVideoWitness;
import com.evvirio.vchat.packet.AgentaudioServer;
import com.evvirio.vchat.packet.CheckVersion;
import com.evvirio.vchat.packet.CustomerInfo;
import com.evvirio.vchat.packet.NoAgentIQProvider;
import com.evvirio.vchat.packet.QueryAgentAudioChatRoom;
import com.evvirio.vchat.param.AgentAudioServerParam;
import com.evvirio.vchat.param.AgentVideoWitnessParam;
import com.evvirio.vchat.param.CheckVersionParam;
import com.evvirio.vchat.param.QueryAgentAudioRoomParam;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.SmackException.NoResponseException;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.XMPPException.XMPPErrorException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.Presence.Type;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.workgroup.WorkgroupInvitation;
import org.jivesoftware.smackx.workgroup.WorkgroupInvitationListener;
import org.jivesoftware.smackx.workgroup.packet.QueueUpdate;
import org.jivesoftware.smackx.workgroup.packet.SessionID;
import org.jivesoftware.smackx.workgroup.user.Workgroup;

/**
 * As a WorkgroupInvitationListener, this class has invitationReceived called for the workgroup
 * that joinQueue registers it on.
 */
public class SendPacketManager implements WorkgroupInvitationListener
{
    private EngineManager engineManager;
    /**
     * Built lazily by getInstance and cleared by reset.
     */
    private static SendPacketManager sendPacketManager;

    /**
     * Built once in the constructor but not opened. connect() opens it, and reset() nulls it.
     */
    private AbstractXMPPConnection connection;
    /**
     * The session ID of the latest invitation. It is sent as the room id in room queries, media
     * requests and customer info, and it is the call serial number.
     */
    private String roomId;
    /**
     * The resource part of the JoinConference presence sender. Messages to the agent are addressed
     * to agentID@service/CoWork.
     */
    String agentID;
    /**
     * Cancelled, if set, when an invitation arrives.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * A single static instance, registered for join-queue IQs in the static block and handed the
     * engine manager in setEngineManager.
     */
    private static NoAgentIQProvider noAgentIQProvider = new NoAgentIQProvider();

    /**
     * The callback that receives the type of each JoinConference presence, whatever that type is.
     */
    interface ResultPresence
    {
        public void resultPresence(Presence.Type type);
    }

    ResultPresence rp;

    /**
     * The workgroup from the latest joinQueue call. It is kept so that the next call can detach
     * this listener from it.
     */
    private Workgroup joinedWorkGroup;
    /**
     * Kept so that the next joinQueue call can remove it before adding a new one.
     */
    private PacketListener presenceListener;

    public String getAgentID(){
        return agentID;
    }

    public String getRoomID(){
        return roomId;
    }

    private SendPacketManager(String host,int port)
    {
        initConnect(host,port);
    }

    ExpandForm form;

    /**
     * The host doubles as the XMPP service name, so every bare address built later uses it as the
     * domain. TLS is used when the server offers it.
     */
    private void initConnect(String host, int port)
    {
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder().setHost(host)
                .setPort(port).setServiceName(host);
        config.setDebuggerEnabled(true);
        config.setSecurityMode(SecurityMode.ifpossible);
        connection = new XMPPTCPConnection(config.build());
    }

    /**
     * Requires connect() to have succeeded first. Success reports 1001 and returns true. Each
     * failure type reports 1002 with the exception message and returns false.
     */
    public boolean login(String user, String password,String resource)
    {
        try
        {
            connection.login(user, password,resource);
            engineManager.getVchatEngine().OnMessageNotify(1001,new JsonMessage(1001,"登陆成功",null).toJson(),0,0);
            return true;
        }
        catch (SmackException e)
        {
            engineManager.getVchatEngine().OnMessageNotify(1002,new JsonMessage(1002,"登陆失败",new Object[]{e.getMessage()}).toJson(),0,0);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            engineManager.getVchatEngine().OnMessageNotify(1002,new JsonMessage(1002,"登陆失败",new Object[]{e.getMessage()}).toJson(),0,0);
        }
        catch (XMPPException e)
        {
            e.printStackTrace();
            engineManager.getVchatEngine().OnMessageNotify(1002,new JsonMessage(1002,"登陆失败",new Object[]{e.getMessage()}).toJson(),0,0);
        }
        return false;
    }
    /**
     * Failures are only signalled by the false result; nothing is reported to the engine.
     */
    public boolean connect(){
        try
        {
            connection.connect();
            return true;
        }
        catch (SmackException e)
        {
            return false;
        }
        catch (IOException e)
        {
            return false;
        }
        catch (XMPPException e)
        {
            return false;
        }
    }
    public void setResultPresence(ResultPresence rp){
        this.rp = rp;
    }
    /**
     * Host and port are used only when no instance exists. Otherwise the existing manager is
     * returned, even if it points at another server.
     */
    public static SendPacketManager getInstance(String host,int port)
    {
        if(sendPacketManager == null)
        {
            sendPacketManager = new SendPacketManager(host,port);
        }
        return sendPacketManager;
    }

    /**
     * Runs once at class load. It registers parsers so that incoming extensions and IQs with these
     * element names and namespaces arrive as the matching packet classes. The instanceof checks on
     * replies below depend on this.
     */
    static
    {
        //注册扩展包解析处理类
        ProviderManager.addExtensionProvider("queue-status", "http://jabber.org/protocol/workgroup", new QueueUpdate.Provider());
        ProviderManager.addExtensionProvider("session", "http://jivesoftware.com/protocol/workgroup", new SessionID.Provider());
        ProviderManager.addIQProvider("agentvideowitness-result", "http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness", new AgentVideoWitness.Provider());
        ProviderManager.addIQProvider("agentaudioserver-list-request", "http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agentaudioserver", new AgentaudioServer.Provider());
        ProviderManager.addIQProvider("checkVersion", "jabbe:iq:checkVersion", new CheckVersion.Provider());
        ProviderManager.addIQProvider("query", "http://selmelin.com.cn/xmpp/extend-protocol/agentaudioserver", new QueryAgentAudioChatRoom.Provider());
        ProviderManager.addIQProvider("join-queue", "http://jabber.org/protocol/workgroup", noAgentIQProvider);

    }

    public AbstractXMPPConnection getConnection()
    {
        return connection;
    }

    /**
     * After this, the next getInstance builds a fresh manager and connection. A caller still
     * holding this instance would find its connection null.
     */
    public void reset()
    {
        this.connection = null;
        sendPacketManager = null;
    }

    /**
     *    查询目标节点的视频聊天室信息
     * @param userJid
     * @param nodeJid
     */
    public QueryAgentAudioRoomBean serchServerRoom(String userJid, String nodeJid)
    {

        // The room id comes from the latest invitation, so this query relies on invitationReceived
        // having run.
        QueryAgentAudioRoomParam param = new QueryAgentAudioRoomParam("default", roomId, "true", userJid, "true","customer/worker",
                "身份正面", "zhengmian", "2.1.0.0/1.0.3.0");

        QueryAgentAudioChatRoom queryAgentAudioChatRoom = new QueryAgentAudioChatRoom(param);
        queryAgentAudioChatRoom.setTo(nodeJid);

        // A missing reply (timeout or not connected) or a reply of another type both leave result
        // null, and null is returned.
        Stanza reply = sendAndResult(queryAgentAudioChatRoom);
        QueryAgentAudioChatRoom result = reply instanceof QueryAgentAudioChatRoom ? (QueryAgentAudioChatRoom) reply : null;

        if (result == null)
        {
            return null;
        }
        else
        {
            return result.getBean();
        }
    }

    /**
     * 检查软件版本
     */
    public CheckVersionBean checkVersion(){


        CheckVersionParam param = new CheckVersionParam("1.0.4.2","","apex_android");
        CheckVersion checkVersion = new CheckVersion(param);

        // As in the room query, a null or foreign reply makes this method return null.
        Stanza reply = sendAndResult(checkVersion);
        CheckVersion result = reply instanceof CheckVersion ? (CheckVersion) reply : null;
        if (result == null)
        {
            return null;
        }
        return result.getBean();
    }

    /**
     * 通知服务器，启动音视频服务器，连接服务器
     *
     * @param roomServer
     * @param audioServer
     */
    public void connectMediaServer(QueryAgentAudioRoomBean roomServer, final AgentAudioServerBean audioServer)
    {
        engineManager.getVchatEngine().OnMessageNotify(1009,new JsonMessage(1009,"视频连接初始化",null).toJson(),0,0);

        // This chat message is addressed to the agent's CoWork resource, so agentID must already
        // be set from the presence handling.
        Message message = new Message();
        message.setType(Message.Type.chat);
        message.setTo(agentID+"@"+connection.getServiceName()+"/CoWork");
        final AgentVideoWitnessParam param = new AgentVideoWitnessParam(roomId, audioServer.getDomain(), audioServer.getServerName());
        // The namespace and element name are left null; Smack serializes the extension through
        // toXML alone.
        message.addExtension(new PacketExtension()
        {
            @Override
            public String getNamespace()
            {
                return null;
            }

            @Override
            public String getElementName()
            {
                return null;
            }

            @Override
            public CharSequence toXML()
            {
                String room_id = param.getRoom_id();
                String agentaudioserver_domain = param.getAgentaudioserver_domain();
                String agentaudioserver_desc = param.getAgentaudioserver_desc();
                StringBuilder rs = new StringBuilder();
                rs.append("<agentvideowitness-viaserver  xmlns=\"http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness\" ");
                // An attribute is written only when its value is non-null and non-empty, and
                // values are XML-escaped. For example, room id "r1" with an empty domain gives
                // only room-id="r1".
                if (room_id != null && !"".equals(room_id))
                {
                    rs.append(" room-id=\"" + StringUtils.escapeForXML(room_id) + "\" ");
                }
                if (agentaudioserver_domain != null && !"".equals(agentaudioserver_domain))
                {
                    rs.append(" agentaudioserver-domain=\"" + StringUtils.escapeForXML(agentaudioserver_domain) + "\" ");
                }
                if (agentaudioserver_desc != null && !"".equals(agentaudioserver_desc))
                {
                    rs.append(" agentaudioserver-desc=\"" + StringUtils.escapeForXML(agentaudioserver_desc) + "\"");
                }
                rs.append("/>");
                return rs.toString();
            }
        });
        // The request is sent without waiting for an answer, and the call is started at once.
        send(message);
        // parseInt throws NumberFormatException if the server returned a non-numeric port.
        int roomServerPort = Integer.parseInt(roomServer.getServer_port());
        int dataServerPort = Integer.parseInt(roomServer.getData_port());
        String userJid = connection.getUser();
        String nodeName = agentID+"@"+connection.getServiceName()+"/CoWork";
        // Call type 1 puts the user JID before the agent address, and roomId serves as the call
        // serial number.
        engineManager.startVCall(roomServer.getServer_ip(), roomServerPort, dataServerPort,
                userJid, nodeName, 1, roomId);

    }

    /**
     * 发送加入队列请求
     *
     * @param question
     * @param userID
     * @param info
     * @param username
     * @param workgroup
     */
    public void joinQueue(final String question, String userID, final String info, String username, String workgroup) {
        // Nothing happens when there is no connection.
        if (connection != null) {
            form = new ExpandForm("submit");// 创建form
            form.addDefaultField("userID", userID);
            form.addDefaultField("username", username);
            form.addDefaultField("email", "");
            form.addDefaultField("IP Address", "");
            form.addDefaultField("workgroup", workgroup);
            form.addDefaultField("Location", "");
            form.addDefaultField("referer", "");
            form.addDefaultField("question", "");
            form.addDefaultField("question_ex", question);
            form.addDefaultField("external-video-proxy", "vchat");
            form.addDefaultField("ignore", "9999@apex");
            // The info text is expanded into form fields by XmlUtil and is also sent raw as the
            // customerInfo field.
            XmlUtil.loadCustomerInfoToForm(info, form);
            form.addDefaultField("customerInfo", info);

            Workgroup workGroup = new Workgroup(workgroup, connection);
            // Failures report 1005 with inner codes 151 to 153, but the method goes on and still
            // registers its listeners.
            try {
                workGroup.joinQueue(form, userID);
            } catch (NoResponseException e) {
                engineManager.getVchatEngine().OnMessageNotify(1005,new JsonMessage(151,"服务端未响应",null).toJson(),0,0);
            } catch (XMPPErrorException e) {
                engineManager.getVchatEngine().OnMessageNotify(1005,new JsonMessage(152,"xmpp异常",null).toJson(),0,0);
            } catch (NotConnectedException e) {
                engineManager.getVchatEngine().OnMessageNotify(1005,new JsonMessage(153,"出错，未连接到服务器",null).toJson(),0,0);
            }

            if (joinedWorkGroup != null) {
                joinedWorkGroup.removeQueueListener(this);
            }
            joinedWorkGroup = workGroup;
            // Invitations from this workgroup now reach invitationReceived, which sets roomId.
            workGroup.addInvitationListener(this);
            LogUtils.d("connection" + connection);
            if (connection != null) {

                // The presence listener from an earlier call is replaced, so repeated joins do not
                // stack listeners. Presence whose packet ID starts with "JoinConference" gives the agent
                // ID from the resource part of the sender address. rp must be set with
                // setResultPresence beforehand, or a NullPointerException follows.
                if (presenceListener != null) {
                    connection.removePacketListener(presenceListener);
                }
                // The filter passes every presence stanza. Only those whose packet ID starts with
                // "JoinConference" are acted on.
                connection.addPacketListener(presenceListener = new PacketListener() {
                    @Override
                    public void processPacket(Stanza packet) throws NotConnectedException {
                        final Presence presence = (Presence) packet;
                        if (presence.getPacketID().startsWith("JoinConference")) {

                            agentID = presence.getFrom().split("/")[1];
                            // Customer info is sent only for available presence and before the
                            // callback runs, so agentID and roomId are already in place when it is
                            // built.
                            if(presence.getType().equals(Type.available)){
                                sendCustomerInfo(info);
                            }
                            rp.resultPresence(presence.getType());


                        }
                    }
                }, new PacketTypeFilter(Presence.class));
            }

        }
    }

    /**
     * 查找服务器列表
     */
    public List<AgentAudioServerBean> serchServerList(String audio_record, String business_code, String flow_template, String job_num)
    {
        AgentAudioServerParam param = new AgentAudioServerParam(audio_record, business_code, flow_template, job_num);
        AgentaudioServer agentaudioServer = new AgentaudioServer(param);
        // The request is sent from the full user JID to the service domain itself.
        agentaudioServer.setTo(connection.getServiceName());
        agentaudioServer.setFrom(connection.getUser());
        Stanza reply = sendAndResult(agentaudioServer);
        AgentaudioServer result = reply instanceof AgentaudioServer ? (AgentaudioServer) reply : null;
        // A null reply or an empty list both report 1013 and return null, so callers never receive
        // an empty list.
        if (result != null && result.getAgentaudioServers().size() > 0)
        {
            return result.getAgentaudioServers();
        }
        else
        {
            engineManager.getVchatEngine().OnMessageNotify(1013,new JsonMessage(1013,"获取服务器列表失败",null).toJson(),0,0);
            return null;
        }
    }

    public EngineManager getEngineManager() {
        return engineManager;
    }

    /**
     * The same manager is passed to the shared join-queue provider, so that provider reports
     * through the engine too.
     */
    public void setEngineManager(EngineManager engineManager) {
        this.engineManager = engineManager;
        noAgentIQProvider.setEngineManager(engineManager);
    }

    /**
     * 直接发送，不用获取返回
     */
    private void send(Stanza packet)
    {
        try
        {
            connection.sendPacket(packet);
        }
        catch (NotConnectedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 发送并获取返回
     */
    private Stanza sendAndResult(Stanza packet)
    {
        Stanza response = null;
        try
        {
            connection.sendPacket(packet);
            response = connection.createPacketCollector(new PacketIDFilter(packet.getPacketID())).nextResult(SmackConfiguration
                    .getDefaultPacketReplyTimeout());
        }
        catch (NotConnectedException e)
        {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void invitationReceived(WorkgroupInvitation invitation) {
        if(this.timer != null)
            this.timer.cancel();

        if(this.timerTask != null)
            this.timerTask.cancel();

        roomId = invitation.getSessionID();

        Presence presence = new Presence(Type.available);
        // The nickname is the local part of the user JID, so "cust1@host/res" joins as "cust1".
        presence.setTo(invitation.getGroupChatName()+ "/" + connection.getUser().split("@")[0]);
        presence.setFrom(connection.getUser());
        // The bare muc:x element marks this presence as a group-chat join rather than a plain
        // status update.
        presence.addExtension(new PacketExtension()
        {
            @Override
            public String getNamespace()
            {
                return null;
            }
            @Override
            public String getElementName()
            {
                return "x";
            }
            @Override
            public CharSequence toXML()
            {
                StringBuffer buf = new StringBuffer();
                buf.append("<muc:x").append(" xmlns:muc=\"http://jabber.org/protocol/muc\"").append("/>");
                return buf;
            }
        });
        send(presence);
    }

    /**
     * 发送客户信息
     * @param info
     */
    public void sendCustomerInfo(String info){
        Message message = new Message();
        message.setTo(agentID+"@"+connection.getServiceName()+"/CoWork");
        message.setType(Message.Type.chat);
        CustomerInfo c = new CustomerInfo();
        c.setCustomerInfo(info);
        c.setRoomId(roomId);

        message.addExtension(c);
        send(message);
    }
}
