package com.ixtefen.plugin.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnetec.plugin.verify.utils.Logger;

class MoreAppsItemClickListener implements AdapterView.OnItemClickListener {
    final WXWalletMoreActivity activity;

    MoreAppsItemClickListener(WXWalletMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position goes straight to gotoNextApp, which indexes appList.
        Logger.print("跳转到下一个页面 h5的");
        // Grid items must keep appList's order, or a tap opens a different app.
        activity.gotoNextApp(position);
    }
}
