/*
 * Lists every key and value that CommonUtil holds under the "config_site" name, with a search box
 * that highlights matching keys. Butter Knife binds the views in initViews. initData shows the
 * full list with nothing highlighted, and the search button re-renders the list using the typed
 * text.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;

public class WatchSiteParamActivity extends BaseActivity {

    @Bind(R.id.siteparamwatch_edit_key)
    EditText edit_search;

    @Bind(R.id.siteparamwatch_btn_search)
    Button btn_search;

    @Bind(R.id.siteparamwatch_tv_content)
    TextView tv_siteparam;

    @Bind(R.id.siteparamwatch_scroll_parent)
    ScrollView scroll_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.watchsiteparam_activity);
    }

    @Override
    protected void initViews() {
        // Must run after setContentView in initLayout, because the required views are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        btn_search.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.siteparamwatch_btn_search:
                String searchKey = edit_search.getText().toString();
                showSiteParams(searchKey);
                break;
        }
    }

    @Override
    protected void initData() {
        // A null key highlights no row.
        showSiteParams(null);
    }

    /**
     * Rebuilds the whole list as one HTML string on every call and renders it with Html.fromHtml;
     * only the highlighting depends on key.
     */
    public void showSiteParams(String key) {
        StringBuffer stringBuffer = new StringBuffer();
        String siteConfig = "config_site";
        for (String key2 : CommonUtil.getAllKeys(siteConfig)) {
            String value = CommonUtil.getString2(MobileApplication.myApplication, siteConfig, key2, "");
            boolean isShearch = false;
            // The search text is trimmed and all its spaces removed before the case-sensitive
            // substring test. For example, " site url" becomes "siteurl", which matches the key
            // "siteurl_main" but not "site_url".
            if (!StringUtil.isEmpty(key) && key2.contains(key.trim().replaceAll( " " , "" ))) {
                isShearch = true;
            }
            //如果搜索
            if (isShearch) {
                // This red font wraps the whole row, but the key keeps its inner green colour, so
                // in a match only the separator and the value turn red.
                stringBuffer.append("<font color='#ff0000'>");
            }

            stringBuffer.append("<font color='#3cb025'>key:" + key2 + "</font>");
            stringBuffer.append("    |    ");
            stringBuffer.append("value:" + value);
            stringBuffer.append("<br/>");

            if (isShearch) {
                stringBuffer.append("</font>");
            }
        }
        tv_siteparam.setText(Html.fromHtml(stringBuffer.toString()));
    }

}
