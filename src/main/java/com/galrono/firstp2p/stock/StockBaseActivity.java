/*
 * Base for the stock screens. It registers an exit receiver in onCreate and unregisters it in
 * onDestroy, wires up the title bar's back button and title, sets the app's stock-page flag on
 * resume, and can show a hotline dialog. Subclasses extend the exit behaviour by adding actions in
 * registerExitActions, chaining to super, and matching them in onExitBroadcast. The nested
 * transaction base also finishes when the stock session is logged out. The nested open-account
 * base shares one static flow controller across all its screens, which drives back-key handling
 * and back-button visibility.
 */
package com.galrono.firstp2p.stock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.view.StockLoadingLayout;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.SiteConfig;

/**
 * 股票的base <br>
 * # 注册退出广播到本页，广播action是com.ncf.firstp2p.exitStock<br>
 * #初始化标题和返回按钮</br>
 * 
 */

public abstract class StockBaseActivity extends BaseActivity {

    /**
     * Created at field initialisation with this activity, so it already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver exitReceiver = new ExitReceiver(this);
    protected TextView titleView;
    protected View backButton;
    /**
     * Lets setTitle run initBackButton itself if it is called before initBackButton has run.
     */
    private boolean titleInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerExitActions is overridable, so subclasses add their actions and super always
        // adds exitStock. The registration here is paired with unregisterReceiver in onDestroy.
        registerReceiver(exitReceiver, registerExitActions(new IntentFilter()));
        initBackButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.onActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mScreenshotContentObserver.registerObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }

    /**
     * If titleView is still null after initialisation, the title is silently dropped.
     */
    public void setTitle(String title) {
        if (!this.titleInitialized)
            this.initBackButton();
        if (this.titleView != null)
            titleView.setText(title);
    }

    /**
     * Always hides the close view and the two record texts. A resid of -1 hides the right image;
     * any other value shows it with that image and this activity as click listener.
     */
    public void setRightImage(int resid) {
        findViewById(R.id.img_close).setVisibility(View.GONE);
        findViewById(R.id.tv_history_records).setVisibility(View.GONE);
        findViewById(R.id.tv_today_records).setVisibility(View.GONE);
        if (resid == -1) {
            ImageView rightImg = (ImageView) findViewById(R.id.img_other);
            rightImg.setVisibility(View.GONE);
        } else {
            ImageView rightImg = (ImageView) findViewById(R.id.img_other);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(resid);
            rightImg.setOnClickListener(this);
        }
    }

    /**
     * Left and right taps of the title bar.
     */
    public interface OnTitleClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }

    /**
     * The back button reports left taps and the right image reports right taps.
     */
    public void setTitleListener(final OnTitleClickListener listener) {
        // Replaces the back button's listener set by initBackButton; if no back button was found,
        // left taps stay unwired.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick(v);
                }
            });
        }
        View right = findViewById(R.id.img_other);
        if (right != null) {
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick(v);
                }
            });
        }
    }

    public void hideBackButton() {
        findViewById(R.id.backImg).setVisibility(View.GONE);
    }

    /**
     * Only exitStock finishes here; other registered actions are left to subclass overrides.
     */
    protected void onExitBroadcast(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.galrono.firstp2p.exitStock"))
            finish();
    }

    protected IntentFilter registerExitActions(IntentFilter intentFilter) {
        intentFilter.addAction("com.galrono.firstp2p.exitStock");
        return intentFilter;
    }

    /**
     * Marked initialised first so setTitle never repeats this lookup.
     */
    protected void initBackButton() {
        this.titleInitialized = true;
        this.backButton = findViewById(R.id.backImg);
        this.titleView = (TextView) findViewById(R.id.titleText);
        // The v3 ids are tried only when both backImg and titleText are missing. If just one of
        // them exists, the v3 ids are skipped.
        if (this.backButton == null && this.titleView == null) {
            this.backButton = findViewById(R.id.stock_v3_btn_back);
            this.titleView = (TextView) findViewById(R.id.stock_v3_tv_title);
            if (this.backButton != null)
                this.backButton.setOnClickListener(new StockBaseBackListener(this));
        }
        // This runs after the branch above, so whichever back button was found ends up with
        // StockBaseCloseListener.
        if (this.backButton != null)
            this.backButton.setOnClickListener(new StockBaseCloseListener(this));
    }

    /**
     * Shows a non-cancelable dialog with call and cancel buttons, titled with the service hotline
     * text; the listener receives this activity.
     */
    public void showCallDialog() {
        DialogManager manager = new DialogManager(this);
        GeneralDialogBean bean_call = new GeneralDialogBean();
        bean_call.setStr_okbtn("呼叫");
        bean_call.setStr_cancelbtn("取消");
        bean_call.setStr_title(SiteConfig.getServiceHotlineText());
        bean_call.setInt_color(Color.BLACK);
        bean_call.setCancelable(false);
        bean_call.setListener(new CallServiceDialogListener(this));
        manager.showDialog(bean_call);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyPushMessageReceiver reads this flag to suppress push notifications.
        MobileApplication.setIsInStockPage(true);
    }

    /**
     * Screens that show the stock market.
     */
    public static abstract class StockMarketBaseActivity extends StockBaseActivity {

		@Override
        protected void initBackButton() {
            super.initBackButton();
            // Covers a layout that has titleText but not backImg. The base then leaves backButton
            // null, so this picks up the v3 back button and also overwrites titleView with the v3
            // title view.
            if (this.backButton == null) {
                this.backButton = findViewById(R.id.stock_v3_btn_back);
                this.titleView = (TextView) findViewById(R.id.stock_v3_tv_title);
                if (this.backButton != null)
                    this.backButton.setOnClickListener(new MarketFinishListener(this));
            }
        }
    }

    /**
     * Trading screens: they finish on the trade-exit action or when the stock session is logged
     * out, and call onLoginSuccess on a login broadcast.
     */
    public static abstract class StockTransactionBaseActivity extends StockBaseActivity {

		@Override
        protected void initBackButton() {
            super.initBackButton();
            // Same fallback as the market base, but the back tap uses TransactionFinishListener.
            if (this.backButton == null) {
                this.backButton = findViewById(R.id.stock_v3_btn_back);
                this.titleView = (TextView) findViewById(R.id.stock_v3_tv_title);
                if (this.backButton != null)
                    this.backButton.setOnClickListener(new TransactionFinishListener(this));
            }
        }

		@Override
        protected IntentFilter registerExitActions(IntentFilter intentFilter) {
            // Adds these two actions and then lets super add exitStock, so one receiver handles
            // all three.
            intentFilter.addAction("com.galrono.firstp2p.exitStockTrade");
            intentFilter.addAction("com.nfc.first.stock.loginsuccess");
            return super.registerExitActions(intentFilter);
        }

		@Override
        protected void onExitBroadcast(Context context, Intent intent) {
            // Super finishes on exitStock first; the login action calls onLoginSuccess without
            // finishing.
            super.onExitBroadcast(context, intent);
            if (TextUtils.equals(intent.getAction(), "com.galrono.firstp2p.exitStockTrade"))
                finish();
            if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.loginsuccess"))
                this.onLoginSuccess();
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Checked on every resume, so a screen whose session has ended closes when it comes
            // back into view.
            if (!StockSessionManager.getInstance().isLoggedIn())
                finish();
        }

        /**
         * 收到登录成功广播时调用
         */
        protected abstract void onLoginSuccess();

        private StockLoadingLayout loadingLayout;

        /**
         * 盖在整个页面上的加载/结果层，第一次用到时加到内容区的最上面
         */
        public StockLoadingLayout getLoadingLayout() {
            // Created on first use and added last to the content frame at full size, so it draws
            // over the page; later calls return the same instance.
            if (loadingLayout == null) {
                loadingLayout = new StockLoadingLayout(this);
                ((ViewGroup) findViewById(android.R.id.content)).addView(loadingLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return loadingLayout;
        }
    }

    public static abstract class StockOpenAccountBaseActivity extends StockBaseActivity {
        /**
         * Static, so it is created once per process from the application and every open-account
         * screen shares its step state.
         */
        private static StockOpenAccountFlow sharedController;
        public StockOpenAccountFlow controller;
        protected View closeView;


		@Override
        protected void onCreate(Bundle savedInstanceState) {
            // This must run before super.onCreate, because super.onCreate calls initBackButton,
            // which reads controller.getCurrentStep().
            if (sharedController == null) {
                sharedController = new StockOpenAccountFlow((MobileApplication) getApplication());
            }
            controller = sharedController;
            super.onCreate(savedInstanceState);
        }


        /**
         * <h5>在子页面中调用该方法以的到一个配置完成的按钮</h5>
         */
        public void resetBackButton() {
            // Requires backButton and closeView to be non-null, which means the layout must have a
            // back button and img_close.
            this.backButton.setOnClickListener(new OpenAccountFinishListener(this));
            backButton.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
        }

        @Override
        protected void initBackButton() {
            super.initBackButton();
            if (backButton != null) {
                // Replaces the close listener the base installed with OpenAccountBackListener.
                backButton.setOnClickListener(new OpenAccountBackListener(this));
            }
			// closeView is set only when img_close exists; otherwise it stays null.
			if (findViewById(R.id.img_close) != null) {
				closeView = findViewById(R.id.img_close);
				closeView.setVisibility(View.VISIBLE);
				closeView.setOnClickListener(new OpenAccountExitListener(this));
			}

			if (findViewById(R.id.stockcall) != null) {
                findViewById(R.id.stockcall).setVisibility(View.VISIBLE);
                findViewById(R.id.stockcall).setOnClickListener(new OpenAccountRetryListener(this));
            }

			if (findViewById(R.id.backImg) != null) {
				// backImg is hidden on step 3, on step 12, and on step 4 when getSkipSignDn() is
				// 1. For example, step 4 with skipSignDn 0 shows it.
				if (controller.getCurrentStep() == 3
						|| controller.getCurrentStep() == 12
						|| (controller.getCurrentStep() == 4 && controller
								.getStep().getSkipSignDn() == 1))
					findViewById(R.id.backImg).setVisibility(View.GONE);
				else
					findViewById(R.id.backImg).setVisibility(View.VISIBLE);
			}
		}

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean result;
            // While hasNextStep() is true, the back key moves the flow back a step and is
            // consumed; otherwise default handling applies.
            if (keyCode == KeyEvent.KEYCODE_BACK && controller.hasNextStep()) {
                controller.goBack(this);
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
            return result;
        }

        @Override
        protected IntentFilter registerExitActions(IntentFilter intentFilter) {
            // The filter ends up with exitStockOpenAccount plus exitStock from the base.
            intentFilter.addAction("com.galrono.firstp2p.exitStockOpenAccount");
            return super.registerExitActions(intentFilter);
        }

        @Override
        protected void onExitBroadcast(Context context, Intent intent) {
            super.onExitBroadcast(context, intent);
            if (TextUtils.equals(intent.getAction(), "com.galrono.firstp2p.exitStockOpenAccount")) {
                this.finish();
            }
        }
    }
}
