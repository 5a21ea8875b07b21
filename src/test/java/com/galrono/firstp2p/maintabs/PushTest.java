/*
 * Robolectric tests of what reaches the app from outside its own screens. The tests cover push
 * broadcasts and the notifications they post, a tap on such a notification, a clock-change
 * broadcast, and a request sent to `AuthorizeService` through a `Messenger`. `pushAndTap` sends
 * the push, asserts that exactly one notification is showing, fires its content intent and
 * settles. A second push in the same test therefore needs the earlier notifications cancelled
 * first. Broadcasts and service replies run on the main looper, so the tests idle it or settle the
 * app before asserting.
 */
package com.galrono.firstp2p.maintabs;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.AuthorizeActivityWithUnlogin;
import com.galrono.firstp2p.activity.PushMessageNewCenterActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.service.AuthorizeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What reaches the app from outside: push messages, their notifications, the clock, another app's authorize request. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final TestApp app = new TestApp();
    /**
     * The Robolectric application context is used to send broadcasts and to reach the system
     * services.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /** Delivers a pass-through message as the push stand-in allows and taps the notification it leaves. */
    private void pushAndTap(String type) throws Exception {
        // The broadcast is limited to the app's own package. Its "message" extra is a JSON object
        // with type, id, title and content, and the title is what the notification check below
        // expects.
        context.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(context.getPackageName())
                .putExtra("message", "{\"type\":\"" + type + "\",\"id\":\"7\",\"notif_title\":\"回款到账\",\"content\":\"您有一笔回款\"}"));
        app.settle(100);
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification may be showing. Earlier ones must be cancelled first, as the
        // message-push test does before its second push.
        assertEquals(1, shown.size());
        assertEquals("回款到账", shadowOf(shown.get(0)).getContentTitle());
        // Sending the content intent does what a tap on the notification does.
        shown.get(0).contentIntent.send();
        app.settle(3000);
    }

    /** With no screen open, a tapped push starts the app at its splash with the push's type and id. */
    @Test
    public void tappedPushStartsAppWithItsTarget() throws Exception {
        // `TestApp.server()` is called only for what it sets up; its result is not used.
        TestApp.server();
        pushAndTap("deal");
        assertTrue(app.screens.get(0) instanceof SplashActivity);
        // The splash intent must carry the id "7" taken from the pushed JSON.
        assertEquals("7", app.screens.get(0).getIntent().getStringExtra("id"));
    }

    /** A message push needs a login: logged out it is dropped; logged in, the main tabs open the message centre. */
    @Test
    public void messagePushOpensMessageCentreOnlyForLoggedInUser() throws Exception {
        TestApp.server();
        pushAndTap("msg");
        // While logged out, the tapped message push opens no screen at all.
        assertTrue(app.screens.isEmpty());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The first notification was cancelled just above, so `pushAndTap`'s single-notification
        // check holds for the second push.
        MainTabs.main(app);
        MainTabs.login(app);
        pushAndTap("msg");
        assertTrue(app.front() instanceof PushMessageNewCenterActivity);
    }

    /** A clock change clears the time the app went to the background. */
    @Test
    public void clockChangeClearsBackgroundTime() {
        // A non-zero value, 123, is stored first, so the expected 0 can only come from the
        // broadcast's receiver.
        CommonUtil.putLong2(context, "config", "backgroundtime", 123L);
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED).setPackage(context.getPackageName()));
        // Idling the main looper runs the receiver before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, CommonUtil.getLong2(context, "config", "backgroundtime"));
    }

    /** Another app asks through the service: the authorize screen opens with its request, and the result goes back. */
    @Test
    public void authorizeServiceOpensScreenAndReplies() throws Exception {
        AuthorizeService service = Robolectric.setupService(AuthorizeService.class);
        final List<Message> replies = new ArrayList<>();
        // The request is a message with `what` 1, carrying the client id in its data.
        Message ask = Message.obtain(null, 1);
        Bundle request = new Bundle();
        request.putString("client_id", "partner");
        ask.setData(request);
        ask.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept, because the looper recycles the delivered message after
                // `handleMessage` returns.
                replies.add(Message.obtain(msg));
            }
        });
        // The binder from `onBind` is wrapped in a `Messenger`, as a client in another app would
        // do, and the request is sent through it.
        new Messenger(service.onBind(new Intent(context, AuthorizeService.class))).send(ask);
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(context).getNextStartedActivity();
        assertEquals(AuthorizeActivityWithUnlogin.class.getName(), screen.getComponent().getClassName());
        assertEquals("partner", screen.getStringExtra("client_id"));
        Bundle result = new Bundle();
        result.putString("code", "abc");
        // The result comes back through `onStartCommand` with its extras, and the service must
        // answer the saved `replyTo` with `what` 2 and the same code.
        service.onStartCommand(new Intent().putExtras(result), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, replies.get(0).what);
        assertEquals("abc", replies.get(0).getData().getString("code"));
    }
}
