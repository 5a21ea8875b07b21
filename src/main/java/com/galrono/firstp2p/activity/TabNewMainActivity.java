/*
 * Hosts the bottom tab bar and shows one tab fragment at a time in layout_content, hiding the
 * others instead of removing them. initData registers the event listener, selects the finance tab
 * and then handles any notification or continued login flow carried by the start intent;
 * onNewIntent repeats those last two steps for later intents. Fragments are tagged "tab" plus
 * their index, so the first selectTab after the activity is recreated reuses the restored
 * fragments rather than adding duplicates. onResume opens a push parked on the application and
 * polls messages only while logged in, and onPause stops polling. Newly got medals go from
 * requestMedals through MainMedalCallback into the medals field and then to showMedalDialog.
 */
package com.galrono.firstp2p.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.fragment.FinanceFragment;
import com.galrono.firstp2p.fragment.HomeFragment;
import com.galrono.firstp2p.fragment.LendMoneyFragment;
import com.galrono.firstp2p.fragment.WalletFragment;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.MessagePoller;
import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.MedalVo;
import com.galrono.firstp2p.vo.RequestVo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 主页: the bottom tabs and the fragment of the selected one. Other screens reach it through the
 * callback pool (see TabMainEventListener) and through a parked push.
 */
public class TabNewMainActivity extends BaseActivity {

    /**
     * The position in this array is the tab index: 0 finance, 1 lend money, 2 discovery, 3 wallet,
     * 4 mine. The index 2 check in selectTab and the cases in createFragment depend on this order.
     */
    static final int[] TAB_IDS = { R.id.mainbottom_rela_finance, R.id.mainbottom_rela_lendmoney,
            R.id.mainbottom_rela_discovery, R.id.mainbottom_rela_wallet, R.id.mainbottom_rela_mine };

    /**
     * Medals the user has newly got; HomeFragment shows them, or asks for them when null.
     */
    public MedalVo[] medals;

    /**
     * Parallel to TAB_IDS; entries are filled lazily by selectTab, so an unopened tab has a null
     * fragment.
     */
    View[] tabViews = new View[TAB_IDS.length];
    Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 until the first selection; selectTab uses it to look up fragments restored by the
     * fragment manager.
     */
    int currentTab = -1;
    Dialog medalDialog;

    ResultCallback eventListener = new TabMainEventListener(this);
    final MessagePoller messagePoller = new MessagePoller(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.main_new);
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabViews[i] = findViewById(TAB_IDS[i]);
        }
        // The discovery page is not part of this app yet, so its tab is not offered.
        tabViews[2].setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Stays true until onDestroy, so the application can tell whether a main screen exists.
        MobileApplication.myApplication.setMainTabExist(true);
        registerCallBack(eventListener);
        selectTab(R.id.mainbottom_rela_finance);
        // The tab's fragment registers its broadcasts when created, before a flow is continued.
        getSupportFragmentManager().executePendingTransactions();
        handleNotifyIntent(getIntent());
        continueFlow(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        handleNotifyIntent(intent);
        continueFlow(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openParkedPush();
        // Polling follows the login state again on every resume.
        messagePoller.setPolling(UserInfoUtil.isLogin());
    }

    @Override
    protected void onPause() {
        super.onPause();
        messagePoller.setPolling(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobileApplication.myApplication.setMainTabExist(false);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.iv_got_new_medal_dialog_close) {
            // The close button is the only view wired here that is not a tab; medalDialog is set
            // before that button exists.
            medalDialog.dismiss();
        } else {
            selectTab(v.getId());
        }
    }

    /**
     * Shows the tab whose bottom view has this id. The mine tab has no page here: it opens the
     * user center, after login when needed.
     */
    public void selectTab(int tabId) {
        // The mine tab never becomes currentTab, so the bar keeps the previous tab selected when
        // the user comes back.
        if (tabId == R.id.mainbottom_rela_mine) {
            if (UserInfoUtil.isLogin()) {
                startActivity(new Intent(this, MyCenterActivity.class));
            } else {
                startActivity(LoginActivity.createIntent(this, "maks_mycenter"));
            }
            return;
        }
        int index = indexOfTab(tabId);
        // Unknown ids, the discovery tab and a tap on the tab already shown change nothing.
        if (index < 0 || index == currentTab || index == 2) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabViews[currentTab].setSelected(false);
        } else {
            // First selection since creation: fragments restored under "tab0" to "tab4" are
            // adopted into the array and hidden, except the one being shown.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // Example: the first selectTab for finance gives index 0 with currentTab -1; no "tab0" is
        // found, so a FinanceFragment is created and added with tag "tab0".
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.layout_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Allowing state loss keeps a tab switch from throwing when it happens after the activity
        // state was saved.
        transaction.commitAllowingStateLoss();
        tabViews[index].setSelected(true);
        currentTab = index;
    }

    /**
     * Shows the finance tab at its page of this class.
     */
    /** The unread counts changed (callback 24): the home page shows them again. */
    void updateMessageCount() {
        // The finance tab has not been created yet, so there is no home page to refresh.
        if (fragments[0] == null) {
            return;
        }
        // Slot 0 always holds a FinanceFragment, because createFragment returns one for index 0.
        for (BaseFragment page : ((FinanceFragment) fragments[0]).getPages()) {
            if (page instanceof HomeFragment) {
                ((HomeFragment) page).updateMessageCount();
            }
        }
    }

    void showFinancePage(Class<?> page) {
        selectTab(R.id.mainbottom_rela_finance);
        // Runs the pending add or show now, so the finance fragment is attached before selectPage
        // is called on it.
        getSupportFragmentManager().executePendingTransactions();
        ((FinanceFragment) fragments[0]).selectPage(page);
    }

    /**
     * Returns -1 for an id that is not a tab; selectTab then ignores the click.
     */
    static int indexOfTab(int tabId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == tabId) {
                return i;
            }
        }
        return -1;
    }

    static Fragment createFragment(int index) {
        // Indexes 2 and 4 never get here because selectTab returns before creating them, so the
        // default case serves finance.
        switch (index) {
            case 1:
                return LendMoneyFragment.newInstance();
            case 3:
                return WalletFragment.newInstance();
            default:
                return FinanceFragment.newInstance();
        }
    }

    /**
     * After login the flow the user started goes on: a home card's pending target is opened, the
     * other marks are passed on as the same broadcasts the verify steps send.
     */
    @SuppressWarnings("unchecked")
    void continueFlow(Intent intent) {
        HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra("key_activityparam");
        if (params == null) {
            return;
        }
        // The extra is removed so the same intent cannot start the flow a second time.
        intent.removeExtra("key_activityparam");
        String mark = params.get("appmarkskey");
        // A home card flow opens the pending target once and clears it; without a pending target
        // nothing happens.
        if ("mask_homecard".equals(mark)) {
            if (MobileConfigRouter.pendingEntity != null) {
                MobileConfigRouter.route(this, MobileConfigRouter.pendingEntity, true);
                MobileConfigRouter.clearPendingEntity();
            }
        } else {
            AuthUtil.sendJumpBroadcast(this, mark);
        }
    }

    /**
     * A notification opened from the push dialog carries its content as JSON with the push type
     * and id.
     */
    void handleNotifyIntent(Intent intent) {
        // Only intents marked isNotify carry push content here.
        if (!intent.getBooleanExtra("isNotify", false)) {
            return;
        }
        String content = intent.getStringExtra("customContentString");
        if (StringUtil.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            // optString gives an empty string for a missing key, and openPush ignores types it
            // does not know.
            openPush(json.optString("type"), json.optString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the push that the receiver or the splash parked on the application, once.
     */
    void openParkedPush() {
        MobileApplication app = MobileApplication.myApplication;
        String type = app.getPushType();
        if (StringUtil.isEmpty(type)) {
            return;
        }
        Object id = app.getPushData();
        // The parked push is cleared before it is opened, so a later resume does not open it
        // again.
        app.setPushType(null);
        app.setPushData(null);
        // A missing id is passed on as an empty string.
        openPush(type, id == null ? "" : id.toString());
    }

    void openPush(String type, String id) {
        // 站内信 needs a logged-in user, as the receiver already checked.
        if ("msg".equals(type) && UserInfoUtil.isLogin()) {
            startActivity(new Intent(this, PushMessageNewCenterActivity.class));
        }
    }

    /**
     * Asks for the medals the user has newly got; the reply shows them.
     */
    public void requestMedals() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("medal/NewMedal");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = com.galrono.firstp2p.vo.MedalOwned.class;
        // The reply is parsed as MedalOwned and goes to MainMedalCallback on this activity's
        // handler.
        RequestDispatcher.dispatch(requestVo, new MainMedalCallback(this, this), getHandler());
    }

    /**
     * Shows the first newly got medal once; tapping the medal opens its details.
     */
    public void showMedalDialog() {
        // medals is reset to null on every path, so one list is shown at most once; no dialog is
        // built for a finishing activity.
        if (medals == null || medals.length == 0 || isFinishing()) {
            medals = null;
            return;
        }
        // Only the first medal is shown; the rest are dropped with the array.
        MedalVo medal = medals[0];
        medals = null;
        medalDialog = new Dialog(this, R.style.mineguideDialog);
        View view = View.inflate(this, R.layout.dialog_got_new_medal, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_got_new_medal_guide_medal_icon);
        // Without an icon map the image stays at its layout default but still opens the details
        // when tapped.
        if (medal.icon != null) {
            CommonUtil.getImageLoader(this).displayImage(medal.icon.get("iconLarge"), icon);
        }
        icon.setOnClickListener(new MedalIconClickListener(this, medal));
        // Routed to onClickEvent, which dismisses medalDialog.
        view.findViewById(R.id.iv_got_new_medal_dialog_close).setOnClickListener(this);
        medalDialog.setContentView(view);
        medalDialog.show();
    }
}
