/*
 * Shows one discovery article as a web page in an X5-based web view, with a share button in the
 * title bar. The DiscoveryDetailBean from the intent supplies both the page URL and the share
 * title, link, text and image. The web view is created in code and added to a container. onDestroy
 * destroys it along with whichever share helpers were created lazily on first use. handleUrl turns
 * bonus and WeChat links into shares, and back navigation walks the web history before leaving.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DiscoveryDetailBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.ZarkerUtil;
import com.galrono.firstp2p.view.MyX5WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 发现-金融资讯
 */
public class ZarkerNewsWebViewActivity extends BaseActivity {

    MyX5WebView webView;
    ViewGroup contentContainer;
    private ImageView rightImageView;
    DiscoveryDetailBean detailBean;

    private ZarkerUtil shareDialog;
    private BannerShareUtil shareHelper;

    /**
     * Callers must supply a bean, since initViews loads its H5 page without a null check;
     * setContentLayout reads it back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, DiscoveryDetailBean bean) {
        Intent it = new Intent(context, ZarkerNewsWebViewActivity.class);
        it.putExtra("key_discoverybean", bean);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.webviewnew_activity);
        Intent intent = getIntent();
        if (intent != null){
            // Read alongside the layout, which has to exist before initViews looks up views and
            // loads this bean's page.
            detailBean = intent.getParcelableExtra("key_discoverybean");
        }
    }

    @Override
    protected void initViews() {
        setupTitleBar(true, false);
        contentContainer = (ViewGroup) findViewById(R.id.wb_parent_content);
        // Created in code rather than from the layout and sized to fill the container.
        webView = new MyX5WebView(this);
        contentContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightImageView = (ImageView) findViewById(R.id.titlebar_img_right);
        rightImageView.setImageDrawable(getResources().getDrawable(R.drawable.share_icon_black));
        rightImageView.setVisibility(View.VISIBLE);

        // Client and zoom settings are applied before loadPage so the first load uses them; pinch
        // zoom works while the on-screen zoom buttons stay hidden.
        webView.setWebViewClient(new ZarkerNewsWebViewClient(this));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.loadPage(detailBean.getH5());
        getDialogHelper().showLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void handleUrl(String url){
        // Goes through the lazy getter, so repeated share links reuse one BannerShareUtil.
        if(BannerShareUtil.isBonusUrl(url)){
            getShareHelper().shareBonusUrl(url);
        }else if(BannerShareUtil.isWechatUrl(url)){
            String type = Uri.parse(url).getQueryParameter("type");

            // A WeChat link without "type" is ignored.
            if(type != null && type.contains("session")){
                getShareHelper().shareUrl(url, SHARE_MEDIA.WEIXIN);
            }else if(type != null && type.contains("timeline")){
                getShareHelper().shareUrl(url, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }

    @Override
    protected void initListeners() {
        rightImageView.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg: {
                goBackOrFinish();
                break;
            }

            // The back text leaves at once, while the back icon first walks the web history.
            case R.id.backText: {
                finish();
                break;
            }

            case R.id.titlebar_img_right:{
                shareNews();

                break;
            }
        }
    }

    /**
     * Shares only when both title and link are set; with no image URL, the launcher icon is
     * decoded and sent as the bitmap instead.
     */
    private void shareNews() {

        if (!StringUtil.isEmpty(detailBean.getSharetitle()) && !StringUtil.isEmpty(detailBean.getShareurl())) {

            if (!StringUtil.isEmpty(detailBean.getShareimg())) {
                getShareDialog().showShare(this, detailBean.getSharetitle(),
                        detailBean.getShareurl(), detailBean.getSharecontent(), detailBean.getShareimg());
            } else {
                getShareDialog().showShareWithBitmap(this, detailBean.getSharetitle(),
                        detailBean.getShareurl(), detailBean.getSharecontent(), BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

            }
        }
    }

    @Override
    protected void initData() {
        setTitleText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null){
            shareHelper.release();
        }
        if (shareDialog != null){
            shareDialog.release();
        }
        if (webView != null){
            webView.destroy();
        }
    }

    /**
     * Takes over the back key only while the web view has history; otherwise the default key
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && this.webView.canGoBack()) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish(){
        AppLog.logDebug("+++++is go back++++");
        if (this.webView.canGoBack()) {
            webView.goBack();
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }

    /**
     * Created on first use, which is why onDestroy checks for null before release.
     */
    public ZarkerUtil getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ZarkerUtil(this);
        }
        return shareDialog;
    }

    public BannerShareUtil getShareHelper(){
        if (shareHelper == null){
            shareHelper = new BannerShareUtil(this);
        }
        return shareHelper;
    }
}
