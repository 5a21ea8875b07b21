/*
 * Checks two steps of the stock account opening apart from the rest of the flow. startOpening logs
 * in a verified user through StockScreensHelper and starts from the stock login screen, which
 * yields the ID upload screen. The contract test follows the agreement link and returns to the
 * upload screen. The video test advances through the controllers' goNext calls to the video screen
 * and talks to an XmppStub chat server, whose port is passed in through the vchat.port system
 * property.
 */
package com.galrono.firstp2p.stockscreens;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.stock.ui.StockIDUploadActivity;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.ui.StockPersonalInfoActivity;
import com.galrono.firstp2p.stock.ui.StockVideoActivity;
import com.galrono.firstp2p.stock.ui.StockWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.XmppStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two account-opening screens on their own: the contract page and the video witness. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OpeningScreensTest {

    /** Logs in a verified user and starts the opening from the stock login screen: the ID upload step. */
    private static Activity startOpening(TestApp app) throws Exception {
        StockScreensHelper.loginVerified(app);
        app.open(StockLoginActivity.class);
        return app.click(R.id.stock_start);
    }

    @Test
    public void contractOpensFromIdUploadAndAgreeingRecordsIt() throws Exception {
        TestApp app = StockScreensHelper.app();
        Activity upload = startOpening(app);
        assertTrue(upload instanceof StockIDUploadActivity);
        ((StockIDUploadActivity) upload).controller.setReady(false); // the flow outlives a test, as a process
        Activity contract = app.click(R.id.deal_text);
        assertTrue(contract instanceof StockWebViewActivity);
        assertEquals("个人数字证书申请责任书", ((android.widget.TextView) contract.findViewById(R.id.titleText)).getText().toString());
        // Tapping agree finishes the contract screen and marks the upload controller ready, which
        // the next assertion reads.
        contract.findViewById(R.id.rel_agree).performClick();
        assertTrue(contract.isFinishing());
        // the upload screen ticks its agreement box from this on return
        assertTrue(((StockIDUploadActivity) upload).controller.isReady());
    }

    @Test
    public void videoWitnessQueuesForAnAgentOverTheChat() throws Exception {
        // The port the stub reports through port() is published before StockScreensHelper.app()
        // runs, so the app points at that server.
        XmppStub chat = XmppStub.start(0);
        System.setProperty("vchat.port", String.valueOf(chat.port()));
        TestApp app = StockScreensHelper.app();
        // A connected Wi-Fi network is registered through the ConnectivityManager shadow, so any
        // connectivity check the video screen makes finds one.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (int facing = 0; facing < 2; facing++) { // a phone with a back and a front camera
            android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
            camera.facing = facing;
            // Camera ids 0 and 1 get facing values 0 and 1, which are Camera.CameraInfo's back and
            // front constants.
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
        }
        Activity upload = startOpening(app);
        // the upload and profile steps move on as their screens do once submitted
        ((StockIDUploadActivity) upload).controller.goNext((StockIDUploadActivity) upload);
        app.settle(3000);
        StockPersonalInfoActivity profile = (StockPersonalInfoActivity) app.front();
        // The profile controller is advanced the same way, which leads to StockVideoActivity.
        profile.controller.goNext(profile);
        app.settle(3000);
        StockVideoActivity video = (StockVideoActivity) app.front();
        assertTrue(TestApp.texts(video), TestApp.texts(video).contains("请准备好本人身份证"));
        video.onWindowFocusChanged(true); // the shown window gets the focus, as on a phone
        // The bottom button joins the queue; the agent's answer arrives through the chat server.
        app.click(R.id.bottomrel);
        // the agent takes the call: the video shows with the agent's number
        for (int i = 0; i < 100 && !TestApp.texts(video).contains("客服工号"); i++) {
            app.settle(100);
        }
        // The stub is stopped before the assertions, so a failing assertion does not leave it
        // running.
        chat.stop();
        assertTrue(TestApp.texts(video), TestApp.texts(video).contains("客服工号：1001"));
        assertEquals(android.view.View.VISIBLE, video.findViewById(R.id.rel_video).getVisibility());
    }
}
