/*
 * Hot-funds topic screen with a fixed title and banner drawable; it requests fund/hot with no
 * parameters beyond the base page number and page size.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;

import java.util.HashMap;

public class FundTopicHotActivity extends FundTopicBaseActivity {

    @Override
    int getHeaderImageRes(){
        return R.drawable.img_fund_hot_bg_banner;
    }

    @Override
    String getTitleText(){
        return "热门基金";
    }

    @Override
    String getRequestUrl(){
        return "fund/hot";
    }

    @Override
    void addRequestParams(HashMap<String, String> params){

    }

}
