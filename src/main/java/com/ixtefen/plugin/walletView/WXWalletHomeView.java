/*
 * Builds and drives a wallet home screen. Construction reads the merchant id, user id and
 * signature from the intent's "data" bundle and builds the gate request URL from them. It then
 * starts a background refresh and meanwhile fills gateModel, either from a cache keyed by merchant
 * and user or from built-in sample data, and posts message 2 to mHandler. initViews renders the
 * banner carousel, the two app grids, the function row and the ad overlay from gateModel, which is
 * the state every other method reads. Taps on grid and function items go through gotoNextApp or
 * functionClick, which pick an activity by appLevel or appType and then post a delayed
 * appClickWhat message carrying the appType.
 */
package com.ixtefen.plugin.walletView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.plugin.activity.WXWalletCardManageActivity;
import com.ixtefen.plugin.activity.WXWalletMoreActivity;
import com.ixtefen.plugin.activity.WXWalletTradeRecordActivity;
import com.ixtefen.plugin.activity.WalletWebAppActivity;
import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletCarouselInfo;
import com.ixtefen.plugin.model.WalletGateModel;
import com.ixtefen.plugin.model.WalletGateModel$WalletGateDataModel;
import com.ixtefen.plugin.model.WalletH5AppInfo;
import com.ixtefen.plugin.utils.Constants;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;
import com.ixtefen.plugin.utils.BannerPagerAdapter;
import com.ixtefen.plugin.utils.WalletModelStore;
import com.ixtefen.plugin.utils.AppGridAdapter;
import com.ixtefen.plugin.utils.ImageLoader2;
import com.melnetec.plugin.verify.utils.Logger;
import com.ixtefen.plugin.views.AdDialog;
import com.ixtefen.plugin.views.CycleViewPager;
import com.ixtefen.plugin.views.ElasticScrollView;
import com.ixtefen.plugin.views.ElasticScrollView$CallBack;
import com.galrono.firstp2p.view.MyGridView;

import java.util.ArrayList;

/**
 * Serves as its own grid item-click listener, as the carousel's page-change callback through
 * resetPoint, and as the ElasticScrollView callback.
 */
public class WXWalletHomeView extends BaseView implements AdapterView.OnItemClickListener, CycleViewPager.RefreshPoint, ElasticScrollView$CallBack {

    /**
     * Grid type codes given to AppGridAdapter so that each adapter knows which grid it fills;
     * initGridview passes topGridType and bottomGridType.
     */
    final int topGridType = 0;

    final int bottomGridType = 1;

    final int thirdGridType = 2;

    /**
     * Message.what for the usage message posted one second after an app or function launch; obj
     * holds the appType.
     */
    final int appClickWhat = 101;

    public static final String STATUS = "STATUS";

    /**
     * Taken from the intent extra "key_receiver"; sendCallBack sends result code 0 through it, or
     * logs when it is absent.
     */
    private ResultReceiver mCallback;

    /**
     * Read from the default display in init; getImageHeight derives the banner height from it.
     */
    int screenWidth;

    int screenHeight;

    /**
     * Lists held by topAdapter and bottomAdapter; initAppsView clears and refills these same
     * instances from gateModel instead of replacing them.
     */
    ArrayList<WalletH5AppInfo> firstAppList = new ArrayList<WalletH5AppInfo>();

    ArrayList<WalletH5AppInfo> secondAppList = new ArrayList<WalletH5AppInfo>();
    
    Intent intent;

    Context context;

    /**
     * isNeedRefresh reports the negation of this flag.
     */
    boolean dataLoaded;

    BannerPagerAdapter bannerAdapter;

    ElasticScrollView scrollView;

    WalletGateModel gateModel;

    CycleViewPager viewPager;

    MyGridView topGrid;

    MyGridView bottomGrid;

    AppGridAdapter topAdapter;

    AppGridAdapter bottomAdapter;

    boolean autoScroll;

    /**
     * Five seconds, expressed in milliseconds.
     */
    int sleepTime = 5 * 1000;

    String merchantId;

    public String userId;

    /**
     * Gate request URL built by initData; refresh and refreshWithLoading post to it, and it is
     * copied into gateModel.refreshURL whenever a model is installed.
     */
    String refreshurl;

    public static final int refreshFromWeb = 113;

    /**
     * One indicator dot per carousel entry, built only when the carousel has at least two entries.
     */
    private ImageView[] imagePoints;

    private int curViewPagerID = 0;
    
    RelativeLayout floatWindowLayout;
    
    /**
     * Set once the ad overlay has been shown, so showAdDialog displays it at most once per view
     * instance.
     */
    boolean adShown;

    /**
     * context and intent are stored before init runs because init reads both; pageType 1 marks
     * this page for BaseView.
     */
    public WXWalletHomeView(Context context, Intent intent) {
        super(context, intent);
        this.context = context;
        this.intent = intent;
        this.pageType = 1;
        init();
    }

    public WXWalletHomeView(Context context, AttributeSet attrs, Intent intent) {
        super(context, attrs,intent);
        this.context = context;
        this.intent = intent;
        this.pageType = 1;
        init();
    }

    /**
     * When there is more than one carousel entry, the first is moved to the end, e.g. [A,B,C]
     * becomes [B,C,A]. This changes gateModel's own list, so each further call rotates it again.
     * Past the gateModel null check, data and walletCarouselInfos are read directly, so both must
     * be non-null.
     */
    private void initBannerView() {
        if(gateModel==null){
        	return;
        }
        if(gateModel.data !=null && gateModel.data.walletCarouselInfos !=null && gateModel.data.walletCarouselInfos.size()> 1) {
        	
        	WalletCarouselInfo walletCarouselInfo = gateModel.data.walletCarouselInfos.get(0);
        	gateModel.data.walletCarouselInfos.remove(0);
        	gateModel.data.walletCarouselInfos.add(walletCarouselInfo);
        }
        LinearLayout viewPointsLayout = (LinearLayout) findViewById(ResourceUtils.getId(context, "viewpager_points_layout"));

        // A fresh adapter is made on every call, while the pager is looked up only once and then
        // reused.
        bannerAdapter = new BannerPagerAdapter(context);

        if (viewPager == null) {
            viewPager = (CycleViewPager) findViewById(ResourceUtils.getId(context, "top_viewpager"));
        }

        // With no entries the dots are removed from layout (GONE), but an empty adapter is still
        // attached to the pager.
        if (gateModel.data.walletCarouselInfos.size() == 0) {
            viewPointsLayout.setVisibility(GONE);
            if (bannerAdapter != null)bannerAdapter.setItems(gateModel.data.walletCarouselInfos);
            viewPager.setAdapter(bannerAdapter);
        } else {
            // A single entry disables swiping, and its dot row below is INVISIBLE, which keeps its
            // space, unlike GONE.
            if (gateModel.data.walletCarouselInfos.size() == 1) {
                viewPager.setCanScroll(false);
            }
            viewPager.registerCallBack(this);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // Banner height is a quarter of the screen width, e.g. 1080 px wide gives 270 px.
            lp.height = getImageHeight();
            if (bannerAdapter != null)bannerAdapter.setItems(gateModel.data.walletCarouselInfos);

            if (gateModel.data.walletCarouselInfos.size() == 1)
                viewPointsLayout.setVisibility(INVISIBLE);
            else {
                viewPointsLayout.setVisibility(VISIBLE);
                // Old dots are cleared first so that repeated calls do not stack duplicates.
                viewPointsLayout.removeAllViews();
                imagePoints = new ImageView[gateModel.data.walletCarouselInfos.size()];
                for (int i = 0; i < gateModel.data.walletCarouselInfos.size(); i++) {
                    imagePoints[i] = new ImageView(context);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp2.leftMargin = 8;
                    lp2.rightMargin = 8;
                    viewPointsLayout.addView(imagePoints[i], lp2);
                }
                
                // Page 0 is selected before resetViewPoints so that it highlights the first dot.
                viewPager.setCurrentItem(0);
				resetViewPoints();
            }
            // Posts message 1 for every non-empty carousel; resetViewPoints posts the same message
            // after each page change.
            mHandler.sendEmptyMessage(1);
            viewPager.setAdapter(bannerAdapter);
        }
    }

    /**
     * Builds a placeholder model when no cache exists: two carousel entries and three apps each in
     * the first and second lists. It sets no memberUserId or function entries, so functionClick
     * shows its error dialog until real data arrives. The model is installed like a cached one,
     * with refreshURL and message 2.
     */
    private void initWalletCacheData() {
        WalletGateModel model = new WalletGateModel();
        model.data = new WalletGateModel$WalletGateDataModel();

        WalletCarouselInfo carouselInfo1 = new WalletCarouselInfo();
        carouselInfo1.imageDetailUrl = "http://m.demo-host.example/mobilepay-wallet/page/activity/wallettwo_zp.html";
        carouselInfo1.imageName = "示例应用";
        carouselInfo1.imageUrl = "http://image01.demo-host.example/zp_b1.png";

        WalletCarouselInfo carouselInfo2 = new WalletCarouselInfo();
        carouselInfo2.imageDetailUrl = "http://m.demo-host.example/mobilepay-wallet/page/activity/flowPublic_zp.html";
        carouselInfo2.imageName = "示例应用";
        carouselInfo2.imageUrl = "http://image01.demo-host.example/zp_b2.png";

        model.data.walletCarouselInfos.add(carouselInfo1);
        model.data.walletCarouselInfos.add(carouselInfo2);

        WalletH5AppInfo walletH5AppInfoMore0 = new WalletH5AppInfo();
        walletH5AppInfoMore0.appIconUrl = "http://m.demo-host.example/mobilepay-wallet/images/icon/10001_v1.png";
        walletH5AppInfoMore0.appName = "手机充值";
        // appLevel "0" sends these entries to the web-app branch of gotoNextApp, which needs
        // appStartUrl; none is set here.
        walletH5AppInfoMore0.appLevel = "0";
        walletH5AppInfoMore0.appIsPrevent = "1";

        WalletH5AppInfo walletH5AppInfoMore1 = new WalletH5AppInfo();
        walletH5AppInfoMore1.appIconUrl = "http://m.demo-host.example/mobilepay-wallet/images/icon/10004_v1.png";
        walletH5AppInfoMore1.appName = "流量充值";
        walletH5AppInfoMore1.appLevel = "0";
        walletH5AppInfoMore1.appIsPrevent = "1";

        WalletH5AppInfo walletH5AppInfoMore2 = new WalletH5AppInfo();
        walletH5AppInfoMore2.appIconUrl = "http://m.demo-host.example/mobilepay-wallet/images/icon/10005_v1.png";
        walletH5AppInfoMore2.appName = "电影票";
        walletH5AppInfoMore2.appLevel = "0";
        walletH5AppInfoMore2.appIsPrevent = "0";

        model.data.firstWalletH5AppInfos.add(walletH5AppInfoMore0);
        model.data.firstWalletH5AppInfos.add(walletH5AppInfoMore1);
        model.data.firstWalletH5AppInfos.add(walletH5AppInfoMore2);

        WalletH5AppInfo walletH5AppInfo0 = new WalletH5AppInfo();
        walletH5AppInfo0.appIconUrl = "http://m.demo-host.example/mobilepay-wallet/images/icon/10001_v1.png";
        walletH5AppInfo0.appName = "手机充值";
        walletH5AppInfo0.appLevel = "0";
        walletH5AppInfo0.appIsPrevent = "1";

        WalletH5AppInfo walletH5AppInfo1 = new WalletH5AppInfo();
        walletH5AppInfo1.appIconUrl = "http://m.demo-host.example/mobilepay-wallet/images/icon/10004_v1.png";
        walletH5AppInfo1.appName = "流量充值";
        walletH5AppInfo1.appLevel = "0";
        walletH5AppInfo1.appIsPrevent = "1";

        WalletH5AppInfo walletH5AppInfo2 = new WalletH5AppInfo();
        walletH5AppInfo2.appIconUrl = "http://m.demo-host.example/mobilepay-wallet/images/icon/10005_v1.png";
        walletH5AppInfo2.appName = "电影票";
        walletH5AppInfo2.appLevel = "0";
        walletH5AppInfo2.appIsPrevent = "0";

        model.data.secondWalletH5AppInfos.add(walletH5AppInfo0);
        model.data.secondWalletH5AppInfos.add(walletH5AppInfo1);
        model.data.secondWalletH5AppInfos.add(walletH5AppInfo2);
        gateModel = model;
        gateModel.refreshURL = refreshurl;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Rebuilds the function row from scratch. All old children are removed before the data check,
     * so missing data leaves the row empty. Each entry inflates one item with layout weight 1.0,
     * so items share the width equally.
     */
    private void initfunctionView() {
        int screenWidth = WalletUtils.getScreenSize(context)[0];
        LinearLayout functionlayout = (LinearLayout) findViewById(ResourceUtils.getId(context, "funcation_layout"));
        functionlayout.removeAllViews();
        if (gateModel == null || gateModel.data == null || gateModel.data.functionWalletH5AppInfos == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < gateModel.data.functionWalletH5AppInfos.size(); i++) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            RelativeLayout morefunLayout = (RelativeLayout) inflater.inflate(ResourceUtils.getLayoutId(context, "qb_wx_wallet_toplayout_item"), null);
            ImageView icon = (ImageView) morefunLayout.findViewById(ResourceUtils.getId(context, "funcation_icon"));
            TextView name = (TextView) morefunLayout.findViewById(ResourceUtils.getId(context, "funcation_name"));
            TextView redot = (TextView) morefunLayout.findViewById(ResourceUtils.getId(context, "funcation_red_point"));
            // The item's index is stored as a string tag, e.g. "2" for the third entry, before
            // FunctionClickListener is attached.
            morefunLayout.setTag("" + i);
            functionlayout.addView(morefunLayout, mLayoutParams);
            morefunLayout.setOnClickListener(new FunctionClickListener(this));

            WalletH5AppInfo appInfo = gateModel.data.functionWalletH5AppInfos.get(i);

            if (!WalletUtils.isEmpty(appInfo.appName)) {
                name.setText(appInfo.appName);
            }
            if (!WalletUtils.isEmpty(appInfo.appType))
                icon.setTag(appInfo.appType);

            if (!WalletUtils.isEmpty(appInfo.appIconUrl)) {
                // Icons load asynchronously through ImageLoader2 into the given ImageView, with
                // FunctionIconCallback.
                ImageLoader2.getInstance(context).loadImage(appInfo.appIconUrl, new FunctionIconCallback(this), icon);
            }

            // 显示小红点

            if (WalletUtils.isEmpty(appInfo.appRedDot) || "0".equals(appInfo.appRedDot))
                redot.setVisibility(View.GONE);
            else {
                // Any badge value other than empty or "0" is shown as the text itself, e.g. "3".
                redot.setVisibility(View.VISIBLE);
                redot.setText(appInfo.appRedDot);

            }
            WalletUtils.setScaledViewSize(icon, screenWidth, 100);
        }
    }

    /**
     * Sends result code 0 with a "respMsg" taken from the string resource qb_callback_succeed.
     */
    private void sendCallBack() {
        if (mCallback != null) {
            Bundle data = new Bundle();
            data.putString("respMsg", ResourceUtils.getString(context, "qb_callback_succeed"));
            mCallback.send(0, data);
        } else {
            Logger.log("ouou", "mCallback is  null");
        }
    }

    /**
     * Returning false leaves every key event unhandled here.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent event) {
        return false;
    }

    /**
     * The ad dialog comes last; it only appears for model data that did not come from the cache.
     */
    public void initViews() {
        initBannerView();
        initAppsView();
        initfunctionView();
        showAdDialog();
    }

    public boolean isNeedRefresh() {
        return !dataLoaded;
    }

    /**
     * Field initializers run after the BaseView constructor and before the rest of each
     * constructor, so mHandler exists by the time init posts to it.
     */
    Handler mHandler = new WalletHomeHandler(this);

    public int getImageHeight() {
        return screenWidth / 4;
    }

    /**
     * The order matters: the screen size is needed later by getImageHeight, initData must build
     * refreshurl before refresh posts to it, and initGridview must create the adapters before
     * initAppsView fills them.
     */
    protected void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtils.getLayoutId(context, "qb_wx_wallet_home"), null);
        addView(view);
        if (!WalletUtils.checkNetwork(context)) {
        }
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        Constants.setScreenXY(screenWidth + "*" + screenHeight);
        // The "data" bundle must be present, because initData reads from it without a check.
        Bundle bundle = intent.getBundleExtra("data");
        initData(bundle);
        mCallback = (ResultReceiver) (intent.getParcelableExtra("key_receiver"));

        scrollView = (ElasticScrollView) findViewById(ResourceUtils.getId(context, "scrollview"));
        RelativeLayout middle = (RelativeLayout) LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "qb_wx_wallet_home_middle"), null);
        initGridview(middle);
        scrollView.addChild(middle);
        scrollView.registerCallBack(this);
        scrollView.setonRefreshListener(new WalletHomeRefreshListener(this));
        // The network refresh is started before the cached or sample model is installed, so the
        // screen has content while the request runs.
        refresh();
        // Cache key is merchantId, a dash, then userId, e.g. "M1-U2".
        WalletGateModel temp = WalletModelStore.loadModel(context, merchantId + "-"
                + userId);
        if (temp != null) {
            Logger.log("ouou", "有缓存");
            gateModel = temp;
            gateModel.refreshURL = refreshurl;
            // Marking the model as cached keeps showAdDialog from showing the overlay for it.
            gateModel.isgetFromCache = true;
            mHandler.sendEmptyMessage(2);
        } else {
            initWalletCacheData();
        }
        autoScroll = true;
        mHandler.sendEmptyMessage(1);
    }

    /**
     * When a more-list has entries, appends a placeholder item to the model's own list: appLevel
     * "-1" for the first list, "-2" for the second. gotoNextApp recognizes these levels and opens
     * WXWalletMoreActivity with the matching more-list.
     */
    public void initAppsView() {
        if (gateModel == null || gateModel.data == null) {
            return;
        }
        if (gateModel.data.firstWalletH5AppInfos != null && gateModel.data.firstWalletH5AppMoreInfos.size() > 0) {
            WalletH5AppInfo more = new WalletH5AppInfo();
            more.appName = "";
            more.appIconUrl = "qb_more";
            more.appLevel = "-1";
            gateModel.data.firstWalletH5AppInfos.add(more);
        }
        Logger.print("第一功能区： " + gateModel.data.firstWalletH5AppInfos);
        // Clearing and then copying keeps the list held by the adapter in step with the model.
        firstAppList.clear();
        firstAppList.addAll(gateModel.data.firstWalletH5AppInfos);
        topAdapter.setApps(firstAppList);
        if (gateModel.data.secondWalletH5AppInfos != null && gateModel.data.secondWalletH5AppMoreInfos.size() > 0) {
            WalletH5AppInfo more = new WalletH5AppInfo();
            more.appName = "";
            more.appIconUrl = "qb_more";
            more.appLevel = "-2";
            gateModel.data.secondWalletH5AppInfos.add(more);
        }
        secondAppList.clear();
        secondAppList.addAll(gateModel.data.secondWalletH5AppInfos);
        bottomAdapter.setApps(secondAppList);
    }

    /**
     * Besides building the URL, it stores the ids in Constants statics for use elsewhere. Example
     * result: base URL + "/api/walletGate?merchantId=M&userId=U&sign=S".
     */
    public void initData(Bundle bundle) {
        merchantId = bundle.getString("key_merchant_id");
        userId = bundle.getString("key_user_id");
        Constants.merchantId = merchantId;
        Constants.userId = userId;
        String signCert = bundle.getString("sign");
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constants.getCurrUrl()).append("/api/walletGate")
                .append("?");
        buffer.append("merchantId=").append(merchantId);
        buffer.append("&userId=").append(userId);
        buffer.append("&sign=").append(signCert);
        refreshurl = buffer.toString();
        Logger.log("ouou", "refreshURL:" + refreshurl);
    }

    /**
     * Both grids send their clicks to this.onItemClick; the transparent selector removes the press
     * highlight.
     */
    public void initGridview(View middle) {
        topGrid = (MyGridView) middle.findViewById(ResourceUtils.getId(context, "mygridview_top"));
        topAdapter = new AppGridAdapter(context, topGridType);
        topGrid.setOnItemClickListener(this);
        topGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        topGrid.setAdapter(topAdapter);

        bottomGrid = (MyGridView) middle.findViewById(ResourceUtils.getId(context, "mygridview_bottom"));
        bottomAdapter = new AppGridAdapter(context, bottomGridType);
        bottomGrid.setAdapter(bottomAdapter);
        bottomGrid.setOnItemClickListener(this);
        bottomGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taking the adapter from the parent lets one handler serve both grids.
        AppGridAdapter adapter = (AppGridAdapter) parent.getAdapter();
        WalletH5AppInfo appInfo = (WalletH5AppInfo) adapter.getItem(position);
        gotoNextApp(appInfo);
    }

    /**
     * Does nothing without a network. "-1"/"-2" open the more screen. "1" opens the trade record,
     * but only when memberUserId is set; a "1" item without a member id falls through to the web
     * branch. "2" does nothing. Any other level opens appStartUrl in WalletWebAppActivity, or
     * returns if it is empty. Only the "1" and web paths post the delayed usage message.
     */
    public void gotoNextApp(WalletH5AppInfo appInfo) {
        if (!WalletUtils.checkNetwork(context)) {
            return;
        }
        if ("-1".equals(appInfo.appLevel)) {
            Intent intent = new Intent(context, WXWalletMoreActivity.class);
            intent.putExtra("data", gateModel.data.firstWalletH5AppMoreInfos);
            intent.putExtra("memberUserId", gateModel.data.memberUserId);
            context.startActivity(intent);
        } else if ("-2".equals(appInfo.appLevel)) {
            Intent intent = new Intent(context, WXWalletMoreActivity.class);
            intent.putExtra("data", gateModel.data.secondWalletH5AppMoreInfos);
            intent.putExtra("memberUserId", gateModel.data.memberUserId);
            context.startActivity(intent);
        } else if ("1".equals(appInfo.appLevel) && gateModel.data.memberUserId != null) {
            Intent intent = new Intent(context, WXWalletTradeRecordActivity.class);
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("memberUserId", gateModel.data.memberUserId);
            if (!WalletUtils.isEmpty(gateModel.data.token))
                intent.putExtra("token", gateModel.data.token);
            context.startActivity(intent);
            if (!WalletUtils.isEmpty(appInfo.appType)) {
                Message message = new Message();
                message.what = appClickWhat;
                message.obj = appInfo.appType;
                mHandler.sendMessageDelayed(message, 1000);
            }
        } else if ("2".equals(appInfo.appLevel)) {

        } else {
            String urlString = appInfo.appStartUrl;
            if (WalletUtils.isEmpty(urlString))
                return;
            Intent intent = new Intent(context, WalletWebAppActivity.class);
            String navType = appInfo.navType;
            if (!WalletUtils.isEmpty(navType))
                intent.putExtra("navType", navType);
            Logger.log("ouou", "跳转地址urlString:" + urlString);
            intent.putExtra("url", urlString);
            intent.putExtra("title", appInfo.appName);
            context.startActivity(intent);
            if (!WalletUtils.isEmpty(appInfo.appType)) {
                Message message = new Message();
                message.what = appClickWhat;
                message.obj = appInfo.appType;
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * Requires gateModel and a memberUserId, otherwise shows a dialog asking the user to pull down
     * to refresh. appType "10062" opens card management with the whole appInfo, "10061" opens the
     * trade record, and anything else opens the web app.
     */
    public void functionClick(WalletH5AppInfo appInfo) {
        if (gateModel == null || WalletUtils.isEmpty(gateModel.data.memberUserId)) {
            WalletUtils.showDialog(context, "数据获取有误，请下拉刷新", new DataErrorDismissListener(this));
            return;
        }

        if (appInfo != null && "10062".equals(appInfo.appType)) {
            // An exception while starting card management is swallowed, so the red-dot and usage
            // steps below still run.
            try {
                Intent intent = new Intent(context, WXWalletCardManageActivity.class);
                intent.putExtra("memberUserId", gateModel.data.memberUserId);
                intent.putExtra("merchantId", merchantId);
                if (!WalletUtils.isEmpty(gateModel.data.token))
                    intent.putExtra("token", gateModel.data.token);
                intent.putExtra("data", appInfo);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (appInfo != null && "10061".equals(appInfo.appType)) {
            Intent intent = new Intent(context, WXWalletTradeRecordActivity.class);
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("memberUserId", gateModel.data.memberUserId);
            if (!WalletUtils.isEmpty(gateModel.data.token))
                intent.putExtra("token", gateModel.data.token);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WalletWebAppActivity.class);
            String navType = appInfo.navType;
            if (!WalletUtils.isEmpty(navType))
                intent.putExtra("navType", navType);
            Logger.log("ouou", "跳转地址urlString:" + appInfo.appStartUrl);
            intent.putExtra("url", appInfo.appStartUrl);
            intent.putExtra("title", appInfo.appName);
            context.startActivity(intent);
        }
        // A visible badge is cleared on the server with a fire-and-forget request. The badge is
        // also blanked locally and the row rebuilt immediately, without waiting for the response.
        if (appInfo != null && !WalletUtils.isEmpty(appInfo.appRedDot) && !"0".equals(appInfo.appRedDot)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(Constants.getCurrUrl()).append("/api/clearRedDot")
                    .append("?");
            buffer.append("memberUserId=").append(gateModel.data.memberUserId);
            buffer.append("&appType=").append(appInfo.appType);
            postWithoutLoading(buffer.toString(), true,
                    new ClearRedDotCallback(this), WalletGateModel.class);
            appInfo.appRedDot = "";
            initfunctionView();
        }
        if (!WalletUtils.isEmpty(appInfo.appType)) {
            Message message = new Message();
            message.what = appClickWhat;
            message.obj = appInfo.appType;
            mHandler.sendMessageDelayed(message, 1000);
        }

    }

    /**
     * Scroll callbacks from the scroll view are accepted with no action.
     */
    @Override
    public void stopScroll() {
    }

    @Override
    public void startScroll() {
    }

    /**
     * Same request as refresh, but through post with GateLoadingRefreshCallback instead of
     * postWithoutLoading.
     */
    public void refreshFromWeb() {
        refreshWithLoading();
    }

    public void refresh() {
        postWithoutLoading(refreshurl, true,
                new GateRefreshCallback(this), WalletGateModel.class);
    }

    public void refreshWithLoading() {
        post(refreshurl, true,
                new GateLoadingRefreshCallback(this), WalletGateModel.class);
    }

    // 切换页面

    @Override
    public void resetPoint() {
        resetViewPoints();
    }

    /**
     * Highlights the dot at the current item modulo the entry count, e.g. item 7 with 3 entries
     * gives 7 % 3 = 1, the second dot. It needs two or more entries and built dots, and posts
     * message 1 after each update.
     */
    public void resetViewPoints() {
        if (gateModel != null && gateModel.data != null && gateModel.data.walletCarouselInfos != null && gateModel.data.walletCarouselInfos.size() >= 2 && imagePoints!=null) {
            curViewPagerID = viewPager.getCurrentItem();
		for (int i = 0; i < imagePoints.length; i++) {
			if (curViewPagerID % gateModel.data.walletCarouselInfos.size() == i) {
				imagePoints[i].setImageResource(ResourceUtils.getDrawableId(
						context, "qb_wxwallet_point_curent"));
			} else {
				imagePoints[i].setImageResource(ResourceUtils.getDrawableId(
						context, "qb_wxwallet_point_normal"));
			}
            }
            
            mHandler.sendEmptyMessage(1);
        }
    }
    
    
    /**
     * Shows the overlay only for network data (not cached) that has floating-layer entries, while
     * this view is VISIBLE and no overlay has been shown yet. adShown then blocks later refreshes
     * from showing it again.
     */
    public void showAdDialog () {
        if (gateModel != null && !gateModel.isgetFromCache && gateModel.data != null && gateModel.data.floatingLayerInfos != null && gateModel.data.floatingLayerInfos.size() != 0 && !adShown && this.getVisibility() == View.VISIBLE) {
            floatWindowLayout = (RelativeLayout) findViewById(ResourceUtils.getId(context, "float_window_layout"));
            AdDialog mDialog = new AdDialog(context, gateModel.data.floatingLayerInfos,floatWindowLayout);
            mDialog.showFloatWindowLayout();

            adShown = true;
        }
    }
    
    /**
     * Posts a silent usage record, sending memberUserId as the userId parameter, e.g.
     * "/wallet/uvInput?userId=MU&merchantId=M&appType=T". Returns early without model data.
     */
    final void updataLog(String appType) {
        if (gateModel == null || gateModel.data == null)
            return;
        Logger.log("ouou", "请求日志appType："+appType);
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constants.getCurrUrl()).append("/wallet/uvInput").append("?");
        buffer.append("userId=").append(gateModel.data.memberUserId);
        buffer.append("&merchantId=").append(merchantId);
        buffer.append("&appType=").append(appType);
        postWithoutLoadingNoDialog(buffer.toString(), true, new UsageLogCallback(this), BaseModel.class, false);
    }

    @Override
    protected void finalize() throws Throwable {
        // A null token makes removeCallbacksAndMessages drop every pending message and callback on
        // this handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.finalize();
    }
}
