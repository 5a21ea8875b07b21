package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.TesterServerConfig;

/**
 * Picks the environment (test or release) for the service the tester chooser named by "fromtag"
 * (1 P2P, 2 fund, 3 open platform). The service's address is shown as Constant gives it; the
 * address itself is set only there (system property firstp2p.server).
 */
public class TesterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView envListView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.tester_activity);
    }

    @Override
    protected void initViews() {
        setBackButton(true, true);
        envListView = (ListView) findViewById(R.id.tester_lv);
    }

    @Override
    protected void initData() {
        // Without "fromtag" the caller counts as P2P, and so does any value other than 2 or 3.
        int fromTag = getIntent().getIntExtra("fromtag", 1);
        if (fromTag == 2) {
            setTitle("基金 " + Constant.getFundServerUrl());
        } else if (fromTag == 3) {
            setTitle("开放平台 " + Constant.getSiteSettingUrl());
        } else {
            setTitle("P2P " + Constant.getServerUrl());
        }
        TesterServerConfig.EnvType[] envs = TesterServerConfig.EnvType.values();
        envListView.setAdapter(new ArrayAdapter<TesterServerConfig.EnvType>(this,
                android.R.layout.simple_list_item_single_choice, envs));
        envListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // This ticks the current environment only because the list was filled from values(), whose
        // order matches ordinal().
        envListView.setItemChecked(TesterServerConfig.currentEnv.ordinal(), true);
        envListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position maps back to the enum by that same order. The change is kept in the
        // static field, and the screen closes without updating its title.
        TesterServerConfig.currentEnv = TesterServerConfig.EnvType.values()[position];
        showToast("已切换到 " + TesterServerConfig.currentEnv);
        finish();
    }
}
