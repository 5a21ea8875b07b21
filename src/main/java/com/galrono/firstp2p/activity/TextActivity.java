/*
 * Shows a plain title and a block of text that were handed over through intent extras. Callers
 * should build the intent with createIntent, which stores the content and title under the same
 * keys that initData reads back.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;

public class TextActivity extends BaseActivity {

    TextView contentText;


    /**
     * Builds the launch intent for this screen. Either value may be null or empty; the screen then
     * keeps its default text for that part.
     */
    public static Intent createIntent(Context ctx, String title, String content) {

        Intent i = new Intent(ctx, TextActivity.class);
        i.putExtra("key_content", content);
        i.putExtra("key_title", title);

        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.text_activity);
    }

    @Override
    protected void initViews() {
        contentText = (TextView) findViewById(R.id.text_tv_content);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // Each extra is applied only when StringUtil.isEmpty says it is not empty, so a missing
        // title keeps the default title text.
        setTitleBarVisible(true, true);
        String content = getIntent().getStringExtra("key_content");
        String title = getIntent().getStringExtra("key_title");

        if (!StringUtil.isEmpty(title)) {
            setTitleText(title);
        }
        if (!StringUtil.isEmpty(content)) {
            contentText.setText(content);
        }
    }



}
