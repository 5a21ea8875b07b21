/*
 * Wallet tab that embeds a view built by an external wallet plugin inside mainLayout. The root
 * view is inflated once and reused by onCreateView. On each resume, if no wallet view exists and
 * the user is logged in, cached wallet data shows the view at once. Without cached data, a
 * passport request runs first, and PassportCallback caches the reply and then shows the view.
 * walletView marks that the view was added. WalletLogoutReceiver clears it and mainLayout's
 * children on logout, so the next resume builds the view again.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.WalletRedDotUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.WalletVo;
import com.ixtefen.plugin.utils.IxteFenInterface;

import java.util.HashMap;

/**
 * 优储Fragment
 */
public class WalletFragment extends BaseFragment {

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -----------2).支付中心---------//
        if (rootView == null) {
            // Guarded so that inflation and broadcast registration happen once per instance.
            rootView = getLayoutInflater(savedInstanceState).inflate(R.layout.maintab_walletfragment, null);
            initMainLayout();
            initListeners();
            getBaseActivity().addBroadcastAction("com.galrono.firstp2p.logout");
            // broadcastCallBack is created at construction, so it is non-null when registered
            // here.
            getBaseActivity().addReceiveBroadcastCallBack(broadcastCallBack);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The reused root view must leave its old parent before it is returned again.
        ViewGroup viewParent = (ViewGroup) rootView.getParent();
        if (viewParent != null) {
            viewParent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 优储 相关属性
     */
    private View rootView;
    View walletView;
    LinearLayout mainLayout;

    /** 2).支付中心 */
    private void initMainLayout() {
        mainLayout = (LinearLayout) rootView.findViewById(R.id.wallet_lin_main);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWallet();

    }

    private void initListeners() {}

    private void refreshWallet() {
        loadWalletContent();
    }

    /**
     * 加载钱包内容
     */
    private void loadWalletContent() {

        // Nothing happens if a wallet view is already present, or if the user is logged out, so
        // logged-out users see an empty layout.
        if (walletView == null) {
            boolean hasWalletData = UserInfoUtil.getUserinfo().haveWalletData();
            if (UserInfoUtil.isLogin()) {
                if (!hasWalletData) {
                    // 没有本地钱包数据时请求passport
                    requestPassport();

                } else {
                    showWalletView();
                }
            }
        }
    }

    /**
     * 显示优储界面
     */
    final void showWalletView() {
        // The plugin is told it runs in release for every environment except TEST.
        boolean isRelease = !(TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST);
        walletView = IxteFenInterface.gotoWalletByView(getBaseActivity(), WalletRedDotUtil.buildWalletParams(), null, isRelease);
        // Adds without clearing mainLayout first; the walletView null check in loadWalletContent
        // is what keeps a second view from being added.
        mainLayout.addView(walletView);
    }

    /**
     * 请求passport数据
     */
    private void requestPassport() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("bonus/passport");
        // The POST body is an empty map; obj names the class that the response is parsed into.
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.type = "post";
        requestVo.context = getBaseActivity();
        requestVo.obj = WalletVo.class;// 解析后返回的模型
        RequestDispatcher.dispatch(requestVo, new PassportCallback(this, getBaseActivity()), getBaseActivity()
                .getHandler());
    }

    RootActivity.BroadcastCallBack broadcastCallBack = new WalletLogoutReceiver(this);

    /* 优储 end */
}
