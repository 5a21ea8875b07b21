/*
 * Declares an activity whose lifecycle hooks are all empty, so it sets no layout, binds no views
 * or listeners and loads no data.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;

public class FinanceNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupLayout() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void onClickEvent(View v) {
    }

}
