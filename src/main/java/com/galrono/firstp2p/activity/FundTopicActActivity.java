/*
 * Topic screen for one fund topic, built on FundTopicBaseActivity. newIntent stores the title and
 * topic id as extras, the title override reads the name back, and addRequestParams adds the id to
 * every fund/topic page request. The header image override returns 0, so the base class sets no
 * banner drawable.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class FundTopicActActivity extends FundTopicBaseActivity {

    public static Intent newIntent(Context context, String title, String id) {
        Intent intent = new Intent(context, FundTopicActActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    int getHeaderImageRes(){
        return 0;
    }

    @Override
    String getTitleText(){
        return getIntent().getStringExtra("name");
    }

    @Override
    String getRequestUrl(){
        return "fund/topic";
    }

    @Override
    void addRequestParams(HashMap<String, String> params) {
        params.put("id", getIntent().getStringExtra("id"));
    }
}
