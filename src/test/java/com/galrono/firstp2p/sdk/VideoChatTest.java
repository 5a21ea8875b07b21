/*
 * Drives the video chat API the way the video screen does, against an XmppStub chat server started
 * for each test, and records every notification its handler receives. Tests queue a customer with
 * an info string, then wait for numbered notification codes and read their otherMsg payloads.
 * SendPacketManager is obtained through getInstance, so start clears any session an earlier test
 * left open; stop ends the agent, unregisters the listener and stops the server.
 */
package com.galrono.firstp2p.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvirio.vchat.api.AxIMAndroidAPI;
import com.evvirio.vchat.api.EngineManager;
import com.evvirio.vchat.api.MessageNotifyCotroller;
import com.evvirio.vchat.api.SendPacketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.XmppStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video witness's chat layer as the video screen drives it (its calls, its user, its
 * notification handler) against the chat server stand-in: login, media servers, the workgroup
 * queue, the agent's invitation and presence, and the refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /** The notifications the screen's handler gets, in order: what, and the JSON text. */
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    /**
     * The handler runs on the main looper, so notifications are recorded when the test idles that
     * looper, as await does.
     */
    private final MessageNotifyCotroller listener = new MessageNotifyCotroller(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            codes.add(msg.what);
            texts.add(String.valueOf(msg.obj));
        }
    });
    private XmppStub chat;
    private AxIMAndroidAPI api;

    @Before
    public void start() throws Exception {
        chat = XmppStub.start(0);
        // a session an earlier test's screen left open (the screen ends it when destroyed)
        SendPacketManager left = SendPacketManager.getInstance(XmppStub.host(), chat.port());
        if (left.getConnection().isConnected()) {
            left.getConnection().disconnect();
        }
        left.reset();
        api = new AxIMAndroidAPI(context);
        // a video screen opened before this one registered its own listener
        new AxIMAndroidAPI(context).RegisterMessageListener(new MessageNotifyCotroller(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                throw new AssertionError("a closed screen got " + msg.what);
            }
        }));
        api.RegisterMessageListener(listener);
    }

    @After
    public void stop() throws Exception {
        // Ends the agent before the server stops, then removes the listener from the engine it was
        // registered with.
        api.StopAgent();
        EngineManager.getInstanceFor(context, null).getVchatEngine().UnRegisterMessageListener(listener);
        chat.stop();
    }

    /** Runs the main looper until the notification comes (at most 10 s). */
    private void await(int code) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s limit. Codes already seen count, so it returns at once
        // for a code that arrived earlier.
        for (int i = 0; i < 500 && !codes.contains(code); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no " + code + " in " + codes, codes.contains(code));
    }

    /** Logs in as the video screen does and starts the witness, with this customer info, in the stand-in's workgroup. */
    private void queue(String info) throws InterruptedException {
        api.RequestAgentAudioServerList(XmppStub.host(), chat.port(), "androidagent");
        // The server list must be in before StartAgent reads its first entry.
        await(1012);
        api.StartAgent("1", "张三", info, "witness@workgroup." + XmppStub.host(),
                api.GetAgentaudioserverList().get(0).getDomain(), new FrameLayout(context));
    }

    /** The payload (otherMsg) of the first notification with this code. */
    private JSONObject payload(int code) {
        // Uses the first occurrence, so later payloads with the same code are ignored.
        return JSON.parseObject(texts.get(codes.indexOf(code))).getJSONObject("otherMsg");
    }

    /** Queued, invited, joined by the agent, in a call with them, and given their verdict: passed. */
    @Test
    public void agentTakesTheQueuedCustomerIntoAVideoCall() throws Exception {
        // This info has both khzjbh and khxm, unlike the next test's, which has only khxm.
        queue("<param><videorecord>0</videorecord><khzjbh>110101199001011234</khzjbh><khxm>张三</khxm></param>");
        assertEquals(1001, (int) codes.get(0)); // logged in before the server list
        assertEquals("ams-1." + XmppStub.host(), api.GetAgentaudioserverList().get(0).getDomain());
        await(1010);
        // first in the queue before the agent takes the call
        assertEquals(0, payload(1004).getIntValue("waitNum"));
        // The queue-position payload must come before the 1010 notification.
        assertTrue(codes.indexOf(1004) < codes.indexOf(1010));
        // the invitation's session is the room, the agent's presence in it names the agent
        SendPacketManager chatter = SendPacketManager.getInstance(null, 0);
        assertTrue(chatter.getRoomID(), chatter.getRoomID().matches("vchat\\d+"));
        assertEquals("1001", chatter.getAgentID());
        assertEquals("1001", payload(1006).getString("agentId"));
        assertEquals(chatter.getRoomID(), payload(1006).getString("roomId"));
        // isInService holds once the agent has joined.
        assertTrue(api.isInService());
        await(1008);
        assertEquals(Boolean.TRUE, payload(1008).getBoolean("pass"));
        assertEquals("1001", payload(1008).getString("agentId"));
        assertEquals(chatter.getRoomID(), payload(1008).getString("roomId"));
    }

    /** The agent doesn't pass a customer whose info gives no ID number, and says why. */
    @Test
    public void customerWithoutIdNumberIsNotPassed() throws Exception {
        queue("<param><khxm>张三</khxm></param>");
        await(1008);
        assertEquals(Boolean.FALSE, payload(1008).getBoolean("pass"));
        assertEquals("身份信息不完整", payload(1008).getString("reason"));
    }

    @Test
    public void withNoAgentOnlineTheQueueAnswersNoAgent() throws Exception {
        // With the agent offline, the server answers the queue with 1005.
        chat.agentOnline = false;
        queue("<param><khxm>张三</khxm></param>");
        await(1005);
        Thread.sleep(1000); // no invitation follows
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(codes.toString(), codes.contains(1010));
    }

    @Test
    public void refusedLoginIsReportedAndGoesNoFurther() throws Exception {
        SendPacketManager chatter = SendPacketManager.getInstance(XmppStub.host(), chat.port());
        // Set so the refusal goes through the engine the listener is registered with, as stop
        // shows.
        chatter.setEngineManager(EngineManager.getInstanceFor(context, null));
        assertTrue(chatter.connect());
        // An empty password for androidagent must be refused.
        assertFalse(chatter.login("androidagent", "", "android"));
        await(1002);
        assertFalse(chatter.getConnection().isAuthenticated());
        chatter.getConnection().disconnect();
        // Disconnected and reset so the next test's start finds no session.
        chatter.reset();
    }
}
