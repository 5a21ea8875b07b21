/*
 * In-app web page opened with an Intent from createIntent or createShareIntent, which carries
 * "title", "url", "needrefresh" and optionally "isshare". initLayout reads those extras. initViews
 * loads the url into a MyWebView with WebViewActivityClient and adds a share icon when requested.
 * initListeners registers for the "com.nfc.firstp2p.general" broadcast through
 * WebViewCloseReceiver, and initData adds a refresh icon plus a coupon view for each configured
 * snippet that appears in the url. Back walks the page history first, and activity results go to
 * H5UploadUtil before the base class.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.util.CouponViewer;
import com.galrono.firstp2p.util.H5UploadUtil;
import com.galrono.firstp2p.util.InvestSchemeRouter;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.LuckybagUrlSnippetVo;

import java.lang.reflect.Method;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseWebViewActivity {
    private String url;
    private boolean isShare;

	boolean firstLoad = true;
	MyWebView webView;
	TextView closeAll;
    boolean needRefresh = false;
	String title;
	Bitmap logoBitmap;
	H5UploadUtil h5Uploader;
	RepeatClickGuard pathUtil = new RepeatClickGuard();
	InvestSchemeRouter dataLoader;
	/**
	 * One listener serves every route that loadSharedPage starts, so all routed results reach the
	 * same WebViewRefreshListener.
	 */
	ResultCallback dataListener = new WebViewRefreshListener(this);
	RootActivity.BroadcastCallBack broadcastCallback = new WebViewCloseReceiver(this);
	BannerShareUtil shareUtil;
	ImageView shareIcon;

	private LinearLayout llRoot;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	public static Intent createIntent(Context context, String url, String title,boolean needRefresh)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
        intent.putExtra("needrefresh", needRefresh);
		return intent;
	}
	
	/**
	 * Carries the same extras as createIntent plus "isshare", which makes initViews show the share
	 * icon.
	 */
	public static Intent createShareIntent(Context context, String url, String title,boolean needRefresh, boolean isshare) {
	    Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("needrefresh", needRefresh);
        intent.putExtra("isshare", isshare);
        return intent;
	}
	
	protected void initLayout() {
		setContentView(R.layout.webview_activity);
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
			// A missing "url" extra becomes "", so the later loadRequest call and the url.contains
			// checks get a non-null string.
			if(url == null)url = "";
            needRefresh = intent.getBooleanExtra("needrefresh", false);
            isShare = intent.getBooleanExtra("isshare", false);
			// The launcher icon is decoded once here and later used as the image when sharing.
			logoBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void initViews() {
		setupTitleBar(true, false);
		webView = (MyWebView) findViewById(R.id.webview);
		closeAll = (TextView) findViewById(R.id.closeall);
		closeAll.setVisibility(View.GONE);
		llRoot = (LinearLayout) findViewById(R.id.ll_webview_activity_root);
		// The client is set before loadRequest, so it sees the callbacks for the first page.
		webView.setWebViewClient(new WebViewActivityClient(this));
		h5Uploader = new H5UploadUtil(webView, this);
		webView.loadRequest(url);
		getDialogHelper().showLoading();
		
		// The share icon takes the right-hand title bar image slot and routes its taps to
		// onClickEvent.
		if (this.isShare) {
		    shareIcon = (ImageView) findViewById(R.id.titlebar_img_right);
		    shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.share_icon_black));
		    shareIcon.setVisibility(View.VISIBLE);
		    shareIcon.setOnClickListener(this);
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // onPause and onResume are looked up by name through reflection and invoked with no
            // arguments. Any failure, such as a missing method, is printed and ignored so the
            // lifecycle carries on.
            Method method = webView.getClass().getMethod("onPause", new Class[0]);
            method.invoke(webView,(Object[]) null);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Method method = webView.getClass().getMethod("onResume", new Class[0]);
            method.invoke(webView,(Object[]) null);
        } catch (Exception e) {
           e.printStackTrace();
         }
   }
    
	final void loadSharedPage(String sourceString)
	{
		// Only strings that InvestSchemeRouter.canHandle accepts are routed, and others are
		// ignored. Each call builds a new router that replaces the previous one.
		if (InvestSchemeRouter.canHandle(sourceString))
		{
			dataLoader = new InvestSchemeRouter(this);
			dataLoader.route(sourceString, dataListener);
		}
	}
	
	protected void initListeners()
	{
		closeAll.setOnClickListener(this);
		// Registers the broadcast action, and broadcasts received for it are handed to
		// WebViewCloseReceiver.
		addBroadcastAction("com.nfc.firstp2p.general");
		addReceiveBroadcastCallBack(broadcastCallback);
	}

	@Override
	protected void onClickEvent(View v) {
		// backImg steps back in the page history or finishes, the close-all text and back text
		// finish at once, and the right title icon opens sharing.
		switch (v.getId()) {
		case R.id.backImg:
			goBackOrFinish();
			break;
		case R.id.closeall:
		case R.id.backText:
			finish();
			break;
		case R.id.titlebar_img_right:
		    updateCloseAllVisibility();
            break;
		}
	}
	
	private void updateCloseAllVisibility() {
	    // Each tap builds a new BannerShareUtil and shares the title, url, a single-space
	    // description and the launcher logo. Only the latest instance is kept for release in
	    // onDestroy.
	    shareUtil = new BannerShareUtil(this);
	    shareUtil.showShareWithBitmap(this, title, url, " ", logoBitmap);
	}
	
	protected void initData() {
	    if (this.needRefresh) {
	        setTitleRightIcon(R.drawable.webviewrefresh, new WebViewReloadListener(this));
	    }
			// For each non-null entry whose url_snippet occurs in url and whose pageNo is
			// non-empty, a CouponViewer is attached to llRoot. For example, snippet "bag" with
			// pageNo "3" builds a viewer for page 3 when the url contains "bag". pageNo must be
			// numeric, since Integer.parseInt throws otherwise, and several matching entries build
			// several viewers.
			List<LuckybagUrlSnippetVo> list = SiteConfig.getLuckybagUrlSnippets();
			if(list != null) {
				for (int i = 0; i < list.size(); i++) { 
					LuckybagUrlSnippetVo luvo = list.get(i);
					if (luvo == null) {
						continue;
					}
					if(url.contains(luvo.url_snippet) && !StringUtil.isEmpty(luvo.pageNo)) {
						//紅包
						CouponViewer couponViewer = new CouponViewer(this, llRoot, Integer.parseInt(luvo.pageNo));
					}
				}
			}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(shareUtil != null) {
			shareUtil.release();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The page consumes back only when it has history to go back to; otherwise the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			goBackOrFinish();
			return true ;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
    public MyWebView getWebView() {
        return this.webView;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// H5UploadUtil gets the result first, and only results it reports as unhandled reach the
		// base class.
		if (!h5Uploader.onResultOperation(requestCode, resultCode, intent))
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
