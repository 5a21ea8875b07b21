/*
 * Drives a video-witness session from the app side over an XMPP connection held by
 * SendPacketManager, with media handled by a shared EngineManager. RequestAgentAudioServerList
 * connects, logs in and fetches the media server list on a background thread. StartAgent then has
 * to be called. It registers a presence callback, a queue-update listener and a witness-result IQ
 * handler on that connection, and joins the queue. When the agent's presence turns available, the
 * room is queried and media starts. StopAgent tears the connection down. Every outcome reaches the
 * UI only through the engine's OnMessageNotify, as a JSON message with a numeric code.
 */
package com.evvirio.vchat.api;

import android.content.Context;
import android.view.ViewGroup;

import com.evvirio.vchat.bean.AgentAudioServerBean;
import com.evvirio.vchat.bean.AgentVideoWitnessBean;
import com.evvirio.vchat.bean.QueryAgentAudioRoomBean;
import com.evvirio.vchat.expandjson.AgentResultJson;
import com.evvirio.vchat.expandjson.joinQueueJson;
import com.evvirio.vchat.packet.AgentVideoWitness;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.workgroup.packet.QueueUpdate;

import java.util.List;

/**
 * 视频见证的对外接口：登录聊天服务器并取媒体服务器列表（成功通知1012），排队等待坐席，
 * 坐席进入房间后查询房间并连接所选媒体服务器开始视频；结果都经引擎的消息通知送给注册的监听器。
 */
public class AxIMAndroidAPI {

    public enum SelectCamera {
        front, back
    }

    private final EngineManager engineManager;
    /**
     * Set only on the background thread of RequestAgentAudioServerList and cleared by StopAgent.
     * StartAgent dereferences it at once, so it must run after the server list has arrived (code
     * 1012).
     */
    private SendPacketManager packetManager;
    /**
     * Stays null until the search returns a list. The room thread in StartAgent iterates it to
     * pick a media server.
     */
    private List<AgentAudioServerBean> serverList;
    /**
     * It is volatile because StopAgent writes it on the caller's thread while the presence
     * callback reads it on a connection thread.
     */
    private volatile boolean inService;
    /**
     * This is static, so one listener is registered on the shared engine across all instances of
     * this class. A new registration from any instance replaces it.
     */
    private static MessageNotifyCotroller messageListener;

    public AxIMAndroidAPI(Context context) {
        engineManager = EngineManager.getInstanceFor(context, null);
    }

    /**
     * Same effect as setLlRemoteSurface.
     */
    public void ShowRemoteRenderer(ViewGroup remoteLayout) {
        engineManager.setLlRemoteSurface(remoteLayout);
    }

    public void setLlLocalSurface(ViewGroup viewGroup) {
        engineManager.setLlLocalSurface(viewGroup);
    }

    public void setLlRemoteSurface(ViewGroup viewGroup) {
        engineManager.setLlRemoteSurface(viewGroup);
    }

    /**
     * 引擎为进程共用，只通知最后注册的界面：再次注册（重试或新打开的界面）替换先前的监听器
     */
    public void RegisterMessageListener(MessageNotifyCotroller listener) {
        engineManager.getVchatEngine().UnRegisterMessageListener(messageListener);
        messageListener = listener;
        engineManager.getVchatEngine().RegisterMessageListener(listener);
    }

    public void SetCamera(SelectCamera camera) {
        // Maps front to true and back to false for the engine.
        engineManager.setCamera(camera == SelectCamera.front);
    }

    public boolean isInService() {
        return inService;
    }

    public List<AgentAudioServerBean> GetAgentaudioserverList() {
        return serverList;
    }

    /**
     * 在后台线程连接登录，再查媒体服务器列表；失败由SendPacketManager通知1002/1013，连接失败通知1018
     */
    public void RequestAgentAudioServerList(final String host, final int port, final String user) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The connection is created from host and port on this thread, because connecting
                // and logging in block.
                packetManager = SendPacketManager.getInstance(host, port);
                packetManager.setEngineManager(engineManager);
                // An existing live connection is reused. Only a failed fresh connect reports 1018,
                // and the thread then stops before login.
                if (!packetManager.getConnection().isConnected() && !packetManager.connect()) {
                    notifyMessage(1018, "连接异常");
                    return;
                }
                // The user string is passed as both the name and the password argument. An already
                // authenticated connection skips login. A failed login simply ends the thread,
                // with no notification sent here.
                if (!packetManager.getConnection().isAuthenticated() && !packetManager.login(user, user, "android")) {
                    return;
                }
                // The first three arguments are fixed request values. A null result sends no
                // notification, so the caller never sees 1012 and serverList stays null.
                serverList = packetManager.serchServerList("true", "3", "139", user);
                if (serverList != null) {
                    notifyMessage(1012, "视频服务器搜索成功");
                }
            }
        }, "vchat-servers").start();
    }

    /**
     * 排队等待坐席（队列位置通知1004）；坐席进入房间（available）后用名为msHost的媒体服务器开始视频；
     * 坐席的见证结果（param为1即通过，0为不通过及原因）通知1008
     */
    public void StartAgent(final String divisionId, final String customerName, final String bizData,
                           final String workgroup, final String msHost, ViewGroup localLayout) {
        // Set before any listener is registered, so an available presence that arrives early is
        // already accepted.
        inService = true;
        engineManager.setLlLocalSurface(localLayout);
        packetManager.setResultPresence(new SendPacketManager.ResultPresence() {
            @Override
            public void resultPresence(Presence.Type type) {
                // Only an available presence starts media. After StopAgent has cleared inService,
                // even an available presence is ignored.
                if (type != Presence.Type.available || !inService) {
                    return;
                }
                // Querying the room and connecting media are network calls, so they are moved off
                // the connection's callback thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The agent's address is built as agentId@service/CoWork. For example,
                        // agent a1 on service s gives a1@s/CoWork.
                        String nodeJid = packetManager.getAgentID() + "@" + packetManager.getConnection().getServiceName() + "/CoWork";
                        QueryAgentAudioRoomBean room = packetManager.serchServerRoom(packetManager.getConnection().getUser(), nodeJid);
                        AgentAudioServerBean server = null;
                        // The first server becomes the fallback, and any later bean whose domain
                        // equals msHost overrides it. With domains [x, y, z] and msHost y, the
                        // trace runs x, then y, then stays y. If msHost is not in the list, x is
                        // used.
                        for (AgentAudioServerBean bean : serverList) {
                            if (server == null || bean.getDomain().equals(msHost)) {
                                server = bean;
                            }
                        }
                        // Any failure here is reported as the same 1018 connection error.
                        if (room == null || server == null) {
                            notifyMessage(1018, "连接异常");
                            return;
                        }
                        packetManager.connectMediaServer(room, server);
                    }
                }, "vchat-room").start();
            }
        });
        packetManager.getConnection().addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                // The StanzaExtensionFilter only admits packets that carry the QueueUpdate
                // extension, so update is present here.
                QueueUpdate update = packet.getExtension(QueueUpdate.ELEMENT_NAME, QueueUpdate.NAMESPACE);
                // Each queue update is sent to the UI as 1004, with the position and remaining
                // time carried in joinQueueJson.
                engineManager.getVchatEngine().OnMessageNotify(1004, new JsonMessage(1004, "加入队列成功",
                        new joinQueueJson(update.getPosition(), update.getRemaingTime())).toJson(), 0, 0);
            }
        }, new StanzaExtensionFilter(QueueUpdate.ELEMENT_NAME, QueueUpdate.NAMESPACE));
        packetManager.getConnection().registerIQRequestHandler(new AbstractIqRequestHandler(AgentVideoWitness.ELEMENT_NAME,
                AgentVideoWitness.NAMESPACE, IQ.Type.set, IQRequestHandler.Mode.async) {
            @Override
            public IQ handleIQRequest(IQ iq) {
                // The handler only receives set IQs matching AgentVideoWitness's element and
                // namespace, which is why the cast is made.
                AgentVideoWitnessBean result = ((AgentVideoWitness) iq).getBean();
                engineManager.getVchatEngine().OnMessageNotify(1008, new JsonMessage(1008, "视频见证结果",
                        new AgentResultJson(result.getRoomId(), packetManager.getAgentID(), "1".equals(result.getParam()),
                                result.getReason())).toJson(), 0, 0);
                // A result IQ acknowledges the agent's set request.
                return IQ.createResultIQ(iq);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // bizData fills both the first and third argument of joinQueue.
                packetManager.joinQueue(bizData, divisionId, bizData, customerName, workgroup);
            }
        }, "vchat-queue").start();
    }

    public void StopAgent() {
        // Cleared first, so an available presence that arrives during teardown does not start a
        // room query.
        inService = false;
        // A call is only stopped when the engine reports a non-zero state.
        if (engineManager.getVchatEngine().GetVChatState() != 0) {
            engineManager.getVchatEngine().StopVCall();
        }
        if (packetManager != null) {
            packetManager.getConnection().disconnect();
            // After reset, the field is nulled so that StartAgent cannot reuse this connection. A
            // new RequestAgentAudioServerList has to obtain one again.
            packetManager.reset();
            packetManager = null;
        }
        // 1016 is sent on every stop, whether or not a call or connection existed.
        engineManager.getVchatEngine().OnMessageNotify(1016, new JsonMessage(1016, "请求终止视频", null).toJson(), 0, 0);
    }

    /**
     * Used for codes whose message carries no data object.
     */
    private void notifyMessage(int code, String msg) {
        engineManager.getVchatEngine().OnMessageNotify(code, new JsonMessage(code, msg, null).toJson(), 0, 0);
    }
}
