/*
 * Covers sign-up, login, the main screen's summary and the avatar through the screens, using the
 * server from TestApp. TestApp.newUser gives a phone the server already has an account for, with
 * the password abc12345. TestApp.server().state can credit that account before login. app.open,
 * app.click and app.login return the activity in front for the assertions. The avatar test answers
 * the gallery pick itself with a PNG file, then checks the upload toast, the address saved in the
 * user's info and the size of the picture shown.
 */
package com.galrono.firstp2p.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.RegistStepOneActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

/** Sign-up, login, the account summary and the avatar, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A new TestApp per test instance, so screens and login state opened by one test are not
     * shared.
     */
    final TestApp app = new TestApp();

    @Test
    public void aRegisteredPhoneCantSignUpAgain() throws Exception {
        app.open(RegistStepOneActivity.class);
        app.type(R.id.registone_edit_phonenum, TestApp.newUser());
        Activity step = app.click(R.id.registone_btn_nextstep);
        // The check that the phone is taken answers later, so waitFor polls until either the
        // screen text or a toast names it; the screen in front must still be step one.
        app.waitFor(() -> (TestApp.texts(step) + TestApp.toast()).contains("已注册"));
        assertEquals(RegistStepOneActivity.class, app.front().getClass());
        assertTrue(TestApp.texts(step) + TestApp.toast(), (TestApp.texts(step) + TestApp.toast()).contains("已注册"));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheMainScreenShowsTheUsersSummary() throws Exception {
        String phone = TestApp.newUser();
        // Crediting 1234.50 before login gives the summary a known balance, shown with a thousands
        // separator as 1,234.50.
        TestApp.server().state.credit(TestApp.server().state.find(phone), new BigDecimal("1234.50"));
        // A wrong password leaves the login screen in front and nobody logged in.
        assertEquals(LoginActivity.class, app.login(phone, "wrong999").getClass());
        assertEquals("用户名或密码错误", TestApp.toast());
        assertFalse(UserInfoUtil.isLogin());
        app.login(phone, "abc12345");
        assertTrue(UserInfoUtil.isLogin());
        Activity main = app.open(TabNewMainActivity.class);
        assertTrue(TestApp.texts(main), TestApp.texts(main).contains("1,234.50"));
    }

    /** A picture picked from the gallery becomes the avatar: uploaded, its address in the user's info, the picture shown. */
    @Test
    public void avatarFromTheGalleryIsUploadedAndGivenBack() throws Exception {
        app.login(TestApp.newUser(), "abc12345");
        Activity center = app.open(MyCenterActivity.class);
        // Opens the photo choice and picks the gallery entry; the gallery's answer is delivered
        // below through receiveResult.
        app.click(R.id.rl_takephoto);
        app.click(R.id.pic);
        // An 80x80 PNG in a temp file, deleted at exit, is the picture picked; its file Uri
        // becomes the result's data.
        File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches the pick intent the center started and answers it with RESULT_OK
        // and the picture's Uri, as the gallery would.
        shadowOf(center).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle(3000);
        assertEquals("上传成功！", TestApp.toast());
        String avatar = UserInfoUtil.getUserinfo().getAvatar();
        // The address must be built on the server given by the firstp2p.server system property.
        assertTrue(avatar, avatar.startsWith(System.getProperty("firstp2p.server") + "p2p/user/avatar?"));
        // the picture picked, scaled to 360 wide and shown at a quarter (not the 48-wide placeholder)
        ImageView icon = (ImageView) center.findViewById(R.id.mycenter_img_headicon);
        // 360 wide shown at a quarter gives 360 / 4 = 90, which tells the picked picture apart
        // from the 48-wide placeholder.
        app.waitFor(() -> icon.getDrawable().getIntrinsicWidth() == 90); // loaded off the main thread
        assertEquals(90, icon.getDrawable().getIntrinsicWidth());
    }
}
