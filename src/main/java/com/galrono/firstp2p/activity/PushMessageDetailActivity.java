/*
 * Shows one stored push message on a full screen under a title bar. The message arrives as a
 * serializable extra and is cached in a field. initView loads it, binds the views and then fills
 * them, so the order of those calls matters. Body text prefers the message's new content and falls
 * back to its plain content.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.PushMessageVo;

public class PushMessageDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private PushMessageVo pushMessage;
    private TextView titleTextView;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_push_message_detail);
    }

    @Override
    protected void initView() {
        // Must run before showMessage, which reads pushMessage; with no intent or extra the field
        // stays null.
        loadMessage();
        initTitleBar(true, true);
        this.setTitleText(this.getResources().getString(R.string.push_detail_title));
        titleTextView = (TextView) findViewById(R.id.titleText);
        titleTextView.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.time);
        contentView = (TextView) findViewById(R.id.content);

        showMessage();
    }

    /**
     * No listeners, click handling or data loading are needed because the screen only displays the
     * message.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {

    }

    private void loadMessage(){
        Intent i = getIntent();
        if (i != null){
            // The extra under key "message" must be a PushMessageVo, or the cast throws
            // ClassCastException.
            pushMessage = (PushMessageVo) i.getSerializableExtra("message");
        }
    }

    private void showMessage(){
        // With no message, the three views keep their layout defaults.
        if (pushMessage != null){
            titleView.setText(pushMessage.getTitle());
            timeView.setText(pushMessage.getTime());
            // For example, an empty new content with content "A" shows "A"; a non-empty new
            // content always wins.
            if (!StringUtil.isEmpty(pushMessage.getNewContent())){
                contentView.setText(pushMessage.getNewContent());
            }else{
                contentView.setText(pushMessage.getContent());
            }

        }
    }
}
