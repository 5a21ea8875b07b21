/*
 * Personal-centre screen. ButterKnife binds the three views in initViews, and initListeners and
 * initData depend on that binding. initData builds a MyCenterView over the list and a CouponViewer
 * over the root layout, and registers the activity with the activity tracker. Each onStart
 * refreshes centerView, successful activity results are forwarded to it, and onDestroy drops its
 * photo bitmap. Tapping the more view records the userCenterSetting event and opens
 * SettingActivity.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.CouponViewer;
import com.galrono.firstp2p.view.MyCenterView;
import com.galrono.firstp2p.view.XListView;

/**
 * 个人中心
 */
public class MyCenterActivity extends BaseActivity
{
    @Bind(R.id.mycenter_tv_more)
    TextView tv_more;

    @Bind(R.id.mycenter_xlv_content)
    XListView xlv_content;

    @Bind(R.id.ll_mycenter_root)
    LinearLayout mll_mycenter_root;

    MyCenterView centerView;

    CouponViewer centerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_my_center);
    }

    @Override
    protected void initViews()
    {
        // Fills the @Bind fields through the generated binder; tv_more and the others are null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners()
    {
        tv_more.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v)
    {
        switch (v.getId())
        {
            case R.id.mycenter_tv_more:
                // Records the userCenterSetting event before opening the settings screen.
                CommonUtil.trackEvent(getActivityContext(), "userCenterSetting");
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData()
    {
        initTitleBar(true, true);
        setTitleText("个人中心");

        // The view wrapper drives the list; initViews is called on it once here, and refreshData
        // is called on every onStart.
        centerView = new MyCenterView(this, xlv_content);
        centerView.initViews();

        centerHelper = new CouponViewer(this, mll_mycenter_root, 1);
        // Registers this activity with the shared activity tracker.
        getActivityTracker().add(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Refreshes every time the screen becomes visible again. It relies on initData having
        // already created centerView.
        centerView.refreshData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops the view's bitmap reference once the activity is destroyed.
        centerView.photoBitmap = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only successful results, and only after centerView exists.
        if (resultCode == Activity.RESULT_OK && centerView != null)
        {
            centerView.onActivityResult(requestCode, data);
        }
    }

}
