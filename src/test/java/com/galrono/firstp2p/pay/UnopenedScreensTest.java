/*
 * Drives three pay plug-in screens by building their intents by hand, then checks what they show,
 * what a tap does and what they hand back. Each test opens its screen through a fresh TestApp,
 * reads the visible text with texts, and reads results through the activity's shadow.
 */
package com.galrono.firstp2p.pay;

import android.app.Activity;
import android.content.Intent;

import com.galrono.firstp2p.TestApp;
import com.melnetec.plugin.activity.ChooseBankActivity;
import com.melnetec.plugin.activity.EscrowChooseBankActivity;
import com.melnetec.plugin.activity.OpenAccountActivity;
import com.melnetec.plugin.model.Bank;
import com.melnetec.plugin.model.BanksSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay plug-in's bank pickers and account opening, which nothing in the app or the plug-ins
 * opens (their starting code is not in the tree): opened directly with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    private final TestApp app = new TestApp();

    /**
     * Builds a Bank whose limit is a string in fen. For example, 500000 is shown by the picker as
     * 5000元 and 5000000 as 5万, as the first test asserts.
     */
    private static Bank bank(String name, String code, String limitFen) {
        Bank bank = new Bank();
        bank.setBankName(name);
        bank.setBankCode(code);
        bank.setLimit(limitFen);
        return bank;
    }

    @Test
    public void bankPickerRefusesABankUnderTheAmountAndReturnsThePickedOne() throws Exception {
        BanksSupport banks = new BanksSupport();
        banks.banks.add(bank("中国工商银行", "ICBC", "500000"));
        banks.banks.add(bank("招商银行", "CMB", "5000000"));
        // The amount 1000000 lies between the two limits, so the first bank must be refused and
        // the second accepted.
        Activity picker = app.open(new Intent(RuntimeEnvironment.getApplication(), ChooseBankActivity.class)
                .putExtra("banks", banks).putExtra("amount", "1000000").putExtra("isNeedLimit", true));
        assertTrue(texts(app.front()), texts(app.front()).contains("中国工商银行\n单笔限额\n5000元\n招商银行\n单笔限额\n5万"));
        app.tap("中国工商银行");
        assertFalse(picker.isFinishing());
        assertTrue(TestApp.toast(), TestApp.toast().contains("超出该卡限额"));
        app.tap("招商银行");
        assertTrue(picker.isFinishing());
        // The code set as CMB comes back lowercased as cmb.
        assertEquals("cmb", shadowOf(picker).getResultIntent().getStringExtra("bankCode"));
    }

    @Test
    public void escrowBankPickerLoadsTheBanksAndReturnsThePickedOne() throws Exception {
        Activity picker = app.open(new Intent(RuntimeEnvironment.getApplication(), EscrowChooseBankActivity.class)
                .putExtra("merchantId", "M100001"));
        assertTrue(texts(app.front()), texts(app.front()).contains("中国工商银行\n中国建设银行"));
        app.tap("中国建设银行");
        // 1121 is the result code this picker is expected to set. The bank code comes back
        // uppercase here, unlike in the other picker.
        assertEquals(1121, shadowOf(picker).getResultCode());
        assertEquals("CCB", shadowOf(picker).getResultIntent().getStringExtra("bankCode"));
    }

    @Test
    public void accountOpeningAsksBeforeTheUserGivesUp() throws Exception {
        Activity open = app.open(OpenAccountActivity.class);
        // Back alone must not close the screen; only confirming the dialog finishes it.
        open.onBackPressed();
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("确定放弃开户吗？"));
        app.tap("确定");
        assertTrue(open.isFinishing());
    }
}
