/*
 * Drives the account screens end to end under Robolectric. Each test opens a screen through its
 * TestApp, types and clicks with TestApp and UserActions helpers, and waits for the next activity.
 * It then checks both the views and the user record kept in TestApp.server().state, keyed by phone
 * number. Most tests begin with UserActions.signedIn or signedInWithCard, so the server record and
 * the app's login exist before any screen opens. The sign-in service test talks to
 * AuthorizeService through Messengers instead, and hands the service's follow-up start intent back
 * to it by hand.
 */
package com.galrono.firstp2p.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.AboutActivity;
import com.galrono.firstp2p.activity.AuthenSuccessActivity;
import com.galrono.firstp2p.activity.AuthenticationActivity;
import com.galrono.firstp2p.activity.AuthorizeActivityWithUnlogin;
import com.galrono.firstp2p.activity.BindBankCardActivity;
import com.galrono.firstp2p.activity.EmailChangeActivity;
import com.galrono.firstp2p.activity.EmailSettingActivity;
import com.galrono.firstp2p.activity.EmailWatchingActivity;
import com.galrono.firstp2p.activity.PaySettingActivity;
import com.galrono.firstp2p.activity.SettingActivity;
import com.galrono.firstp2p.activity.SmsSettingActivity;
import com.galrono.firstp2p.service.AuthorizeService;
import com.galrono.firstp2p.util.AuthUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The account's screens: about, identity, pay password, e-mail, SMS, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test gets its own
     * TestApp and the screens it tracks.
     */
    private final TestApp app = new TestApp();

    /** Settings' "about": the app's name and version; the agreement opens in the web view. */
    @Test
    public void aboutShowsTheAppAndItsAgreement() throws Exception {
        app.open(SettingActivity.class);
        // The about row opens AboutActivity; waitFor returns that activity once it is in front, so
        // its views can be read directly.
        app.click(R.id.ll_settting_aboutus);
        AboutActivity about = app.waitFor(AboutActivity.class);
        assertEquals("关于网信理财", UserActions.text(about, R.id.titleText));
        assertTrue(UserActions.text(about, R.id.version_tv).startsWith("当前版本"));
        app.click(R.id.about_agreement);
        // The agreement screen is matched by its simple class name, because its class is not
        // imported here.
        Activity page = app.front();
        assertEquals("WebViewActivity", page.getClass().getSimpleName());
        // The port check shows the agreement URL points at TestApp.server(); Uri.parse separates
        // the port from the rest of the address.
        assertEquals(TestApp.server().port(), Uri.parse(page.getIntent().getStringExtra("url")).getPort());
        assertTrue(page.getIntent().getStringExtra("url").endsWith("p2p/help/user_agreement"));
    }

    /** Settings' security row for a user without identity: the form, then the success screen, then the card, bound on the platform's page. */
    @Test
    public void identityIsVerifiedThenTheCardIsNext() throws Exception {
        // signedIn returns the phone number, which is the key for finding this user's record on
        // the server.
        String phone = UserActions.signedIn(app);
        app.open(SettingActivity.class);
        app.click(R.id.ll_security_authen);
        app.waitFor(AuthenticationActivity.class);
        app.type(R.id.authentication_person_name, "李四");
        app.type(R.id.authentication_person_id, "11010519491231002X");
        // The whole layout acts as the submit button; the ID typed above must then appear in the
        // server record, as the next assertion checks.
        app.click(R.id.authentication_layout);
        app.waitFor(AuthenSuccessActivity.class);
        assertEquals("11010519491231002X", TestApp.server().state.find(phone).idno);
        app.click(R.id.btn_bind_card);
        // the card page's form, once sent, leads to a link the app intercepts
        BindBankCardActivity bind = app.waitFor(BindBankCardActivity.class);
        WebView web = bind.findViewById(R.id.bindbank_mwv_content);
        // The bank page's form is sent through TestApp's page and form helpers, with bank_id 4 and
        // the card number, rather than through the WebView. The text of the page that comes back
        // is kept in done.
        String done = TestApp.page(TestApp.form(TestApp.page(bind), "bankcard", "bank_id", "4", "bankcard", "6225880112345678"));
        // The link labelled 完成 in that reply is passed to the WebView's client as if it had been
        // tapped; the app's shouldOverrideUrlLoading is where the screen learns the binding is
        // done.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestApp.href(done, "完成"));
        // The three seconds give the app time to act on the intercepted link before the finish and
        // AuthUtil's bound state are checked.
        app.settle(3000);
        assertTrue(bind.isFinishing());
        assertTrue(AuthUtil.isBankBound());
    }

    /** Settings' pay password: no password yet offers "set", which hands the server's sign to the pay plug-in. */
    @Test
    public void payPasswordIsSetThroughThePayPlugin() throws Exception {
        // A user with a card is used, and with no pay password yet the screen offers set and hides
        // modify.
        String phone = UserActions.signedInWithCard(app);
        app.open(SettingActivity.class);
        app.click(R.id.ll_setting_transaction_password);
        PaySettingActivity pay = app.waitFor(PaySettingActivity.class);
        // The settle lets the screen get the password state from the server; before that, the two
        // rows' visibility may not be final.
        app.settle(1000);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.paysetting_lin_setpwd).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.paysetting_lin_modifypwd).getVisibility());
        app.click(R.id.paysetting_lin_setpwd);
        // After the click, the plug-in's screen is whatever activity ends up on top of pay, so the
        // wait is on the front changing.
        app.waitFor(() -> app.front() != pay);
        // the plug-in's loading screen, which moves on to its own password screens
        Bundle data = app.screens.get(app.screens.indexOf(pay) + 1).getIntent().getBundleExtra("data");
        // The activity opened right after pay in app.screens carries the plug-in's bundle. Its
        // user id is U followed by the server's uid, so uid 7 gives U7; the sign is only checked
        // for presence.
        assertEquals("M100001", data.getString("key_merchant_id"));
        assertEquals("U" + TestApp.server().state.find(phone).uid, data.getString("key_user_id"));
        assertNotNull(data.getString("sign"));
    }

    /** Setting an e-mail: an address the server refuses is shown, a right one is kept. */
    @Test
    public void emailIsSet() throws Exception {
        String phone = UserActions.signedIn(app);
        Activity screen = app.open(EmailSettingActivity.class);
        // An address with no @ is refused with the toast asserted next, which is read at once with
        // no wait.
        app.type(R.id.emailsetting_edit_email, "zhang.example.com");
        app.click(R.id.emailsetting_btn_ok);
        assertEquals("请输入正确的邮箱地址", TestApp.toast());
        app.type(R.id.emailsetting_edit_email, "zhang@example.com");
        // Clearing ShadowToast makes the later toast check read the success message, not the
        // earlier refusal.
        ShadowToast.reset();
        UserActions.clickAgain(app, R.id.emailsetting_btn_ok);
        // waitFor with a condition returns true once the condition holds, so the assertion passes
        // only when the screen finishes.
        assertTrue(app.waitFor(screen::isFinishing));
        assertEquals("设置成功", TestApp.toast());
        assertEquals("zhang@example.com", TestApp.server().state.find(phone).email);
    }

    /** The e-mail shown, then changed with the login password (a wrong one refused); both screens close. */
    @Test
    public void emailIsChangedWithTheLoginPassword() throws Exception {
        String phone = TestApp.newUser();
        // The e-mail is written straight into the server record before login, so the app reads it
        // from the server rather than from anything typed here.
        TestApp.server().state.find(phone).email = "old@example.com";
        app.login(phone, "abc12345");
        // Login leads to GesturePWActivity; finishing it makes way for the e-mail screens opened
        // next.
        app.waitFor(com.galrono.firstp2p.activity.GesturePWActivity.class).finish();
        Activity watching = app.open(EmailWatchingActivity.class);
        assertEquals("old@example.com", UserActions.text(watching, R.id.emailwatching_tv_email));
        app.click(R.id.emailwatching_btn_changeemail);
        Activity change = app.waitFor(EmailChangeActivity.class);
        app.type(R.id.emailchange_edit_pwd, "wrong123");
        app.type(R.id.emailchange_edit_newemail, "new@example.com");
        // A wrong login password with a valid new address is refused with the toast; the right
        // password on the second try is what lets the change through.
        app.click(R.id.emailchange_btn_ok);
        assertEquals("登录密码错误", TestApp.toast());
        app.type(R.id.emailchange_edit_pwd, "abc12345");
        UserActions.clickAgain(app, R.id.emailchange_btn_ok);
        assertTrue(app.waitFor(change::isFinishing));
        // A successful change closes the watching screen underneath as well as the change screen.
        assertTrue(watching.isFinishing());
        assertEquals("new@example.com", TestApp.server().state.find(phone).email);
    }

    /** SMS settings: each message's switch as the server keeps it, and a change saved. */
    @Test
    public void smsChoicesAreSavedAndShownAgain() throws Exception {
        UserActions.signedIn(app);
        Activity sms = app.open(SmsSettingActivity.class);
        ViewGroup options = sms.findViewById(R.id.smssetting_lin_options);
        assertEquals(View.VISIBLE, sms.findViewById(R.id.smssetting_lin_content).getVisibility());
        // The server's SMS options build three rows, and the third is the one shown as off at
        // first.
        assertEquals(3, options.getChildCount());
        assertEquals("活动推荐", ((TextView) options.getChildAt(2).findViewById(R.id.item_sms_setting_title)).getText());
        assertTrue(isOn(options.getChildAt(0)));
        assertTrue(!isOn(options.getChildAt(2)));
        // Tapping the third row's switch turns it on; the save button then sends all switches and
        // closes the screen.
        UserActions.tap(app, options.getChildAt(2).findViewById(R.id.item_sms_setting_switch));
        sms.findViewById(R.id.smssetting_btn_save).performClick();
        assertTrue(app.waitFor(sms::isFinishing));
        // A fresh screen reads the choices from the server again, so the third switch being on
        // shows the change was saved there.
        Activity again = app.open(SmsSettingActivity.class);
        assertTrue(isOn(((ViewGroup) again.findViewById(R.id.smssetting_lin_options)).getChildAt(2)));
    }

    /**
     * A third-party app asks the sign-in service: the user logs in on the authorize screen, which
     * shows the app and what it may read, and the app gets a token.
     */
    @Test
    public void thirdPartyAppGetsATokenAfterLogin() throws Exception {
        String phone = TestApp.newUser();
        // The result is unused; the call only makes sure the server exists before the service
        // sends requests.
        TestApp.server();
        List<Bundle> replies = new ArrayList<>();
        AuthorizeService service = Robolectric.buildService(AuthorizeService.class).create().get();
        // The binder from onBind is wrapped in a Messenger, so send delivers the request to the
        // service's handler.
        Messenger toService = new Messenger(service.onBind(new Intent()));
        Message ask = Message.obtain(null, 1);
        Bundle request = new Bundle();
        request.putString("client_id", "demo_app");
        request.putString("app_secret", "demo_secret");
        request.putString("bundle_id", "com.example.demo");
        ask.setData(request);
        // Replies arrive on a Handler on the main looper, so they are only added to replies when
        // that looper is run, for example by settle.
        ask.replyTo = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(m.getData())));
        toService.send(ask);
        // The settle lets the service handle the request and start the authorize screen.
        app.settle(200);
        AuthorizeActivityWithUnlogin screen = app.waitFor(AuthorizeActivityWithUnlogin.class);
        // The app name is filled in after a request, so the assertions wait until the text is no
        // longer empty.
        app.waitFor(() -> !UserActions.text(screen, R.id.authorize_appname).isEmpty());
        assertEquals("示例应用", UserActions.text(screen, R.id.authorize_appname));
        // Three rows in the list: one for each scope the app may read.
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.layout_authorize_list)).getChildCount());
        app.type(R.id.username, phone);
        app.type(R.id.password, "abc12345");
        screen.findViewById(R.id.login_button).performClick();
        assertTrue(app.waitFor(screen::isFinishing));
        // Once the screen closes, the app starts AuthorizeService again with an intent.
        // Robolectric only records that intent, so the test fetches it and hands it to
        // onStartCommand itself.
        Intent toServiceAgain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(toServiceAgain, 0, 1);
        app.settle(200);
        // The reply handled on the main looper after the settle carries an error_code of 1 and a
        // non-null access token.
        assertEquals(1, replies.get(0).getInt("error_code"));
        assertNotNull(replies.get(0).getString("access_token"));
    }

    /**
     * A switch counts as on when its slide view has moved right of its start position
     * (translationX above 0); 0 or a negative value means off.
     */
    private static boolean isOn(View row) {
        return row.findViewById(R.id.slide_view).getTranslationX() > 0;
    }
}
