package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.SplashLoader;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.SplashVo;

/**
 * 启动页: loads the site config, shows the splash ad when there is one, then hands the launch
 * intent's extras on to the brand screen.
 */
public class SplashActivity extends BaseActivity {

    /**
     * How long the splash ad stays before the launch moves on by itself.
     */
    static final int AD_SHOW_TIME = 3000;

    TextView skipText;
    ImageView adImage;
    SplashVo splashVo;
    /**
     * Set once the config has loaded; the launch waits for it.
     */
    Intent launchIntent;
    boolean adShowing = false;
    boolean launched = false;
    Handler adHandler = new Handler();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initViews() {
        skipText = (TextView) findViewById(R.id.splash_tv_skip);
        skipText.setText(R.string.splash_skip);
        // The skip button only belongs to the ad.
        skipText.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        skipText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The sizes are kept so later launches can read them before any screen measures.
        MobileApplication.computeSize(this);
        SiteConfig.load(this, new SplashEventListener(this, getIntent()));
        new SplashLoader().load(new SplashAdCallback(this), this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v == skipText) {
            // Skip ends the ad now, and the launch goes on if the config is ready.
            endAd();
        } else if (v == adImage && !StringUtil.isEmpty(splashVo.getH5url())) {
            // The ad page carries on to the guide or main screen when it is left.
            launched = true;
            Intent intent = new Intent(this, ADWebViewActivity.class);
            intent.putExtra("url", splashVo.getH5url());
            intent.putExtra("title", splashVo.getH5title());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows the ad image over the splash screen, with the skip button, for AD_SHOW_TIME.
     */
    void showSplash(SplashVo vo) {
        // An ad that arrives after the launch, or one with no image, is ignored.
        if (launched || vo == null || StringUtil.isEmpty(vo.getImageurl())) {
            return;
        }
        splashVo = vo;
        adImage = new ImageView(this);
        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adImage.setOnClickListener(this);
        // Index 0 keeps the skip button drawn above the image.
        ((ViewGroup) skipText.getParent()).addView(adImage, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CommonUtil.getImageLoader(this).displayImage(vo.getImageurl(), adImage);
        skipText.setVisibility(View.VISIBLE);
        adShowing = true;
        // endAd runs after AD_SHOW_TIME ms (3000 ms, 3 s) unless skip calls it first.
        adHandler.postDelayed(new SplashAdEndRunnable(this), AD_SHOW_TIME);
    }

    /**
     * The config has loaded: moves on now, or when the ad ends.
     */
    void handleLaunchIntent(Intent intent) {
        launchIntent = intent;
        // While the ad shows, endAd carries the launch on instead.
        if (!adShowing) {
            startSplashScreen();
        }
    }

    void endAd() {
        adShowing = false;
        // Drops the pending timer so it does not call endAd a second time.
        adHandler.removeCallbacksAndMessages(null);
        // If the config has not loaded yet, this only clears the flag and handleLaunchIntent moves
        // on later.
        if (launchIntent != null) {
            startSplashScreen();
        }
    }

    /**
     * Opens the brand screen with the launch extras (push type and id, isNotify); it runs once.
     */
    void startSplashScreen() {
        if (launched) {
            return;
        }
        launched = true;
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // Extras are copied only when the launch intent has any.
        if (launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ad timer so endAd cannot run on a finished screen.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The guide on the first run, the main screen after that.
     */
    public static void launchGuideOrMain(Activity activity) {
        // Status 1 means the guide was seen.
        if (ConfigPrefs.getInstance().getGuideStatus() != 1) {
            // Saved before the guide opens, so it shows only once even if it is left early.
            ConfigPrefs.getInstance().setGuideStatus(1);
            MobileApplication.myApplication.setShowGuide(true);
            activity.startActivity(new Intent(activity, GuideActivity.class));
        } else {
            startNextPage(activity);
        }
    }

    /**
     * The page after the splash and guide: the main tabs.
     */
    public static void startNextPage(Activity activity) {
        activity.startActivity(new Intent(activity, TabNewMainActivity.class));
    }
}
