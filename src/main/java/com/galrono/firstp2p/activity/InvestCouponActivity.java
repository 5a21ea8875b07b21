/*
 * Hosts a coupon web page and intercepts the share links it opens. With no url extra it falls back
 * to the server's discount/mine page. initLayout reads the title, url and close-button flag, and
 * initView shows the optional close button and starts loading. InvestCouponWebViewClient routes
 * share links into handleShareUrl. Back walks web history before finishing, and the lazily created
 * share helper is released in onDestroy.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.util.CouponViewer;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.view.MyWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**优惠券相关网页页面*/
@SuppressLint("SetJavaScriptEnabled")
public class InvestCouponActivity  extends BaseActivity {
	
	/** 分享帮助器 */
	BannerShareUtil shareHelper;
	
	/** 关闭按钮 */
	TextView closeButton;
	
	/**
	 * Created in initLogic with this activity, the root layout and the value 2.
	 */
	CouponViewer titleBarHelper;
	
	/** 页面标题 */
	String title;
	/** 另一标题 */
	private String otherTitle;
	
	/** H5页面地址 */
	private String url;
	
	MyWebView webView;
	 
	private LinearLayout rootLayout;
	
	/** 是否需要关闭按钮 */
	boolean needCloseButton = false;
	boolean shareFlag = true;
	
	@Override
	protected void onCreate(Bundle bundle) 
	{
		super.onCreate(bundle);
	}
	
	@Override
	protected void initLayout() 
	{
		setContentView(R.layout.webview_activity);
		Intent intent = getIntent();
		if (null != intent) 
		{
			title = intent.getStringExtra("title");
			otherTitle = intent.getStringExtra("othertitle");
			url = intent.getStringExtra("url");
			needCloseButton = intent.getBooleanExtra("needclosebtn", false);
		}
		// Covers both a missing Intent and an empty url extra, so the web view always has an
		// address to load.
		if (TextUtils.isEmpty(url)) 
		{
			url = Constant.getServerUrl().concat("discount/mine");
		}
	}
	
	
	@Override
	protected void initView() 
	{
		initTitleBar(true, false);
		
		rootLayout = (LinearLayout) findViewById(R.id.ll_webview_activity_root);
		webView = (MyWebView) findViewById(R.id.webview);
		// The close button reuses the backText view. Its left margin is 60 dp converted to pixels
		// for the screen density.
		if (needCloseButton) 
		{
			closeButton = (TextView) findViewById(R.id.backText);
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setText("关闭");
			RelativeLayout.LayoutParams closebtnParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
			int leftSpace = CommonUtil.dipToPx(60.0F, ScreenUtil2.getDensity());
			closebtnParams.setMargins(leftSpace,0,0,0);
		}
		webView.setWebViewClient(new InvestCouponWebViewClient(this));
		webView.loadRequest(url);
		
	}
	
	/** 处理红包及微信分享链接 */
	final void handleShareUrl(String url) 
	{
		// Bonus links are checked first. A WeChat link is shared to a chat when its type contains
		// session and to the timeline when it contains timeline. Any other link, or a missing
		// type, does nothing.
		if (BannerShareUtil.isBonusUrl(url)) 
		{
			getShareHelper().shareBonusUrl(url);
		} 
		else if (BannerShareUtil.isWechatUrl(url)) 
		{
			Uri uri = Uri.parse(url);
			String shareType = uri.getQueryParameter("type");
			
			if (shareType != null && shareType.contains("session")) 
			{
				getShareHelper().shareUrl(url, SHARE_MEDIA.WEIXIN);
			} 
			else if (shareType != null && shareType.contains("timeline")) 
			{
				getShareHelper().shareUrl(url, SHARE_MEDIA.WEIXIN_CIRCLE);
			}
		}
	}
	
	@Override
	protected void bindListeners() 
	{
		// closeButton is looked up only when the flag is set, so the listener is attached under
		// the same condition.
		if (needCloseButton) {
			closeButton.setOnClickListener(this);
		}
	}

	@Override
	protected void onClickEvent (View view)
	{
		switch (view.getId()) 
		{
			case R.id.backImg:
				goBackOrFinish();
				break;
			case R.id.backText:
				finish();
				break;

			default:
				break;
		}
	}
	
	@Override
	protected void initLogic() 
	{
		
		getActivityManager().addActivity(this);
		titleBarHelper = new CouponViewer(this, rootLayout, 2);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (shareHelper != null) {
			shareHelper.release();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean result = false;
		// Back is consumed only while the web view has history. Otherwise the base handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			goBackOrFinish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	private void goBackOrFinish() 
	{
		AppLog.log("+++++is go back++++");
		if (webView.canGoBack()) {
			webView.goBack();
			AppLog.log("+++++doing go back++++");
		} else {
			this.finish();
			AppLog.log("+++++finish++++");
		}
	}
	
	public BannerShareUtil getShareHelper()
	{
		// Created on first use and kept until onDestroy releases it. The success message is set
		// once, at creation.
		if (null == shareHelper) 
		{
			shareHelper = new BannerShareUtil(this);
			shareHelper.setSuccessMessage("赠送成功");
		}

		return shareHelper;
	}
	
}
