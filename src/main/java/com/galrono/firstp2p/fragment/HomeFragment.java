/*
 * Home tab fragment that hosts a HomeView. The content view is inflated once in onCreate and
 * returned again by each onCreateView. On every resume it refreshes the home view and the message
 * count. For a logged-in user with medals enabled, it then shows or fetches the user's medals. If
 * the ConfigPrefs new-register-user flag is not set, it also asks the server whether to show the
 * beginner guide. The guide dialog is built once, and its cancel, close and button handlers each
 * call markNewRegisterUser.
 */
package com.galrono.firstp2p.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.HomeView;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private HomeFragment homeFragment;

    private LinearLayout rootLayout;
    private LinearLayout contentView;
    public HomeView homeView;

    private static int messageWhat = 0x63;

    /**
     * Null until showGuideDialog first runs; package-private so that the guide listeners can
     * dismiss it.
     */
    Dialog guideDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation, view setup and broadcast registration happen once per instance; onCreateView
        // reuses the result.
        if (contentView == null) {
            contentView = (LinearLayout) View.inflate(getBaseActivity(), R.layout.maintab_newfinancfragment, null);
            rootLayout = (LinearLayout) contentView.findViewById(R.id.rootlayout);
            homeView = new HomeView(getBaseActivity(), this);
            rootLayout.addView(homeView.getView());
            initViews();
            // broadcastCallBack is a field initializer, so it already exists when this registers
            // it.
            registerBroadcast();
            bindListeners();
        }

        homeFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A reused view may still be attached to its previous container; removing it first avoids
        // the IllegalStateException Android throws when adding a child that already has a parent.
        ViewGroup viewParent = (ViewGroup) contentView.getParent();
        if (viewParent != null) {
            viewParent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Message msg = new Message();
        msg.what = messageWhat;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void registerBroadcast() {
        getBaseActivity().addBroadcastAction("com.galrono.firstp2p.fastinvest");
        getBaseActivity().addBroadcastAction("com.galrono.firstp2p.fundappointmentconfirm");
        getBaseActivity().addBroadcastAction("com.galrono.firstp2p.funddetailwebview");
        getBaseActivity().addBroadcastAction("com.galrono.firstp2p.zdx");
        // The actions registered above are delivered to broadcastCallBack, which decides what to
        // do with each one.
        getBaseActivity().addReceiveBroadcastCallBack(broadcastCallBack);
    }

    private void initViews() {}

    private void bindListeners() {}

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMedalState();
        // HomeView gets 0 here and 1 in onPause; the two values must stay paired with these
        // lifecycle calls.
        homeView.onStateChanged(0);

        // 获取信息中心未读取数量，更新标题栏显示
        homeView.updateMessageCount();

    }

    private void checkMedalState() {
        if (isLogin() && SiteConfig.isMedalEnabled()) {
            // Assumes the host is TabNewMainActivity; any other host makes this cast throw
            // ClassCastException.
            TabNewMainActivity activity = (TabNewMainActivity) getActivity();
            if (activity != null){
                homeView.checkRookieTask(); // 勋章相关
                // Medals already held by the activity are shown right away; otherwise the activity
                // is asked to fetch them.
                if (activity.medals != null) {
                    // 显示当前登录用户获得的勋章对话框
                    activity.showMedalDialog();
                } else {
                    activity.requestMedals();
                }
            }
        }
        // This check sits outside the block above, so login and the medal switch are tested again
        // before the guide request.
        if(!ConfigPrefs.getInstance().isNewRegisterUser()){
            if (isLogin() && SiteConfig.isMedalEnabled()) {
                requestBeginnerMedal();//是否弹出新手勋章的引导
            }
        }
        
    }

    @Override
    public void onPause() {
        super.onPause();
        homeView.onStateChanged(1);
    }

    public void setPopupVisible(boolean b) {
        // homeView is set in onCreate; calls made before that are ignored.
        if (homeView != null)
            homeView.setPopupVisible(b);
    }

    /**
     * 获取信息中心未读取数量，更新标题栏显示
     */
    public void updateMessageCount() {
        if (homeView != null)
            homeView.updateMessageCount();
    }

    /**
     * The dialog is created on the first call and reused after that, so the guide image loads only
     * once. Back cancels it and runs GuideCancelListener, but touches outside do not close it.
     */
    final void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new Dialog(getContext(), R.style.mineguideDialog);
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.guide_is_beginner, null);
            ImageView ivRookieMedal = (ImageView)childView.findViewById(R.id.iv_rookie_medal_guide);
            String url = SiteConfig.getMedalHomeGuideImgUrl();
            // The image is requested only for a non-empty configured URL; otherwise the layout's
            // own content stays.
            if (!StringUtil.isEmpty(url)){
                getImageLoader().displayImage(url, ivRookieMedal, getDisplayOptions());
            }
            // Android requires requestWindowFeature before setContentView; the reverse order
            // throws AndroidRuntimeException.
            guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            guideDialog.getWindow().setGravity(Gravity.CENTER); // 居中显示
            guideDialog.setCancelable(true);
            guideDialog.setCanceledOnTouchOutside(false);
            guideDialog.setContentView(childView);
            guideDialog.setFeatureDrawableAlpha(Window.FEATURE_NO_TITLE, 255);//设置透明度

            guideDialog.setOnCancelListener(new GuideCancelListener(this));
            ImageView ivClose = (ImageView)childView.findViewById(R.id.iv_got_new_medal_dialog_close);
            Button btnCheckTask = (Button) childView.findViewById(R.id.btn_go_get_gift);
            // This text, set in code, replaces whatever label the layout defines.
            btnCheckTask.setText("查看任务");
            btnCheckTask.setOnClickListener(new GuideMedalButtonListener(this));
            ivClose.setOnClickListener(new GuideCloseListener(this));
        }

        guideDialog.show();
    }

    /**
     * POSTs to the relative path "medal/beginner" with no parameters. BeginnerMedalCallback opens
     * the guide dialog when the reply body is "1".
     */
    private void requestBeginnerMedal(){
        RequestVo requestVo = new RequestVo();
        requestVo.type = "post";
        requestVo.context = getBaseActivity();
        requestVo.setRequestUrl("medal/beginner");
        RequestDispatcher.dispatch(requestVo, new BeginnerMedalCallback(this, getBaseActivity()), getHandler());
    }

    /**
     * Created during field initialization, before onCreate registers it with the activity.
     */
    RootActivity.BroadcastCallBack broadcastCallBack = new HomeBroadcastHandler(this);

    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    
    /**
     * Built once on first use. Full ARGB_8888 quality, with EXIF orientation honoured and both
     * memory and disk caching.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                    .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }
        return displayOptions;
    }
    private ImageLoader getImageLoader() {
        // The loader is fetched from CommonUtil once and cached for later calls.
        if (imageLoader == null) {
            imageLoader = CommonUtil.getImageLoader(getBaseActivity());
        }
        return imageLoader;
    }
}
