package com.galrono.firstp2p.maintabs;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.fragment.FundInfoFragment;
import com.galrono.firstp2p.fragment.HomeFragment;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RequestVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs as a guest reaches them: launcher, first-run guide, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuestTabsTest {

    private final TestApp app = new TestApp();

    /** The finance tab holds the pages the site config switches on; the home page offers a login and none is forced. */
    @Test
    public void guestSeesFinanceTabWithHomeLoginCard() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        app.settle(3000);
        assertTrue(app.front() instanceof TabNewMainActivity);
        assertEquals("首页\n普惠\nP2P\n基金\n股票\n保险\n", TestApp.texts(main.findViewById(R.id.stl_finance_tab)));
        HomeFragment home = MainTabs.page(app, main, HomeFragment.class);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.homecardlogin_btn_login).getVisibility());
    }

    /** The fund page asks a guest to log in instead of loading agreements; its button opens the login. */
    @Test
    public void fundPageSendsGuestToLogin() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        FundInfoFragment fund = MainTabs.page(app, main, FundInfoFragment.class);
        fund.getView().findViewById(R.id.fund_btn_login).performClick();
        app.settle(1000);
        assertTrue(app.front() instanceof LoginActivity);
    }

    /**
     * The loan tab shows its title and loads the site's loan page (the stand-in's), whose link takes
     * a guest to the login; the wallet tab shows no wallet to a guest.
     */
    @Test
    public void loanAndWalletTabs() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        main.findViewById(R.id.mainbottom_rela_lendmoney).performClick();
        app.settle(1000);
        View loan = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(TestApp.texts(loan).contains("借款"));
        WebView web = (WebView) loan.findViewById(R.id.lendmoney_wv_content);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("firstp2p.server") + "p2p/page/loan?"));
        main.findViewById(R.id.mainbottom_rela_wallet).performClick();
        app.settle(1000);
        View wallet = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals(0, ((android.view.ViewGroup) wallet.findViewById(R.id.wallet_lin_main)).getChildCount());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestApp.href(TestApp.page(url), "登录"));
        app.settle(1000);
        assertTrue(app.front() instanceof LoginActivity);
    }

    /**
     * Requests answered before the screen handles any answer each get their own outcome: a refused
     * login and check-in their own code and message, the insurance list its goods.
     */
    @Test
    public void requestsAnsweredTogetherKeepTheirOwnOutcome() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        List<String> got = new ArrayList<>();
        send(main, RequestVo.FLAG_P2P, "user/login", got, "account", "13800000000", "password", "wrong999");
        send(main, RequestVo.FLAG_P2P, "activity/get_checked_info", got);
        send(main, RequestVo.FLAG_BX, "/goods/list/wx", got, "channel", "00", "page", "1", "size", "10");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("40001 用户名或密码错误", "1 请先登录", "goods 2"), got);
    }

    /** Sends one request as the screens do, on this thread, its outcome posted to the main looper. */
    private static void send(TabNewMainActivity main, int flag, String url, List<String> got, String... params) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl(url);
        vo.type = flag == RequestVo.FLAG_BX ? "get" : "post";
        vo.flag = flag;
        vo.context = main;
        vo.requestDataMap = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            vo.requestDataMap.put(params[i], params[i + 1]);
        }
        ApiClient.sendRequest(vo, new HttpCallback<String>(main) {
            @Override
            public void onSuccess(String data) {
                got.add("goods " + JSON.parseArray(data).size());
            }

            @Override
            public void onError(String code, String message) {
                got.add(code + " " + message);
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
