/*
 * Walks the card-verification screens a fund account needs. Each test starts from a logged-in stub
 * user and reaches the verification list through PayHelper.registerFund. The fast-pay path binds a
 * card, then reruns registration to reach account opening. The small-remittance and transfer paths
 * are driven screen by screen with typed card numbers, and the server state supplies the expected
 * remittance amount.
 */
package com.galrono.firstp2p.pay;

import com.galrono.firstp2p.TestApp;
import com.melnetec.plugin.R.id;
import com.melnetec.plugin.activity.FundOpenAccountActivity;
import com.melnetec.plugin.verify.activity.CardAuthActivity;
import com.melnetec.plugin.verify.activity.FastPayResultActivity;
import com.melnetec.plugin.verify.activity.FillAmountActivity;
import com.melnetec.plugin.verify.activity.PhotoVerifyActivity;
import com.melnetec.plugin.verify.activity.TransferValidateActivity;
import com.melnetec.plugin.verify.activity.TransferValidateTipActivity;
import com.melnetec.plugin.verify.activity.UploadPhotoActivity;
import com.melnetec.plugin.verify.activity.VerifyActivity;
import com.melnetec.plugin.verify.activity.VoicePayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A fund account needs a verified card: the ways to verify one, then the account opened on it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    private final TestApp app = new TestApp();

    @Test
    public void fastPayVerificationBindsTheCardAndTheFundAccountOpensOnIt() throws Exception {
        // Only this test sets the pay password before registering.
        StubState.User user = PayHelper.login(app);
        PayHelper.payPassword(app, user);
        PayHelper.registerFund(app, user, null);
        assertTrue(app.front() instanceof VerifyActivity);
        // All three methods start unverified for a new user.
        assertTrue(texts(app.front()), texts(app.front()).contains("快捷支付验证\n未验证\n推荐\n小额打款验证\n未验证\n转账验证\n未验证"));
        app.front().finish();
        assertTrue(PayHelper.fastPayCard(app, user) instanceof FastPayResultActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("快捷支付认证成功"));
        app.click(id.finish_button);

        // Results collects the codes that account opening reports back. The first registration
        // passed null because it was expected to stop at the list.
        PayHelper.Results results = new PayHelper.Results();
        PayHelper.registerFund(app, user, results);
        assertTrue(app.front() instanceof FundOpenAccountActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("中国工商银行尾号5678"));
        app.click(id.next);
        // Opening the account must produce exactly one report, with code 0.
        assertEquals(Collections.singletonList(0), results.codes);
    }

    @Test
    public void smallRemitNeedsTheRemittedAmountThenAPhoto() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.registerFund(app, user, null);
        assertTrue(app.tap("小额打款验证") instanceof CardAuthActivity);
        app.type(id.editText, "6217000112345678");
        app.click(id.next);
        assertTrue(app.tap("确认无误") instanceof FillAmountActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("已向中国建设银行尾号5678的银行卡打入一笔小额资金"));
        // The expected amount in fen comes from the server state's code for the card. The digits
        // after its first four are parsed, taken mod 99 and increased by one, so the result is
        // always 1 to 99.
        int fen = Integer.parseInt(TestApp.server().state.codeFor("6217000112345678").substring(4)) % 99 + 1;
        // First a wrong amount: fen % 99 + 1 is fen + 1 below 99 and wraps 99 to 1, so it never
        // equals fen. For example, fen 5 types 0.06 and fen 99 types 0.01.
        app.type(id.amount_edit, String.format("0.%02d", fen % 99 + 1));
        app.click(id.next_btn);
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("输入错误，还可以输入2次"));
        app.tap("我知道了");
        // The right amount, for example fen 5 typed as 0.05, after the wrong one has used up one
        // attempt.
        app.type(id.amount_edit, String.format("0.%02d", fen));
        app.click(id.next_btn);
        assertTrue(app.front() instanceof UploadPhotoActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("(尾号5678)"));
        // the photo screen opens; this host has no camera to take one
        assertTrue(app.click(id.photo_button) instanceof PhotoVerifyActivity);
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("拍摄银行卡"));
    }

    @Test
    public void transferAndVoiceVerificationTellTheUserWhatToDo() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.registerFund(app, user, null);
        assertTrue(app.tap("转账验证") instanceof TransferValidateActivity);
        app.type(id.editText, "6222020112345678");
        app.click(id.next);
        assertTrue(app.tap("确认无误") instanceof TransferValidateTipActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("中国工商银行 尾号5678\n0.01元\n支付服务有限公司"));
        app.front().finish();
        // Gives the verification list 1000 ms to settle before row 3 is opened.
        app.settle(1000);
        assertTrue(PayHelper.row(app, id.listView, 3) instanceof VoicePayResultActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("请按提示输入卡号及验证金额0.01元"));
    }

    @Test
    public void aPendingTransferOpenedFromTheListStillLeadsToTheBankApp() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.registerFund(app, user, null);
        app.tap("转账验证");
        app.type(id.editText, "6222020112345678");
        app.click(id.next);
        app.tap("确认无误");
        app.front().finish();
        app.settle(1000);
        // With a transfer already started, this method opens straight to the tip screen and skips
        // card entry.
        assertTrue(app.tap("转账验证") instanceof TransferValidateTipActivity);
        app.click(id.auto_bank);
        // Reaching the bank app from here ends in this toast on the test host.
        assertEquals("该设备不支持", TestApp.toast());
    }
}
