/*
 * Abstract base activity that runs setup through a fixed series of overridable hooks, filters
 * clicks, and manages the title bar, toasts and several helpers made on first use. onCreate stores
 * the activity, prepares one reusable toast, then calls initAll, which runs the empty layout,
 * view, listener, data and event hooks in one set order. onClick lets a click through only when
 * its view id is on the ignore list or the repeat-click guard allows it, finishes on the back
 * image when enabled, then calls onClickEvent and onViewClick. The handler and the dialog, notice
 * and state helpers are each built once and returned by many forwarding methods. Callbacks go into
 * an application-wide pool keyed by the screen's class and are removed by that key in onDestroy.
 */
package com.galrono.firstp2p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.NoticeBarManager;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StatePageController;
import com.umeng.socialize.UMShareAPI;

import java.util.Vector;

/**
 * Base screen. onCreate runs the layout, view, data and listener hooks and initEvents in that
 * order. Clicks pass a repeat-click filter before reaching onClickEvent and onViewClick.
 */
public abstract class BaseActivity extends RootActivity implements View.OnClickListener {

    /**
     * Consulted by isRepeatClick through isWithinOneSecond; each activity has its own guard, so
     * click timing is not shared between screens.
     */
    RepeatClickGuard clickFilter = new RepeatClickGuard();
    /**
     * Set to this in onCreate; getActivity and the methods that forward to it return this field,
     * so they yield null before onCreate runs.
     */
    BaseActivity activity;
    /**
     * BACK返回按钮
     */

    protected ImageView backButton;
    /**
     * 标题
     */
    TextView titleView;
    /**
     * helper, dataCache and stateHelper stay null until their getters create them; package code
     * that reads the fields directly sees null if no getter has run yet.
     */
    DialogManager helper;
    NoticeBarManager dataCache;
    StatePageController stateHelper;

    /**
     * Created in onCreate and reused by showToast, so a new message replaces the text of the one
     * toast instead of making another.
     */
    private Toast toast;
    /**
     * Holds this after onCreate; getContext casts it back to BaseActivity and showIconToast builds
     * its toast from it.
     */
    private Context context;
    /**
     * Built on the first call of getIgnoredViewIds; clicks on views with these ids skip the
     * repeat-click guard in onClick.
     */
    private Vector<Integer> ignoredViewIds;

    /**
     * Runs at construction, before onCreate, so MobileApplication.myApplication must already exist
     * when any subclass is instantiated, since it is used without a null check.
     */
    public BaseActivity() {
        MobileApplication.myApplication.setInSdk(true);
    }

    /**
     * Public and created lazily, so code reading the field directly sees null until getHandler has
     * run once.
     */
    public Handler handler;

    /**
     * Creates a LogoutHandler bound to this activity on the first call and returns the same
     * instance afterwards; getRequestTag, getRequestHandler, getRequestQueue, getRequestOwner and
     * getUiHandler all forward here.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new LogoutHandler(this);
        }
        return handler;
    }

    /**
     * The cast is unchecked: asking for a type the view is not fails with ClassCastException where
     * the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T> T findView(int resId) {
        return (T) findViewById(resId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs only when the system recreates the screen from saved state; every such screen
        // finishes itself, and the main tab screen first starts SplashActivity with CLEAR_TOP so
        // the user lands on the splash screen instead of restored pages.
        super.onRestoreInstanceState(savedInstanceState);
        if (this instanceof TabNewMainActivity) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 初始化钩子，子类按需覆盖。每一步在子类中有几种写法，initAll 依次调用：
     * 布局（initLayout 等）、控件（initViews 等）、数据（initData 等）、监听（initListeners 等）、initEvents。
     */
    protected void initLayout() {
    }

    /**
     * Every hook here is empty, so an override loses nothing by not calling super.
     */
    protected void setLayout() {
    }

    protected void initContentView() {
    }

    protected void setContentLayout() {
    }

    protected void setupLayout() {
    }

    protected void setupContentView() {
    }

    /**
     * initAll calls bindViews first, then initViews, findViews and initView.
     */
    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void findViews() {
    }

    protected void initView() {
    }

    /**
     * initData and loadData run after bindListeners, setListeners and initListener but before
     * initLogic, initListeners and initEvents.
     */
    protected void initData() {
    }

    protected void loadData() {
    }

    protected void initLogic() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void initListener() {
    }

    protected void initEvents() {
    }

    /**
     * Not part of initAll's sequence; it runs only where a subclass calls it.
     */
    protected void onViewsInitialized() {
    }

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        // context and activity are set before initAll so hooks can use getActivity, getContext and
        // showIconToast; the toast is made with empty text and shown only by showToast, which is
        // why the ShowToast lint warning is suppressed.
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        initAll();
    }

    public BaseActivity getContext() {
        // Falls back to this when called before onCreate, so the cast to BaseActivity always
        // succeeds for a subclass instance.
        if (context == null) {
            context = this;
        }
        return (BaseActivity) context;
    }

    public void registerCallBack(ResultCallback resultCallBack) {
        // Keys the callback by the runtime subclass, so two open screens of the same class use the
        // same key in the application pool.
        registerCallBack(getClass(), resultCallBack);
    }

    public void registerCallBack(Class<?> clazz, ResultCallback resultCallBack) {
        MobileApplication.putCallBackIntoPool(clazz, resultCallBack);
    }

    @Override
    protected void onDestroy() {
        // getHelper creates a DialogManager here if none existed, so dismissLoading always has a
        // helper; the pool entry is then removed by the same class key registerCallBack used.
        super.onDestroy();
        getHelper().dismissLoading();
        MobileApplication.removeCallBackFromPool(getClass());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stock-page flag is cleared on every resume, so a subclass that needs it set must set
        // it after calling super.onResume.
        MobileApplication.setIsInStockPage(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化全部控件
     */
    private void initAll() {
        // Layout hooks run first; a view hook that calls findViewById before any layout has been
        // set gets null.
        initLayout();
        setLayout();
        initContentView();
        setContentLayout();
        setupLayout();
        setupContentView();
        // Views are bound before they are set up: a screen may bind in bindViews and use them in initViews.
        bindViews();
        initViews();
        findViews();
        initView();
        // The listener hooks under other names come before the data step: screens that use them
        // (FundHoldOrdersBaseActivity) set up their state page there and load in initData.
        bindListeners();
        setListeners();
        initListener();
        initData();
        loadData();
        // initLogic, initListeners and initEvents close the sequence, after both data hooks.
        initLogic();
        initListeners();
        initEvents();
    }

    /**
     * Read by onClick when the back image is tapped; true by default and changed only by
     * setBackButton with isShow true.
     */
    boolean backEnabled = true;

    /**
     * 设置BackButton是否显示
     *
     * @param isShow
     */
    public void setBackButton(boolean isShow, boolean isFinish) {
        // The back image is looked up, shown and wired to onClick only on the first call with
        // isShow true, so the layout must contain R.id.backImg then or setVisibility throws
        // NullPointerException; isShow false leaves the button and backEnabled untouched and does
        // not hide it.
        if (isShow) {
            if (backButton == null) {
                backButton = (ImageView) findViewById(R.id.backImg);
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(this);
            }
            // Stored on every call with isShow true, so a later call can switch whether back
            // finishes without looking up the view again.
            backEnabled = isFinish;
        }
    }

    /**
     * 设置BackButton是否显示
     *
     * @param isShow
     */
    public void setBackButtonImage(boolean isShow, boolean isFinish, boolean isWhite) {
        setBackButton(isShow, isFinish);
        // Keeps the current image unless isWhite is true; after a first call with isShow false,
        // backButton is still null and nothing changes.
        if(backButton != null && isWhite) {
            backButton.setImageResource(R.drawable.left_back_white);
        }
    }


    /**
     * 设置BackButton是否显示
     *
     * @param isShow
     */
    public void setBackButtonDrawable(boolean isShow, boolean isFinish, Drawable background){
        setBackButton(isShow, isFinish);
        // A null drawable leaves the existing image in place.
        if(backButton != null && background != null) {
            backButton.setImageDrawable(background);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        setTitle(title, false);
    }

    public void setTitle(String title, boolean isBiggerTitle) {
        // titleText is looked up and shown once; later calls reuse titleView, so the layout must
        // hold that id at the first call.
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        // The size shrinks one unit per character past five, with a floor of 12: with a base of
        // 18, a 9-character title gives 18 - 4 = 14 and a 15-character title gives 8, raised to
        // 12; five or fewer characters get the base size.
        if (isBiggerTitle) {
            int length = 5;
            if (title.length() - length > 0) {
                int sizef = CommonUtil.getDimenValue(getActivity(), getResources().getDimensionPixelOffset(R.dimen.titletextsize));
                int newsizef = sizef - (title.length() - length);
                if (newsizef < 12) {
                    newsizef = 12;
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, newsizef);
            } else {
                int sizef = CommonUtil.getDimenValue(getActivity(), getResources().getDimensionPixelOffset(R.dimen.titletextsize));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizef);
            }
        }
        // Without isBiggerTitle the text size is left as it was, including a size set by an
        // earlier bigger-title call.
        titleView.setText(title);
    }

    public void setTitleColor(String title, int color) {
        // color is a resource id resolved through getResources().getColor, not a color value.
        setTitle(title);
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 顶部标题栏美化
     */
    public void applyTitleBarStyle(){
        //标题栏背景色
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        // Each part is changed only when its view exists, so layouts without these ids are left as
        // they are.
        if (null != titleBar) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.new_bg));
        }
        //标题栏底部分割线
        View lineDivider = findViewById(R.id.titlebar_bottom_line);
        if (null != lineDivider) {
            lineDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 显示文字Toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        // Recreates the toast when called before onCreate has made it.
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        // Setting text on the one reused toast and showing it again replaces the previous message
        // instead of queueing a second toast.
        toast.setText(msg);
        toast.show();
    }

    /**
     * @param redId msg
     *              带图标的Toast
     */
    public void showIconToast(int redId, String msg) {
        // Builds a new centered toast from mytoast_view on every call; redId becomes the icon's
        // background, not its image source, and the toast is built from the context field, which
        // is null until onCreate has run.
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.mytoast_view, null);
        TextView contentTv = (TextView) toastRoot.findViewById(R.id.mytoast_tv_content);
        ImageView toastImg = (ImageView) toastRoot.findViewById(R.id.mytoast_img_icon);
        toastImg.setBackgroundResource(redId);
        contentTv.setText(msg);
        contentTv.setTextColor(getColor2(R.color.white));
        Toast toastStart = new Toast(context);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    public int getColor2(int redid) {
        // Resolves a color resource id to its value; getResColor, getColorValue, getColorById,
        // getResourceColor, getColorRes and resolveColor forward here.
        return getResources().getColor(redid);
    }

    @Override
    public void onClick(View v) {
        // With ||, the repeat-click guard is never consulted for an ignored view; a click on the
        // back image finishes the screen only when backEnabled, and onClickEvent and onViewClick
        // are still called for it.
        if (isIgnoredView(v) || !isRepeatClick()) {
            if (v.getId() == R.id.backImg) {
                if (backEnabled) {
                    finish();
                }
            }
            onClickEvent(v);
            onViewClick(v);
        }
    }

    /**
     * 是否在没有防抖动范围之内的View id
     *
     * @param v
     */
    public boolean isIgnoredView(View v) {
        // Builds the ignore list on first use; Vector.contains compares the boxed id with equals.
        return getIgnoredViewIds().contains(v.getId());
    }

    /**
     * click location event
     *
     * @param v
     */
    protected void onClickEvent(View v) {
    }

    /**
     * Called after onClickEvent for the same click.
     */
    protected void onViewClick(View v) {
    }

    /**
     * 显示右侧按钮，不替换图标
     **/
    public void showPlainRightButton(){
        // Shows the right button with a null callback and keeps its current icon.
        setRightButton(null,false);
    }
    /**
     * 显示带帮助图标的右侧按钮
     **/
    public void showRightButton(){
        // Shows the right button with the white help icon and a null callback.
        setRightButton(null,true);
    }

    /**
     * 设置右侧按钮
     */
    public void setRightButton(ResultCallback callback, Boolean isHelp) {
        // isHelp is unboxed, so a null Boolean throws NullPointerException; with isHelp false the
        // icon from the layout is kept, and without R.id.titlebar_img_right in the layout nothing
        // happens.
        ImageView right_btn = (ImageView) findViewById(R.id.titlebar_img_right);
        if (right_btn != null) {
            if (isHelp) {
                right_btn.setImageResource(R.drawable.helplogo_white);
            }
            right_btn.setVisibility(View.VISIBLE);
            right_btn.setOnClickListener(new CallBackClickListener(this, callback));
        }
    }

    /*
  * 显示帮助文件
  * */
    public void showHelp(ResultCallback v) {
        // The callback, when given, gets onResult(0, "") right after the help page is started, not
        // when it closes.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "帮助中心");
        intent.putExtra("url", SiteConfig.getFaqUrl());
        startActivity(intent);
        if (v != null) {
            v.onResult(0, "");
        }
    }

    /**
     * 设置右侧按钮
     */
    public void setRightButton(int id, ResultCallback callback) {
        // Unlike the Boolean overload, this one always replaces the icon and wires a
        // CallBackZeroClickListener.
        ImageView right_btn = (ImageView) findViewById(R.id.titlebar_img_right);
        if (right_btn != null) {
            right_btn.setImageResource(id);
            right_btn.setVisibility(View.VISIBLE);
            right_btn.setOnClickListener(new CallBackZeroClickListener(this, callback));
        }
    }

    /**
     * 不做防重复点击判断的View id
     */
    public Vector<Integer> getIgnoredViewIds() {
        // The list is built once, so the test-environment check runs only on this first call and a
        // later environment change neither adds nor removes the about logo.
        if (ignoredViewIds == null) {
            ignoredViewIds = new Vector<Integer>();
            ignoredViewIds.addElement(R.id.backImg);
            // 主页标签
            ignoredViewIds.addElement(R.id.mainbottom_rela_finance);
            ignoredViewIds.addElement(R.id.mainbottom_rela_lendmoney);
            ignoredViewIds.addElement(R.id.mainbottom_rela_discovery);
            ignoredViewIds.addElement(R.id.mainbottom_rela_wallet);
            ignoredViewIds.addElement(R.id.mainbottom_rela_mine);
            ignoredViewIds.addElement(R.id.ll_stock_transfer_is_passwd_essential);


            // 信息推送页面页面
            ignoredViewIds.addElement(R.id.pushcenter_tv_systemmessage);
            ignoredViewIds.addElement(R.id.pushcenter_tv_p2pnotice);

            //注册界面中 显示密码按钮
            ignoredViewIds.addElement(R.id.registthree_img_showpwd);

            //仅在测试环境下加入关于页的logo
            if(TesterServerConfig.currentEnv == TesterServerConfig.EnvType.TEST){
                ignoredViewIds.addElement(R.id.about_img_logo);
            }
        }
        return ignoredViewIds;
    }

    public boolean isRepeatClick() {
        // Each activity asks its own guard; isBusy and isClickBlocked forward here and consult the
        // guard the same way a click does.
        return clickFilter.isWithinOneSecond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI so share flows started from any screen receive
        // theirs; a subclass override must call super to keep that.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public boolean isActivityAlive() {
        // Reflects only isFinishing; isActive, isForeground and shouldDismissLoading all forward
        // here.
        return !isFinishing();
    }

    public DialogManager getHelper() {
        // Created on the first call and kept; onDestroy also calls this, so a screen that never
        // showed a dialog still gets a helper created there.
        if (helper == null) {
            helper = new DialogManager(this);
        }
        return helper;
    }

    /**
     * The only synchronized lazy getter, so two threads calling it together get the same
     * NoticeBarManager; the other lazy getters have no such guard.
     */
    public synchronized NoticeBarManager getDataCache() {
        if (dataCache == null) {
            dataCache = new NoticeBarManager();
        }
        return dataCache;
    }

    public StatePageController getStateHelper() {
        if (stateHelper == null) {
            stateHelper = new StatePageController();
        }
        return stateHelper;
    }

    /**
     * Made during construction; the no-arg Handler constructor binds it to the constructing
     * thread's Looper, the main thread for an activity.
     */
    Handler focusHandler = new SoftInputHandler(this);

    public void focusEditText(EditText editText, int delay) {
        // Focus is requested at once; the message, with what 0 and the EditText as obj, reaches
        // SoftInputHandler after delay milliseconds.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Message msg = Message.obtain(focusHandler, 0, editText);
        focusHandler.sendMessageDelayed(msg, delay);
    }

    // ---- 子类与帮助类用到的其他写法，各自转到上面对应的成员 ----

    public Handler getRequestTag() {
        // Every request and UI handler name returns the single handler from getHandler.
        return getHandler();
    }

    public Handler getRequestHandler() {
        return getHandler();
    }

    public Handler getRequestQueue() {
        return getHandler();
    }

    public Handler getRequestOwner() {
        return getHandler();
    }

    public Handler getUiHandler() {
        return getHandler();
    }

    public DialogManager getDialogHelper() {
        // Each DialogManager name returns the one helper from getHelper, so loading shown through
        // one name is dismissed through any other, and by onDestroy.
        return getHelper();
    }

    public DialogManager getDialogManager() {
        return getHelper();
    }

    public DialogManager getLoadingDialog() {
        return getHelper();
    }

    public DialogManager getLoadingHelper() {
        return getHelper();
    }

    public DialogManager getLoader() {
        return getHelper();
    }

    public DialogManager getProgressHelper() {
        return getHelper();
    }

    public DialogManager getProgressDialog() {
        return getHelper();
    }

    public DialogManager getProgressIndicator() {
        return getHelper();
    }

    public DialogManager getLoadingController() {
        return getHelper();
    }

    public DialogManager getLoadingView() {
        return getHelper();
    }

    public DialogManager getGuideManager() {
        return getHelper();
    }

    protected DialogManager initLoadingView() {
        return getHelper();
    }

    public void showLoadingDialog(String msg) {
        getHelper().showLoading();
    }

    public StatePageController getStatusView() {
        // Every state-page name returns the same StatePageController from getStateHelper.
        return getStateHelper();
    }

    public StatePageController getPageStateHelper() {
        return getStateHelper();
    }

    public StatePageController getPageStateView() {
        return getStateHelper();
    }

    public StatePageController getStateLayout() {
        return getStateHelper();
    }

    public StatePageController getEmptyViewHelper() {
        return getStateHelper();
    }

    public StatePageController getPageLayout() {
        return getStateHelper();
    }

    public StatePageController getPageController() {
        return getStateHelper();
    }

    public StatePageController getEmptyView() {
        return getStateHelper();
    }

    public StatePageController getEmptyPageView() {
        return getStateHelper();
    }

    public StatePageController getDefaultPageHelper() {
        return getStateHelper();
    }

    public StatePageController getLoadStateView() {
        return getStateHelper();
    }

    public StatePageController getStatePageController() {
        return getStateHelper();
    }

    public StatePageController getLoadStateLayout() {
        return getStateHelper();
    }

    public StatePageController getPageHelper() {
        return getStateHelper();
    }

    public StatePageController getStateView() {
        return getStateHelper();
    }

    public StatePageController getPageManager() {
        return getStateHelper();
    }

    public NoticeBarManager getActivityManager() {
        // These NoticeBarManager names all go through the synchronized getDataCache.
        return getDataCache();
    }

    public NoticeBarManager getActivityTracker() {
        return getDataCache();
    }

    public NoticeBarManager getAppManager() {
        return getDataCache();
    }

    public NoticeBarManager getActivityHelper() {
        return getDataCache();
    }

    public NoticeBarManager getListenerManager() {
        return getDataCache();
    }

    public NoticeBarManager getCallbackManager() {
        return getDataCache();
    }

    public NoticeBarManager getViewHelper() {
        return getDataCache();
    }

    public NoticeBarManager getViewManager() {
        return getDataCache();
    }

    public int getResColor(int resId) {
        return getColor2(resId);
    }

    public int getColorValue(int resId) {
        return getColor2(resId);
    }

    public int getColorById(int resId) {
        return getColor2(resId);
    }

    public int getResourceColor(int resId) {
        return getColor2(resId);
    }

    public int getColorRes(int resId) {
        return getColor2(resId);
    }

    public int resolveColor(int resId) {
        return getColor2(resId);
    }

    public BaseActivity getBaseActivity() {
        // These return the activity field and are null before onCreate; getToastHelper returns
        // this directly instead.
        return getActivity();
    }

    public BaseActivity getActivityContext() {
        return getActivity();
    }

    public BaseActivity getCurrentActivity() {
        return getActivity();
    }

    public BaseActivity getThisActivity() {
        return getActivity();
    }

    public BaseActivity getHostActivity() {
        return getActivity();
    }

    public BaseActivity getCurrentContext() {
        return getActivity();
    }

    public BaseActivity getViewContext() {
        return getActivity();
    }

    public BaseActivity getPageContext() {
        return getActivity();
    }

    public BaseActivity getRequestContext() {
        return getActivity();
    }

    public BaseActivity getToastHelper() {
        return this;
    }

    public void setTitleText(String title) {
        // The one-argument title names never resize the text; the two-argument ones pass
        // isBiggerTitle on.
        setTitle(title);
    }

    public void setTitleText(String title, boolean isBiggerTitle) {
        setTitle(title, isBiggerTitle);
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    public void updateTitle(String title, boolean isBiggerTitle) {
        setTitle(title, isBiggerTitle);
    }

    public void addMidTitleView(String title) {
        setTitle(title);
    }

    public void setStockTitle(String title) {
        setTitle(title);
    }

    public void setPageName(String title) {
        setTitle(title);
    }

    public void initTitleBar(boolean isShow, boolean isFinish) {
        // Each two-flag name works exactly like setBackButton: isShow false does nothing and
        // isFinish sets backEnabled.
        setBackButton(isShow, isFinish);
    }

    public void setupTitleBar(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void showTitleButtons(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void showTitleBar(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void setTitleBarButtons(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void setTitleButtons(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void setHeaderBar(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void addLeftReturnView(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void setTitleBarVisible(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void showBackButtons(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void setHeaderButtons(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void showHeaderButtons(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void configTitleBar(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    public void setTitleButtonsVisible(boolean isShow, boolean isFinish) {
        setBackButton(isShow, isFinish);
    }

    protected void initBackButton() {
        // Shows the back button with finishing on tap enabled.
        setBackButton(true, true);
    }

    public void initTitleBar(boolean isShow, boolean isFinish, Drawable background) {
        // These forward to setBackButtonDrawable, replacing the back image only when the drawable
        // is non-null.
        setBackButtonDrawable(isShow, isFinish, background);
    }

    public void setTitleButtonsWithIcon(boolean isShow, boolean isFinish, Drawable background) {
        setBackButtonDrawable(isShow, isFinish, background);
    }

    public void setHeaderButtonsWithIcon(boolean isShow, boolean isFinish, Drawable background) {
        setBackButtonDrawable(isShow, isFinish, background);
    }

    public void setupTitleBarIcon(boolean isShow, boolean isFinish, Drawable background) {
        setBackButtonDrawable(isShow, isFinish, background);
    }

    public void configTitleBarButtons(boolean isShow, boolean isFinish, boolean isWhite) {
        setBackButtonImage(isShow, isFinish, isWhite);
    }

    protected void initTitleBar() {
        // These protected names all apply the title-bar style; initAll calls none of them.
        applyTitleBarStyle();
    }

    protected void setupTitleBar() {
        applyTitleBarStyle();
    }

    protected void refreshTitleBar() {
        applyTitleBarStyle();
    }

    protected void initHeader() {
        applyTitleBarStyle();
    }

    protected void initHeaderView() {
        applyTitleBarStyle();
    }

    protected void initTitleStyle() {
        applyTitleBarStyle();
    }

    protected void setupCommonViews() {
        applyTitleBarStyle();
    }

    public void setEventListener(ResultCallback callback) {
        // Every listener name here registers the callback under this screen's class key, the same
        // as registerCallBack.
        registerCallBack(callback);
    }

    public void setBackListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setOnBackListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setOnFinishCallback(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setFinishCallback(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setOnFinishListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setTitleListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setTitleActionListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void addEventListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setOnEventListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void registerEventListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setEventCallback(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setRefreshListener(ResultCallback callback) {
        registerCallBack(callback);
    }

    public void setReloadListener(ResultCallback callback, Boolean isHelp) {
        // Both show the right button, with the help icon when isHelp is true.
        setRightButton(callback, isHelp);
    }

    public void setRefreshListener(ResultCallback callback, Boolean isHelp) {
        setRightButton(callback, isHelp);
    }

    public void setTitleRightIcon(int id, ResultCallback callback) {
        setRightButton(id, callback);
    }

    public void handleCallBackClick(ResultCallback callback) {
        // Both open the help page and notify the callback right after starting it.
        showHelp(callback);
    }

    public void openHelpCenter(ResultCallback callback) {
        showHelp(callback);
    }

    public void showMessage(String msg) {
        // Both use the one reused toast, so error and plain messages look the same.
        showToast(msg);
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    public boolean isBusy() {
        return isRepeatClick();
    }

    public boolean isClickBlocked() {
        return isRepeatClick();
    }

    public boolean isActive() {
        return isActivityAlive();
    }

    public boolean isForeground() {
        return isActivityAlive();
    }

    public boolean shouldDismissLoading() {
        return isActivityAlive();
    }

    public void showKeyboard(EditText editText, int delay) {
        // Both focus the field at once and show nothing themselves; the delayed message to
        // SoftInputHandler follows as in focusEditText.
        focusEditText(editText, delay);
    }

    public void showSoftInput(EditText editText, int delay) {
        focusEditText(editText, delay);
    }
}
