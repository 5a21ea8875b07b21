/*
 * Walks the stock account-opening flow screen by screen under Robolectric. Most tests log a user
 * in with StockTradeHelper.login and post the earlier steps' requests straight to the server for
 * that user. StockTradeHelper.resumeOpening then lands on the screen under test, the test drives
 * its views, and it asserts which activity comes to the front next. Toasts are read with
 * TestApp.toast and on-screen text with TestApp.texts. The one test that needs the chat server
 * starts an XmppStub and passes its port through the vchat.port system property, which it clears
 * afterwards.
 */
package com.galrono.firstp2p.stocktrade;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockVideo;
import com.galrono.firstp2p.stock.ui.StockBankChooseActivity;
import com.galrono.firstp2p.stock.ui.StockCIFCommit;
import com.galrono.firstp2p.stock.ui.StockCameraActivity;
import com.galrono.firstp2p.stock.ui.StockCertificateAct;
import com.galrono.firstp2p.stock.ui.StockIDUploadActivity;
import com.galrono.firstp2p.stock.ui.StockIdentiyAuthenticationActivity;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.ui.StockOpenAccountActivity;
import com.galrono.firstp2p.stock.ui.StockOpenProgressActivity;
import com.galrono.firstp2p.stock.ui.StockPersonalInfoActivity;
import com.galrono.firstp2p.stock.ui.StockQuestionnaireActivity;
import com.galrono.firstp2p.stock.ui.StockReviewResult;
import com.galrono.firstp2p.stock.ui.StockRiskevaluationActivity;
import com.galrono.firstp2p.stock.ui.StockSetPswActivity;
import com.galrono.firstp2p.stock.ui.StockThreePartiesDepositoryActivity;
import com.galrono.firstp2p.stock.ui.StockVideoActivity;
import com.galrono.firstp2p.stock.ui.StockWebViewActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.RsaEncryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubState;
import stubserver.XmppStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account opening, each screen reached as the flow reaches it from the trading login screen. */
@RunWith(RobolectricTestRunner.class)
public class StockOpenAccountTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with its own
     * TestApp and shares no front activity with the others.
     */
    private final TestApp app = new TestApp();

    @Test
    public void openingAsksALoggedOutUserToLogInFirst() throws Exception {
        // Without a prior StockTradeHelper.login, the start button on the trading login screen
        // leads, after a confirmation, to the app's general LoginActivity rather than to any
        // opening screen.
        app.open(StockTradeHelper.intent(StockLoginActivity.class));
        StockTradeHelper.click(app, R.id.stock_start);
        StockTradeHelper.confirm(app);
        assertTrue(app.front() instanceof LoginActivity);
    }

    @Test
    public void idCardSidesTakenWithTheCameraAreUploadedThenTheProfileOpens() throws Exception {
        // Login alone, with no opening step posted, resumes at the ID upload screen, which shows
        // the name 张三.
        StockTradeHelper.login(app);
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockIDUploadActivity);
        assertTrue(TestApp.texts(app.front()).contains("张三"));
        // Both sides go through the same round. The bottom button is checked as disabled before
        // each side is taken, so it may only enable once front and back are both uploaded.
        for (int side : new int[]{R.id.select_front, R.id.select_back}) {
            assertFalse(app.front().findViewById(R.id.bottomrel).isEnabled());
            StockTradeHelper.click(app, side);
            // Each side's click brings the camera screen to the front, and the test drives it in
            // place of the system.
            StockCameraActivity camera = (StockCameraActivity) app.front();
            // the system creates the preview surface, and the screen opens the camera on it
            camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.surface_camera)).getHolder());
            StockTradeHelper.click(app, R.id.image_snapshot);
            StockTradeHelper.click(app, R.id.btn_upload);
            // After the upload the camera screen finishes itself, which hands the front back to
            // the upload screen.
            assertTrue(camera.isFinishing());
        }
        // Once both sides are uploaded, the upload screen offers 点击重新上传.
        assertTrue(TestApp.texts(app.front()).contains("点击重新上传"));
        // left and opened again, the screen shows the two sides as the server gives them back
        Activity taken = app.front();
        // The finished screen's views stay readable, so the loop below can still take the bitmaps
        // it captured and compare them with what the reopened screen loads from the server.
        taken.finish();
        StockTradeHelper.resumeOpening(app);
        // Each pair joins a side's image view on the old screen (img_front, img_back) with the
        // matching view on the reopened screen (id_front, id_back).
        for (int[] side : new int[][]{{R.id.img_front, R.id.id_front}, {R.id.img_back, R.id.id_back}}) {
            Bitmap photo = ((BitmapDrawable) ((ImageView) taken.findViewById(side[0])).getDrawable()).getBitmap();
            ImageView shown = app.front().findViewById(side[1]);
            // The reopened screen fills its images later, so the check polls with waitFor. It
            // compares only width and height, because the server's copy is not the same Bitmap
            // object.
            assertTrue(app.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == photo.getWidth()
                    && ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight() == photo.getHeight()));
        }
        // With both sides on file, the bottom button leads on to the personal information screen.
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockPersonalInfoActivity);
    }

    @Test
    public void profileFilledAsksForTheVideoWithTheChatServer() throws Exception {
        XmppStub chat = XmppStub.start(0);
        // The app reads the chat port from vchat.port, and the port is the one the stub reports
        // through port().
        System.setProperty("vchat.port", String.valueOf(chat.port()));
        try {
            StubState.User user = StockTradeHelper.login(app);
            // Marking the image upload as finished on the server makes the opening resume past the
            // ID step, at the profile.
            StockTradeHelper.post(user, "stock-open/stock-account/upload-image-end");
            StockTradeHelper.resumeOpening(app);
            // The profile starts with the bottom button disabled. It only enables after the three
            // choices below are made: the limit-time popup's long_btn, the third degree item
            // (index 2) and the first career item (index 0).
            assertFalse(app.front().findViewById(R.id.bottomrel).isEnabled());
            StockTradeHelper.click(app, R.id.limit_time_edit);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.long_btn).performClick();
            StockTradeHelper.click(app, R.id.degree_edit);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            StockTradeHelper.click(app, R.id.career_edit);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            // the video screen is tested in OpeningScreensTest; the flow hands it the chat server to call
            assertEquals(StockVideoActivity.class.getName(), StockTradeHelper.clickStarting(app, R.id.bottomrel).getComponent().getClassName());
            // The controller of the front opening screen holds the video session the server
            // returned, and its host and port must be the stub's.
            StockVideo video = ((StockBaseActivity.StockOpenAccountBaseActivity) app.front()).controller.getVideo();
            assertEquals(XmppStub.host(), video.getHost());
            assertEquals(chat.port(), video.getPort());
        } finally {
            // These run in finally, so a failed assertion neither leaves vchat.port set for later
            // tests in the same JVM nor leaves the stub listening.
            System.clearProperty("vchat.port");
            chat.stop();
        }
    }

    @Test
    public void marketsChosenWithoutSigningLeadToThePasswords() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        // Posting the video verification (id v1) puts the opening at the market choice.
        StockTradeHelper.post(user, "stock-open/stock-account/submit-video-verification", "verificationId", "v1");
        // the certificate service refuses, so the opening skips signing (skipSignDn)
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockOpenAccountActivity);
        ((CheckBox) app.front().findViewById(R.id.szcheck)).setChecked(false);
        // With szcheck cleared and fxcheck not yet ticked, the bottom button is disabled. Ticking
        // fxcheck enables it.
        assertFalse(app.front().findViewById(R.id.bottomrel).isEnabled());
        ((CheckBox) app.front().findViewById(R.id.fxcheck)).setChecked(true);
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockSetPswActivity);
        // The server then records szAccount as "0", because szcheck was left unticked.
        assertEquals("0", StockTradeHelper.post(user, "stock-open/stock-account/get-stock-info").getJSONObject("data")
                .getJSONObject("userData").getString("szAccount"));
    }

    @Test
    public void certificateScreensShowTheRefusal() throws Exception {
        StockTradeHelper.login(app);
        // Both certificate screens get the same password pair. StockCertificateAct submits with
        // rel_insert and the other screen with bottomrel.
        for (Class<?> screen : new Class<?>[]{StockIdentiyAuthenticationActivity.class, StockCertificateAct.class}) {
            app.open(StockTradeHelper.intent(screen));
            app.type(R.id.psw, "246801");
            app.type(R.id.confirmpsw, "246801");
            StockTradeHelper.click(app, screen == StockCertificateAct.class ? R.id.rel_insert : R.id.bottomrel);
            // The refusal shows as a toast, the same screen stays in front, and the stock_password
            // value read back stays empty.
            assertEquals("证书服务不可用", TestApp.toast());
            assertTrue(screen.isInstance(app.front()));
            assertEquals("", StockUtils.getStockValue(RuntimeEnvironment.getApplication(), "stock_password"));
        }
    }

    @Test
    public void tradePasswordMustBeSafeAndConfirmed() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        // Submitting both market accounts as "1" puts the opening at the password screen.
        StockTradeHelper.post(user, "stock-open/stock-account/submit-stock-info", "shAccount", "1", "szAccount", "1");
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockSetPswActivity);
        ((CheckBox) app.front().findViewById(R.id.fxcheck)).setChecked(true);
        // The password 123456 is refused with a toast as soon as it is typed, before any
        // confirmation.
        app.type(R.id.tradepsw, "123456");
        assertEquals("密码不能为123456或6位相同数字", TestApp.toast());
        app.type(R.id.tradepsw, "482915");
        // A confirmation that differs only in the last digit gives the mismatch toast and leaves
        // the button disabled. Retyping it to match lets the submit go on to the depository
        // screen.
        app.type(R.id.tradepswconfirm, "482916");
        assertEquals("两次密码输入不一致", TestApp.toast());
        assertFalse(app.front().findViewById(R.id.bottomrel).isEnabled());
        app.type(R.id.tradepswconfirm, "482915");
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockThreePartiesDepositoryActivity);
    }

    @Test
    public void depositoryTakesTheChosenBankCardAndTheReadContract() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        // The trade password is posted encrypted with RsaEncryptor, and the opening then resumes
        // at the depository screen.
        StockTradeHelper.post(user, "stock-open/stock-account/submit-passwd", "tradePW", RsaEncryptor.encryptRsa("135790"));
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockThreePartiesDepositoryActivity);
        StockTradeHelper.click(app, R.id.changebank);
        assertTrue(app.front() instanceof StockBankChooseActivity);
        // Choosing the first bank in the list returns to the depository screen, which now shows
        // 工商银行.
        StockTradeHelper.clickRow(app, R.id.xlistview, 0);
        assertTrue(TestApp.texts(app.front()).contains("工商银行"));
        // the contract page's agree bar ticks the agreement on return
        StockTradeHelper.click(app, R.id.fxtext);
        assertTrue(app.front() instanceof StockWebViewActivity);
        StockTradeHelper.click(app, R.id.rel_agree);
        assertTrue(((CheckBox) app.front().findViewById(R.id.fxcheck)).isChecked());
        app.type(R.id.psw, "147258");
        // A 23-digit card number is rejected with the format toast, while the 19-digit number
        // typed next passes.
        app.type(R.id.banknumber, "62220202001122334455667");
        StockTradeHelper.click(app, R.id.bottomrel);
        assertEquals("银行卡号格式错误", TestApp.toast());
        app.type(R.id.banknumber, "6222020200112233445");
        app.type(R.id.psw, "147258");
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockRiskevaluationActivity);
    }

    @Test
    public void depositorySubmitFollowsTheCardNumberTypedLast() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        StockTradeHelper.post(user, "stock-open/stock-account/submit-passwd", "tradePW", RsaEncryptor.encryptRsa("135790"));
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockThreePartiesDepositoryActivity);
        StockTradeHelper.click(app, R.id.changebank);
        StockTradeHelper.clickRow(app, R.id.xlistview, 0);
        ((CheckBox) app.front().findViewById(R.id.fxcheck)).setChecked(true);
        app.type(R.id.psw, "147258");
        // a 16-digit card shows as four groups of four
        app.type(R.id.banknumber, "6222020200112233");
        // The field regroups the digits itself, so the text read back contains spaces.
        assertEquals("6222 0202 0011 2233", ((android.widget.EditText) app.front().findViewById(R.id.banknumber)).getText().toString());
        assertTrue(app.front().findViewById(R.id.bottomrel).isEnabled());
        // Clearing the number disables the button again, so the button follows the field's current
        // text rather than the first valid entry.
        app.type(R.id.banknumber, "");
        assertFalse(app.front().findViewById(R.id.bottomrel).isEnabled());
    }

    @Test
    public void riskAnswersGiveTheLevelToConfirm() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        // Posting the bank info puts the opening at the risk evaluation, whose button starts
        // disabled.
        StockTradeHelper.post(user, "stock-open/stock-account/submit-bank-info", "bankId", "icbc", "bankAccount", "6222020200112233445");
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockRiskevaluationActivity);
        assertFalse(app.front().findViewById(R.id.bottomrel).isEnabled());
        // With answer(app, 0) the result screen shows 保守型. Confirming it moves on to the
        // questionnaire screen.
        StockTradeHelper.answer(app, 0);
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockReviewResult);
        assertTrue(TestApp.texts(app.front()).contains("保守型"));
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockQuestionnaireActivity);
    }

    @Test
    public void visitAnswersSubmitTheApplicationAndTheProgressOpensTrading() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        StockTradeHelper.post(user, "stock-open/stock-account/submit-bank-info", "bankId", "icbc", "bankAccount", "6222020200112233445");
        // Also confirming the risk result on the server puts the opening at the questionnaire.
        StockTradeHelper.post(user, "stock-open/stock-account/confirm-risk-assessment-result");
        assertTrue(StockTradeHelper.resumeOpening(app) instanceof StockQuestionnaireActivity);
        // Answering with index 1 is refused with the toast that the opening must be voluntary and
        // the risks known. Index 0 passes to the CIF commit screen.
        StockTradeHelper.answer(app, 1);
        StockTradeHelper.click(app, R.id.bottomrel);
        assertEquals("须本人自愿开户并知晓投资风险", TestApp.toast());
        StockTradeHelper.answer(app, 0);
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockCIFCommit);
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockOpenProgressActivity);
        // The account number the server's schedule reports must show on the progress screen. After
        // the bottom button, it must also prefill the login name on the trading login screen.
        String account = StockTradeHelper.post(user, "stock-open/stock-account/get-schedule").getJSONObject("data").getString("account");
        assertTrue(TestApp.texts(app.front()).contains(account));
        StockTradeHelper.click(app, R.id.bottomrel);
        assertTrue(app.front() instanceof StockLoginActivity);
        assertEquals(account, ((android.widget.EditText) app.front().findViewById(R.id.stock_login_name)).getText().toString());
    }
}
