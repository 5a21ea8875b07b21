/*
 * Covers the hidden tester tools: reaching them by tapping the home title, keeping them shut
 * outside the test environment, choosing an environment from the P2P list, replacing the session
 * token, and the camera test screen. The environment is the static TesterServerConfig.currentEnv.
 * One test sets it to TEST before signing in, and the release test leaves it unset and relies on
 * whatever value it holds. homeTitle opens the main screen and searches every open screen for it,
 * because other screens may be opened on top of it. Users are signed in through
 * UserActions.signedIn, which leaves the app past the gesture screen.
 */
package com.galrono.firstp2p.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.CameraTestActivity;
import com.galrono.firstp2p.activity.SuperManActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.TesterActivity;
import com.galrono.firstp2p.activity.TesterChooseActivity;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tester tools: reached from the home page's title in the test environment only. */
@RunWith(RobolectricTestRunner.class)
public class TesterTest {

    private final TestApp app = new TestApp();

    /** In the test environment five taps on the home title open the tools; the P2P entry picks the environment. */
    @Test
    public void fiveTapsOnTheHomeTitleOpenTheTools() throws Exception {
        // The field is static and is read when the title is tapped, so it is set before sign-in
        // and before any tap.
        TesterServerConfig.currentEnv = TesterServerConfig.EnvType.TEST;
        UserActions.signedIn(app);
        View title = homeTitle();
        // Taps 1 to 4 each show a toast with the number of taps left, 5 - tap, giving 4, 3, 2 and
        // 1.
        for (int tap = 1; tap < 5; tap++) {
            title.performClick();
            assertEquals("再按" + (5 - tap) + "次进入测试地址更变页面", TestApp.toast());
        }
        // The fifth tap opens the chooser instead of showing a toast.
        title.performClick();
        app.settle(500);
        app.waitFor(TesterChooseActivity.class);
        app.click(R.id.btnp2p);
        TesterActivity tester = app.waitFor(TesterActivity.class);
        assertEquals("P2P " + TestApp.server().port(), UserActions.text(tester, R.id.titleText).replaceAll("http://127.0.0.1:|/p2p/", ""));
        ListView envs = tester.findViewById(R.id.tester_lv);
        // The checked row equals the current environment's ordinal, so the list rows follow the
        // order in which EnvType's constants are declared.
        assertEquals(TesterServerConfig.EnvType.TEST.ordinal(), envs.getCheckedItemPosition());
        // Clicking the RELEASE row must switch the static environment and close the tools screen.
        envs.performItemClick(envs.getChildAt(TesterServerConfig.EnvType.RELEASE.ordinal()), TesterServerConfig.EnvType.RELEASE.ordinal(), 0);
        assertEquals(TesterServerConfig.EnvType.RELEASE, TesterServerConfig.currentEnv);
        assertTrue(tester.isFinishing());
    }

    /** In the release environment, for a user not marked as a tester, the title opens nothing. */
    @Test
    public void releaseBuildKeepsTheToolsShut() throws Exception {
        UserActions.signedIn(app);
        View title = homeTitle();
        // Six taps, one more than the five that open the tools in the test environment.
        for (int tap = 0; tap < 6; tap++) {
            title.performClick();
        }
        app.settle(500);
        // Every open screen is checked, not only the one in front, so a chooser hidden under
        // another screen still fails the test.
        for (Activity screen : app.screens) {
            assertTrue(!(screen instanceof TesterChooseActivity));
        }
    }

    /** The title of the home page, in the main screen (whatever the app opens on top of it). */
    private View homeTitle() throws Exception {
        // app.front() may be a screen the app opened on top of the main one, so the first
        // TabNewMainActivity among app.screens is used instead.
        app.open(TabNewMainActivity.class);
        for (Activity screen : app.screens) {
            if (screen instanceof TabNewMainActivity) {
                return screen.findViewById(R.id.homeview_v_title);
            }
        }
        // This is reached only when no main screen is open at all.
        throw new AssertionError("no main screen");
    }

    /** The tools' token replacement: the next request with the replaced token logs the user out. */
    @Test
    public void replacedTokenEndsTheSession() throws Exception {
        UserActions.signedIn(app);
        app.open(TesterChooseActivity.class);
        app.click(R.id.btnsuperman);
        SuperManActivity tools = app.waitFor(SuperManActivity.class);
        app.type(R.id.superman_edit_changetoken, "expired-token");
        app.click(R.id.superman_btn_changetoken);
        // The stored token is read right after the click with no settle, so the replacement is
        // made locally and at once.
        assertEquals("expired-token", UserInfoUtil.getUserinfo().getToken());
        // refreshSummary sends a request that carries the replaced token, and waitFor polls until
        // that request has logged the user out.
        UserInfoUtil.getUserinfo().refreshSummary(tools);
        assertTrue(app.waitFor(() -> !UserInfoUtil.isLogin()));
    }

    /** The camera test: the photo's file is named before the camera opens, and shown when it returns. */
    @Test
    public void cameraTestShowsThePhotoPath() throws Exception {
        CameraTestActivity screen = (CameraTestActivity) app.open(CameraTestActivity.class);
        screen.findViewById(R.id.cameratest_btn_camera).performClick();
        // Robolectric does not start the camera; it records the intent, which the test reads back.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output path must end in wxlctemp, 8 digits, an underscore, 6 digits, an underscore
        // and .jpg, and it must already be in the intent before any result comes back.
        assertTrue(output.getPath().matches(".*/wxlctemp\\d{8}_\\d{6}_\\.jpg"));
        // RESULT_OK comes back with null data, so the path shown must be the one the screen chose
        // itself and not one taken from the result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("照片路径:" + output.getPath(), UserActions.text(screen, R.id.cameratest_tv_path));
    }
}
