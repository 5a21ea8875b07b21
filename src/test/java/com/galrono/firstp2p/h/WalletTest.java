package com.galrono.firstp2p.h;

import android.webkit.WebView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.ixtefen.plugin.R.id;
import com.ixtefen.plugin.activity.CaptureActivity;
import com.ixtefen.plugin.activity.WXWalletCardManageActivity;
import com.ixtefen.plugin.activity.WXWalletMoreActivity;
import com.ixtefen.plugin.activity.WXWalletTradeDetailActivity;
import com.ixtefen.plugin.activity.WXWalletTradeRecordActivity;
import com.ixtefen.plugin.activity.WalletWebAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet tab after a recharge: its card, its trade records and their detail, more apps, a web app and its scan link. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final TestApp app = new TestApp();

    @Test
    public void walletShowsTheCardAndTheRechargeAndOpensItsApps() throws Exception {
        StubState.User user = PartH.login(app);
        PartH.firstRecharge(app, user, "100");
        app.click(com.melnetec.plugin.R.id.back_button);
        app.click(R.id.mainbottom_rela_wallet);

        assertTrue(PartH.tap(app, "银行卡") instanceof WXWalletCardManageActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("招商银行\n借记卡\n**** **** **** 5678"));
        app.front().finish();
        assertTrue(PartH.tap(app, "交易记录") instanceof WXWalletTradeRecordActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("充值\n100.00元"));
        assertTrue(PartH.tap(app, "充值") instanceof WXWalletTradeDetailActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("交易金额\n100.00\n交易状态\n成功"));
        app.front().finish();
        app.front().finish();

        // the top grid's last tile opens the apps that don't fit
        assertTrue(PartH.row(app, id.mygridview_top, 1) instanceof WXWalletMoreActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("手机充值\n扫码付款"));
        assertTrue(PartH.tap(app, "扫码付款") instanceof WalletWebAppActivity);
        WebView web = app.front().findViewById(id.web_view);
        assertEquals("http://127.0.0.1:18080/ixtefen/apps/scan.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "qrcode://scan");
        app.settle(3000);
        assertTrue(app.front() instanceof CaptureActivity);
    }
}
