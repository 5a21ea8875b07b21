/*
 * Fetches the user's push-notification settings each time the screen resumes, renders one sliding
 * switch per setting grouped by category, and posts every switch state back when Save is tapped.
 * renderItems rebuilds both the layout and the slideSwitches list from a PushItem.
 * collectSettingsBundle walks that list in the same order to build matching comma-separated type
 * and status strings. A progress dialog is shown before each request, and reloadData dismisses it.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.SlideSwitch;
import com.galrono.firstp2p.vo.PushItem;
import com.galrono.firstp2p.vo.PushItemStatus;
import com.galrono.firstp2p.vo.PushItemStatusVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class PushSettingActivity extends BaseActivity {

	private TextView saveText;
	private ArrayList<SlideSwitch> slideSwitches = new ArrayList<SlideSwitch>();
	LinearLayout layout;
	
	int rowCounter;
	int totalDetailCount;
	Handler uiHandler = new PushSettingHandler(this);
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_push_setting);
	}

	@Override
	protected void initViews() {
		addLeftReturnView(true, true);
		layout = (LinearLayout)findViewById(R.id.layout);
		saveText = (TextView) findViewById(R.id.tv_save);
		saveText.setVisibility(View.VISIBLE);
		saveText.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_save:
			getProgressDialog().show();
			saveSettings();
			break;
		}
	}

	@Override
	protected void initData() {
		this.addMidTitleView(getString(R.string.push_setting_title));
	}

	@Override
	protected void onResume() {
		// Settings are requested on every resume, not only when the activity is created.
		super.onResume();
		getProgressDialog().show();
		loadSettings();
	}

	void renderItems(PushItem item) {
		// The container is hidden while its views are rebuilt.
		this.layout.setVisibility(View.INVISIBLE);
		
		LayoutInflater inflater = getLayoutInflater();
		
		// Old views and switches are cleared first so a repeated load does not duplicate entries,
		// because collectSettingsBundle relies on slideSwitches matching the current items.
		layout.removeAllViews();
		this.slideSwitches.clear();
		rowCounter = 0;
		totalDetailCount = 0;

		ArrayList<PushItemStatus> swiches = item.getSwitches();
		int size = swiches.size();
		// The first pass only totals the details across all categories into totalDetailCount,
		// before any view is built.
		for (int i = 0; i < size; i++) {
			ArrayList<PushItemStatusVo> details = swiches.get(i).getDetail();
			totalDetailCount += details.size();
		}
		AppLog.logError("----swiches size----->" + size);
		for (int i = 0; i < size; i++) {
			ArrayList<PushItemStatusVo> details = swiches.get(i).getDetail();
			int detailSize = details.size();
			AppLog.logError("----detail size----->" + detailSize);
			for (int j = 0; j < detailSize; j++) {
				PushItemStatusVo vo = details.get(j);
				// The first detail of each category adds a spacer row with 15dp of padding above
				// and below, converted to pixels for the screen density.
				if(j == 0){
					//一行开始消息
					LinearLayout row = new LinearLayout(this);
					LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					row.setLayoutParams(rowParams);
					int rowPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
					row.setPadding(0,rowPadding,0, rowPadding);

					layout.addView(row);
				}

				LinearLayout itemLayout = (LinearLayout)inflater.inflate(R.layout.push_setting_item,null);
				LinearLayout linelayout = (LinearLayout) inflater.inflate(R.layout.push_setting_item_line,null);

				// Views are found by child index, so the item layout must keep this nesting: a
				// data layout holding the title and a frame, and the frame holding the shadow and
				// the touch area with the button inside. Reordering children breaks these casts.
				LinearLayout messageDataLayout = (LinearLayout)itemLayout.getChildAt(0);

				final TextView messageTitle = (TextView)messageDataLayout.getChildAt(0);
				FrameLayout switchLayout = (FrameLayout)messageDataLayout.getChildAt(1);

				final View switchShadow = switchLayout.getChildAt(0);
				final LinearLayout switchTouchContent = (LinearLayout)switchLayout.getChildAt(1);
				final View switchBtn = switchTouchContent.getChildAt(0);


				messageTitle.setText(vo.getTitle());


				//添加SlideSwitch逻辑
				final SlideSwitch slideSwitch = new SlideSwitch();
				slideSwitch.setTagText(vo.getType());
				slideSwitch.setTouchView(switchTouchContent);
				slideSwitch.setSlideView(switchBtn);
				slideSwitch.setShadowView(switchShadow);
				slideSwitch.setListener(new SlideSwitch.SlideListener() {
					@Override
					public void open() {

					}

					@Override
					public void close() {

					}
				});

				// 等待布局完成后再计算滑动宽度
				switchBtn.post(new PushSettingRunnable(this, slideSwitch));

				// The initial position comes from the server status of this setting.
				slideSwitch.switchTo(vo.getStatus());

				// Switches are added in display order, which is the order the save request uses.
				slideSwitches.add(slideSwitch);

				layout.addView(itemLayout);
				// Dividers go only between items of one category. For example, three details get
				// two dividers and none after the last.
				if(j < detailSize - 1){
					layout.addView(linelayout);
				}
			}

		}
	}

	/**
	 * 加载通知设置项
	 */
	private void loadSettings() {

		RequestVo p = new RequestVo();
		p.setRequestUrl("message/configGet");
		p.type = "post";
		p.context = this;
		p.obj = PushItem.class;
		RequestDispatcher.dispatch(p, new PushItemCallback(this, this),
				getRequestTag());
	}

	private void saveSettings() {
		RequestVo saveVo = new RequestVo();
		saveVo.setRequestUrl("message/configSet");
		saveVo.type = "post";
		saveVo.context = this;
		saveVo.obj = Object.class;
		saveVo.requestDataMap = new HashMap<String, String>();
		
		// The type and status strings are sent as two separate parameters whose positions
		// correspond item by item.
		Bundle map = collectSettingsBundle();
		saveVo.requestDataMap.put("type", map.getString("type"));
		saveVo.requestDataMap.put("status", map.getString("status"));
		
		RequestDispatcher.dispatch(saveVo, new PushSettingSaveCallback(this, this),
				getRequestTag());
	}
	
	/**
	 * Builds both strings from the same index, so the values line up. For example, switches tagged
	 * a and b with only a on give type "a,b" and status "1,0". With no switches, both strings are
	 * empty.
	 */
	private Bundle collectSettingsBundle(){
		String types = "";
		String status = "";
		Bundle rtn = new Bundle();
		int size = slideSwitches.size();
		for (int i = 0; i < size; i++) {
			SlideSwitch ss = slideSwitches.get(i);
			if (i < size - 1) {
				types += ss.getTagText() + ",";
			} else {
				types += ss.getTagText();
			}
			if (ss.isOn()) {
				if (i < size - 1) {
					status += "1,";
				} else {
					status += "1";
				}
			} else {
				if (i < size - 1) {
					status += "0,";
				} else {
					status += "0";
				}
			}
		}
		rtn.putString("status", status);
		rtn.putString("type", types);
		return rtn;
	}

	/**
	 * Only closes the progress dialog shown before a load or save.
	 */
	final void reloadData(){
		getProgressDialog().dismiss();
	}


}
