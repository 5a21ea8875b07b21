/*
 * Shared flows for the pay tests, built on `TestApp` and the pay plug-in's screens. `login` edits
 * a fresh user in the server state and logs in. `recharge`, `firstRecharge`, `payPassword`,
 * `registerFund` and `fastPayCard` then bring that user to a known pay state. `PASSWD` is the pay
 * password every flow sets and types. `keys`, `row`, `link` and `go` each perform one input,
 * settle for 3000, and return the screen in front. `dialog` reads the newest showing dialog, and
 * `Results` records the result codes the plug-in sends back.
 */
package com.galrono.firstp2p.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.RechargeActivity;
import com.melnetec.plugin.R.id;
import com.melnetec.plugin.utils.MelnetecInterface;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubState;

import static org.robolectric.Shadows.shadowOf;

/**
 * The pay tests' helpers: a verified user logged in as the app does it, the plug-ins' flows that
 * later tests start from (a pay password, a card bound by a recharge or by fast-pay verification),
 * the plug-ins' keyboard, lists, links and results, and the texts in dialogs.
 */
final class PayHelper {

    /**
     * Six digits, each one typed by `keys` through the plug-in key whose id is named with that
     * digit.
     */
    static final String PASSWD = "135790";

    private PayHelper() {
    }

    /** A receiver that keeps the result codes a plug-in sends back to its caller. */
    static final class Results extends ResultReceiver {
        /**
         * Codes are appended in the order they arrive, so tests can compare the whole list, for
         * example a single 0.
         */
        final List<Integer> codes = new ArrayList<>();

        Results() {
            // With a null handler, `onReceiveResult` runs directly on the thread that sends the
            // result.
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
        }
    }

    /** A new user of the stand-in, identity verified and a card bound on the platform, logged in. */
    static StubState.User login(TestApp app) throws Exception {
        // The user object is edited in place in the server state before login, so the name, id
        // number and card set here belong to that account.
        StubState.User user = TestApp.server().state.find(TestApp.newUser());
        user.name = "张三";
        user.idno = "11010519491231002X";
        user.bank = "招商银行";
        user.bankNo = "6225880112345678";
        // `login` returns the screen that follows. The gesture screen is skipped only if it is the
        // one returned.
        if (app.login(user.mobile, "abc12345") instanceof GesturePWActivity) {
            app.click(R.id.tv_navRight);
        }
        return user;
    }

    /** A recharge of the amount started on the platform's recharge screen; the pay plug-in's screen that follows. */
    static Activity recharge(TestApp app, String yuan) throws Exception {
        app.open(RechargeActivity.class);
        app.type(R.id.rechargenew_edit_rechargemoney, yuan);
        // Returns the screen opened by the next-step button, the plug-in's first pay screen.
        return app.click(R.id.rechargenew_btn_nextstep);
    }

    /** A first recharge: the pay password set, checked again, then a new card bound with the SMS code; the result screen. */
    static Activity firstRecharge(TestApp app, StubState.User user, String yuan) throws Exception {
        recharge(app, yuan);
        // The password is typed twice, to set it and to confirm it, and `confirm_next_btn` is then
        // tapped. The third `keys` call types it once more to pay.
        keys(app, PASSWD);
        keys(app, PASSWD);
        app.click(id.confirm_next_btn);
        keys(app, PASSWD);
        app.type(id.editText, "6225880112345678");
        app.click(id.next);
        // The SMS code is taken from the server state for the user's phone, so it always matches
        // what was issued.
        app.type(id.edit_code, TestApp.server().state.codeFor(user.mobile));
        return app.click(id.pay_btn);
    }

    /** The user sets a first pay password on the plug-in's screen, opened as the pay flow opens it. */
    static void payPassword(TestApp app, StubState.User user) throws Exception {
        com.melnetec.plugin.model.PayGateModel gate = new com.melnetec.plugin.model.PayGateModel();
        gate.merchantId = "M100001";
        gate.userId = user.uid;
        // The gate model is marked as having no pay password yet, and `need_old_pw` is false, so
        // the screen asks for a new password twice.
        gate.payPasswdSet = "0";
        app.open(new Intent(app.front(), com.melnetec.plugin.activity.InputPasswdActivity.class)
                .putExtra("need_old_pw", false).putExtra("data", gate));
        keys(app, PASSWD);
        keys(app, PASSWD);
        app.click(id.confirm_next_btn);
    }

    /** The fund account opening, as the platform's fund agreement screen hands it to the pay plug-in. */
    static void registerFund(TestApp app, StubState.User user, ResultReceiver results) throws Exception {
        Bundle b = new Bundle();
        b.putString("merchantId", "M100001");
        b.putString("fundMerchantId", "F100001");
        b.putString("userId", user.uid);
        b.putString("realName", user.name);
        b.putString("cardNo", user.idno);
        b.putString("certType", "0");
        b.putString("mobileNo", user.mobile);
        b.putString("sign", "s");
        // `results` may be null; `fastPayCard` passes null because it reads the outcome from the
        // screens instead.
        MelnetecInterface.registerFund(app.front(), b, results);
        app.settle(3000);
    }

    /** A card bound by fast-pay verification, the way the fund opening asks a user without a card; the result screen. */
    static Activity fastPayCard(TestApp app, StubState.User user) throws Exception {
        // The fund opening is started without a receiver; the flow then taps the fast-pay
        // verification choice on the screen it opens.
        registerFund(app, user, null);
        app.tap("快捷支付验证");
        app.type(id.editText, "6222020112345678");
        app.type(id.unbinded_phoneText, user.mobile);
        app.click(id.next);
        app.type(id.edit_code, TestApp.server().state.codeFor(user.mobile));
        // The second `next` submits the SMS code, and the screen it leads to is returned.
        return app.click(id.next);
    }

    /** Types digits on the plug-in's own keyboard of the screen in front, then lets the app run. */
    static Activity keys(TestApp app, String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            // Each key id is looked up by name at runtime in the front screen's package, because
            // the plug-in's keyboard is reached by name, not by a constant.
            int key = app.front().getResources().getIdentifier("up_keyboard_" + c, "id", app.front().getPackageName());
            app.front().findViewById(key).performClick();
        }
        app.settle(3000);
        return app.front();
    }

    /** Taps the list's row at the position (laid out or not), then lets the app run. */
    static Activity row(TestApp app, int listId, int position) throws Exception {
        AdapterView<?> list = app.front().findViewById(listId);
        // A row view is built with `getView(position, null, list)`, so rows that were never laid
        // out can still be clicked. The row id comes from the adapter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        app.settle(3000);
        return app.front();
    }

    /** Follows the link in the text view, then lets the app run. */
    static Activity link(TestApp app, int textId) throws Exception {
        // Only the first `ClickableSpan` in the text is clicked; a text with no span throws
        // ArrayIndexOutOfBoundsException.
        TextView view = app.front().findViewById(textId);
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
        app.settle(3000);
        return app.front();
    }

    /** Hands the address to the web view's client, as a tap on a link (or a form sent) does, then lets the app run. */
    static Activity go(TestApp app, WebView web, String url) throws Exception {
        // The client's `shouldOverrideUrlLoading` is called directly and its return value is
        // ignored. `frontOrNull` is returned, so the caller may get null where the other helpers
        // return `front()`.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        app.settle(3000);
        return app.frontOrNull();
    }

    /** The texts of the dialog showing, or "" when none is. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest dialog is checked, so a dismissed dialog yields "" even if an older one
        // is still showing.
        return dialog != null && dialog.isShowing() ? TestApp.texts(dialog.getWindow().getDecorView()) : "";
    }
}
