/*
 * Shows a grid of web apps passed in the Intent's "data" extra. onCreate copies that list into
 * appList and stores screenWidth, and the adapter reads both when it builds cells. gotoNextApp
 * opens the chosen item's start URL in WalletWebAppActivity. If the item has an appType, it also
 * sends a message to the MoreAppsLogHandler field one second later. updataLog posts a
 * /wallet/uvInput request carrying userId and that appType.
 */
package com.ixtefen.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletH5AppInfo;
import com.ixtefen.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.ViewManager;
import com.ixtefen.plugin.utils.WalletUtils;
import com.ixtefen.plugin.views.UcfTitleView;

import java.util.ArrayList;

public class WXWalletMoreActivity extends BaseActivity {

    String memberUserId;

    UcfTitleView titleView;

    TextView titleText;

    GridView gridView;

    Context context;

    // 屏幕的尺寸
    int screenWidth;

    /**
     * Starts empty and is filled only in onCreate; the adapter reads it directly, and gotoNextApp
     * indexes it by grid position.
     */
    ArrayList<WalletH5AppInfo> appList = new ArrayList<WalletH5AppInfo>();

    /**
     * The what code on the delayed log message, so the handler can tell that message apart from
     * others.
     */
    final int messageWhat = 101;

    public void gotoNextApp(int position) {
        // If WalletUtils.checkNetwork returns false, the tap does nothing and gives no feedback.
        if (WalletUtils.checkNetwork(context)) {
            WalletH5AppInfo cell = appList.get(position);

            // Items with appLevel "2", the ones the adapter grays out, are not opened; items with
            // an empty start URL are skipped below too.
            if (!"2".equals(cell.appLevel)) {
                // h5的
                String appStartUrl = cell.appStartUrl;
                if (!WalletUtils.isEmpty(appStartUrl)) {
                    Intent intent = new Intent(context, WalletWebAppActivity.class);
                    String navType = cell.navType;
                    if (!WalletUtils.isEmpty(navType)) {
                        intent.putExtra("navType", navType);
                    }
                    Logger.log("ouou", "跳转地址urlString:" + appStartUrl);
                    intent.putExtra("url", appStartUrl);
                    intent.putExtra("title", cell.appName);
                    context.startActivity(intent);
                    // The log message goes out 1 * 1000 = 1000 ms after the web activity is
                    // started, and only for items with a non-empty appType.
                    if (!WalletUtils.isEmpty(cell.appType)) {
                        Message msg = new Message();
                        msg.what = messageWhat;
                        msg.obj = cell.appType;
                        handler.sendMessageDelayed(msg, 1 * 1000);
                    }
                }
            }
        }
    }

    final void backBtnPressed() {
        finish();
    }

    // 延时上传点击日志
    Handler handler = new MoreAppsLogHandler(this);

    /**
     * 上传点击日志
     * 
     * @param appType
     */
    final void updataLog(String appType) {
        Logger.log("ouou", "请求日志appType：" + appType);
        StringBuffer urlString = new StringBuffer();
        // Unlike the card requests, this URL carries no token, only userId and appType, appended
        // without encoding.
        urlString.append(Constants.getCurrUrl()).append("/wallet/uvInput").append("?");
        urlString.append("userId=").append(memberUserId);
        urlString.append("&appType=").append(appType);
        postWithoutLoadingNoDialog(urlString.toString(), true, new MoreAppsLogCallback(this), BaseModel.class, false);
    }

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Index 0 of the array from getScreenSize is stored as the width that the adapter compares
        // against 200 when sizing icons.
        screenWidth = WalletUtils.getScreenSize(this)[0];

        // Registers this activity with the shared ViewManager instance before the layout is set.
        ViewManager.getInstance().addActivity(this);
        setContentView(ResourceUtils.getLayoutId(this, "qb_moreapps_layout"));

        ArrayList<WalletH5AppInfo> tempList = (ArrayList<WalletH5AppInfo>) this.getIntent().getSerializableExtra("data");
        memberUserId = this.getIntent().getStringExtra("memberUserId");
        // A missing or empty "data" extra leaves appList empty, so the grid shows no cells instead
        // of failing.
        if (null != tempList && (tempList).size() > 0) {
            appList.clear();
            appList.addAll(tempList);
        }
        titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        titleView.findViewById(ResourceUtils.getViewId(this, "arrow")).setVisibility(View.GONE);
        titleView.setLeftButtonVisible(true);
        titleView.setLeftClickListener(new MoreAppsBackClickListener(this));
        titleText = (TextView) titleView.findViewById(ResourceUtils.getViewId(this, "title_text"));
        titleView.setTitle(ResourceUtils.getString(this, "qb_more"));

        gridView = (GridView) findViewById(ResourceUtils.getViewId(this, "gridview"));
        // The activity is passed twice: once as the owner of appList and screenWidth, and once as
        // the Context used for inflating and resource lookups.
        gridView.setAdapter(new WXWalletMoreActivity$ImageAdapter(this, this));
        gridView.setOnItemClickListener(new MoreAppsItemClickListener(this));
        gridView.setSelector(ResourceUtils.getDrawableId(this, "qb_wxwallet_item_white_bg"));
    }
}
