/*
 * Loads the user's SMS options with a post to user/sms_config, and renderOptions turns the reply
 * into one switch row per option. Each switch carries its option key as tag text, so the save
 * button can rebuild the request from optionSwitches alone, sending "1" or "0" per key to
 * user/save_sms_config. SmsSettingCallback and SmsSettingFinishCallback receive the two replies,
 * and each row posts its own runnable after layout.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.SmsSettingAdapter;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.SlideSwitch;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.SmsSettingOptionVo;
import com.galrono.firstp2p.vo.SmsSettingVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 短信设置: one switch per SMS the user may turn on or off, then the fixed lines that are always
 * sent. The content shows once every switch is laid out; saving sends each option's state.
 */
public class SmsSettingActivity extends BaseActivity {

    ScrollView scrollView;
    LinearLayout contentLayout;
    LinearLayout optionsLayout;
    ListView optionListView;
    SmsSettingAdapter optionAdapter;
    /**
     * Switches in option order; they are the only source of keys and states when saving.
     */
    final List<SlideSwitch> optionSwitches = new ArrayList<SlideSwitch>();
    /**
     * Number of options in the last reply, 0 when the list was null or empty.
     */
    int optionCount;
    /**
     * Reset to 0 by renderOptions before any row runnable is posted.
     */
    int pendingCount;
    Handler handler = new SmsSettingHandler(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sms_setting);
    }

    @Override
    protected void initViews() {
        setBackButton(true, true);
        setTitle(getString(R.string.more_smssettings));
        scrollView = (ScrollView) findViewById(R.id.smssetting_scroll_content);
        contentLayout = (LinearLayout) findViewById(R.id.smssetting_lin_content);
        optionsLayout = (LinearLayout) findViewById(R.id.smssetting_lin_options);
        optionListView = (ListView) findViewById(R.id.smssetting_lv_static);
        findViewById(R.id.smssetting_btn_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getDialogHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/sms_config");
        vo.type = "post";
        vo.context = this;
        vo.obj = SmsSettingVo.class;
        RequestDispatcher.dispatch(vo, new SmsSettingCallback(this, this), getRequestTag());
    }

    /**
     * One row per option, its switch set to the option's state. Each switch is measured after
     * layout (SmsSettingCountdownRunnable); with no options the content shows at once.
     */
    void renderOptions(SmsSettingVo vo) {
        List<SmsSettingOptionVo> options = vo.getOptions();
        // A null list counts as empty: optionCount becomes 0, the loop is skipped and the content
        // is shown at once.
        optionCount = options == null ? 0 : options.size();
        pendingCount = 0;
        // Clearing both the list and the rows lets a later reply replace the earlier rows rather
        // than add to them.
        optionSwitches.clear();
        optionsLayout.removeAllViews();
        for (int i = 0; i < optionCount; i++) {
            SmsSettingOptionVo option = options.get(i);
            View row = View.inflate(this, R.layout.item_sms_setting_option, null);
            ((TextView) row.findViewById(R.id.item_sms_setting_title)).setText(option.getTitle());
            SlideSwitch optionSwitch = new SlideSwitch();
            optionSwitch.setTouchView(row.findViewById(R.id.item_sms_setting_switch));
            optionSwitch.setShadowView(row.findViewById(R.id.slide_bottom));
            optionSwitch.setSlideView(row.findViewById(R.id.slide_view));
            optionSwitch.setListener(new SmsSettingEventListener(this));
            // The option key rides on the switch; onClickEvent reads it back as the request map
            // key.
            optionSwitch.setTagText(option.getKey());
            // Only status 1 starts the switch on; any other value starts it off.
            optionSwitch.setOn(option.getStatus() == 1);
            optionsLayout.addView(row);
            optionSwitches.add(optionSwitch);
            // Posted to the row, so it runs only after the row has been laid out.
            row.post(new SmsSettingCountdownRunnable(this, optionSwitch));
        }
        if (optionCount == 0) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.smssetting_btn_save) {
            getDialogHelper().showLoading();
            RequestVo vo = new RequestVo();
            vo.setRequestUrl("user/save_sms_config");
            vo.type = "post";
            vo.context = this;
            vo.obj = Object.class;
            // For example, switch a on and switch b off send {a=1, b=0}. Two options with the same
            // key would leave only the later one's state in the map.
            vo.requestDataMap = new HashMap<String, String>();
            for (SlideSwitch optionSwitch : optionSwitches) {
                vo.requestDataMap.put(optionSwitch.getTagText(), optionSwitch.isOn() ? "1" : "0");
            }
            // SmsSettingFinishCallback handles the reply to the save request.
            RequestDispatcher.dispatch(vo, new SmsSettingFinishCallback(this, this), getRequestTag());
        }
    }
}
