/*
 * Covers the bound debit card: a withdrawal, unbinding with an SMS code, the refusal while money
 * is left, changing the card, and the outlet dialog's result. The tests sign in a user with a
 * card, adjust that user's server record through TestApp.server().state (credit, codeFor, find),
 * and then check both the screen and the record. openUnlock is the shared path from settings to
 * the unbind code screen, and it needs a signed-in user with a card.
 */
package com.galrono.firstp2p.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.AuthenticationFinishActivity;
import com.galrono.firstp2p.activity.BanksOutLetsDialogActivity;
import com.galrono.firstp2p.activity.ChangeBankCardActivity;
import com.galrono.firstp2p.activity.SearchBankNameActivity;
import com.galrono.firstp2p.activity.SettingActivity;
import com.galrono.firstp2p.activity.UnlockBankCardActivity;
import com.galrono.firstp2p.activity.WithdrawalsActivity;
import com.galrono.firstp2p.activity.WithdrawalsSuccessActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubState;

/** The bound debit card: withdrawing to it, unbinding it, changing it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private final TestApp app = new TestApp();

    /** A withdrawal the server accepts ends on the success screen with the amount, the balance lower. */
    @Test
    public void withdrawalEndsOnTheSuccessScreen() throws Exception {
        String phone = UserActions.signedInWithCard(app);
        StubState.User user = TestApp.server().state.find(phone);
        // A balance of 500 is credited so the withdrawal of 100 leaves 400, which is what the last
        // assertion expects.
        TestApp.server().state.credit(user, new BigDecimal("500"));
        app.open(WithdrawalsActivity.class);
        app.type(R.id.withdraw_edit_withdrawmoney, "100");
        app.click(R.id.withdraw_btn_ok);
        // Clicking OK only opens a confirmation dialog; the withdrawal is sent from the dialog's
        // button.
        UserActions.clickInDialog(app, R.id.btn_do_withdraw);
        WithdrawalsSuccessActivity done = app.waitFor(WithdrawalsSuccessActivity.class);
        // The typed amount 100 is shown with two decimals and the 元 suffix.
        assertEquals("100.00元", UserActions.text(done, R.id.withdrawsuccess_tv_money));
        // compareTo is used because BigDecimal.equals also compares scale, so 400 and 400.00 would
        // not be equal.
        assertEquals(0, new BigDecimal("400").compareTo(user.remain));
    }

    /** Security in settings, then the unbind link: an SMS code, and the card is gone. */
    @Test
    public void cardIsUnboundWithAnSmsCode() throws Exception {
        String phone = UserActions.signedInWithCard(app);
        UnlockBankCardActivity unlock = openUnlock(phone);
        // The phone is shown in groups of 3, 4 and 4 after +86; for example 13800138000 becomes
        // +86 138 0013 8000.
        assertEquals("+86 " + phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7),
                UserActions.text(unlock, R.id.verify_phone));
        // codeFor reads the SMS code the server issued for this phone when the code screen asked
        // for one.
        app.type(R.id.regist_code, TestApp.server().state.codeFor(phone));
        app.click(R.id.check_verify);
        assertTrue(app.waitFor(unlock::isFinishing));
        assertEquals("", TestApp.server().state.find(phone).bankNo);
        // The screen directly below the code screen in app.screens, the card's security screen,
        // must also be finishing.
        assertTrue(app.screens.get(app.screens.indexOf(unlock) - 1).isFinishing());
    }

    /** The card stays while the account holds money: the server's reason is shown, the screen stays. */
    @Test
    public void cardIsNotUnboundWhileMoneyIsLeft() throws Exception {
        String phone = UserActions.signedInWithCard(app);
        // Crediting just 1 makes the total assets non-zero, which is enough for the server to
        // refuse the unbind.
        TestApp.server().state.credit(TestApp.server().state.find(phone), new BigDecimal("1"));
        UnlockBankCardActivity unlock = openUnlock(phone);
        app.type(R.id.regist_code, TestApp.server().state.codeFor(phone));
        // Clearing ShadowToast first means the wait below only ends on the toast produced by this
        // click.
        ShadowToast.reset();
        app.click(R.id.check_verify);
        app.waitFor(() -> TestApp.toast() != null);
        assertEquals("只有在您总资产为0时才可以解绑银行卡", TestApp.toast());
        // The card number is still the one signedInWithCard bound, so the server changed nothing.
        assertEquals("6222020200112233445", TestApp.server().state.find(phone).bankNo);
        assertTrue(!unlock.isFinishing());
    }

    /** A new card: the bank from the bank list, the number, the agreement; the server keeps both. */
    @Test
    public void cardIsChangedToAnotherBank() throws Exception {
        String phone = UserActions.signedInWithCard(app);
        ChangeBankCardActivity change = (ChangeBankCardActivity) app.open(ChangeBankCardActivity.class);
        assertEquals("张三", UserActions.text(change, R.id.changebankcard_tv_name));
        // The ID number is masked with 14 asterisks between its first two and last two characters.
        assertEquals("11**************2X", UserActions.text(change, R.id.changebankcard_tv_idno));
        app.click(R.id.changebankcard_lin_bankname);
        app.waitFor(SearchBankNameActivity.class);
        ListView banks = app.front().findViewById(R.id.search_lv_city);
        // The bank list is filled after loading, so the search text is only typed once rows exist.
        app.waitFor(() -> banks.getChildCount() > 0);
        app.type(R.id.srarch_edit_find, "招商");
        // Typing filters the list; the settle lets the filter apply before the first row is taken
        // as the match.
        app.settle(500);
        banks.getChildAt(0).performClick();
        app.settle(1000);
        // After the pick, the bank name is shown after a label and two spaces.
        assertEquals("借记卡所属银行  招商银行", UserActions.text(change, R.id.changebankcard_tv_bankname));
        app.type(R.id.changebankcard_edit_bankno, "6225880011223344");
        ((CheckBox) change.findViewById(R.id.changebankcard_cb_agree)).setChecked(true);
        UserActions.clickAgain(app, R.id.changebankcard_lin_submit);
        assertTrue(app.waitFor(change::isFinishing));
        assertEquals("更换成功", TestApp.toast());
        assertEquals("招商银行", TestApp.server().state.find(phone).bank);
        assertEquals("6225880011223344", TestApp.server().state.find(phone).bankNo);
    }

    /** The bank-outlet dialog hands the typed outlet back to its caller; cancel hands nothing. */
    @Test
    public void outletDialogReturnsTheTypedOutlet() throws Exception {
        Activity dialog = app.open(BanksOutLetsDialogActivity.class);
        // The outlet is typed with spaces at both ends; the result extra holds it trimmed.
        app.type(R.id.bank_outlets_edit, " 北京分行中关村支行 ");
        dialog.findViewById(R.id.confirmation_text).performClick();
        // The result code and intent are read from the shadow, because a finishing activity
        // delivers no result to a caller in this test.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("北京分行中关村支行", shadowOf(dialog).getResultIntent().getStringExtra("bank_outlets"));
        Activity again = app.open(BanksOutLetsDialogActivity.class);
        again.findViewById(R.id.cancel_text).performClick();
        // Cancel finishes the dialog with RESULT_CANCELED and no outlet.
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** Settings' security row, the unbind link in its notice, the confirm dialog: the code screen. */
    private UnlockBankCardActivity openUnlock(String phone) throws Exception {
        app.open(SettingActivity.class);
        app.click(R.id.ll_security_authen);
        AuthenticationFinishActivity info = app.waitFor(AuthenticationFinishActivity.class);
        TextView link = info.findViewById(R.id.tv_unlock_card);
        // The unbind notice becomes Spanned only once its link is set, so the code waits for that
        // before reading spans.
        app.waitFor(() -> link.getText() instanceof Spanned);
        Spanned text = (Spanned) link.getText();
        // The link is a ClickableSpan inside the text, not a separate view, so the first span's
        // onClick is called directly with the text view.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        // The link opens a confirmation dialog; its OK button leads to the code screen that is
        // returned.
        UserActions.clickInDialog(app, R.id.dv_btn_ok);
        return app.waitFor(UnlockBankCardActivity.class);
    }
}
