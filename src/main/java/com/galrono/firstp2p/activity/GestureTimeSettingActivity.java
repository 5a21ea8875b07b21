/*
 * Lists the choices for the gesture lock's effective time and marks the one that matches the
 * stored setting. The five-item list is built lazily once and shared by the adapter and the check
 * helpers. syncChecked runs before the adapter is set, so the first draw shows the stored choice.
 * Each row gets its own click listener bound to that row's bean.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GestureTimesBean;
import com.galrono.firstp2p.common.GestureLockHelper;

import java.util.ArrayList;

public class GestureTimeSettingActivity extends BaseActivity {
	ArrayList<GestureTimesBean> timeList;

	@Bind(R.id.gesturetime_lv)
	ListView lv_gesturetimes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.settinggesturetime_activity);

	}


	@Override
	protected void initView() {
		ButterKnife.bind(this);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void onClickEvent(View view) {
	}

	@Override
	protected void initData() {
		setTitleText("设置生效时间");
		initTitleBar(true, true);

		// If the stored time matches none of the five values, no row is checked.
		syncChecked();
		lv_gesturetimes.setAdapter(new GestureTimeAdapter());
	}

	private GestureTimesBean createTimeBean(int time) {
		GestureTimesBean bean = new GestureTimesBean();
		bean.setIscheck(false);
		bean.setTime(time);
		bean.setStrTime(GestureLockHelper.formatGestureTime(time));
		return bean;
	}

	class GestureTimeAdapter extends BaseAdapter {
		/**
		 * Gives the row click listener access to the enclosing activity.
		 */
		final GestureTimeSettingActivity activity = GestureTimeSettingActivity.this;

		@Override
		public int getCount() {
			return getTimes().size();
		}

		/**
		 * Items are not exposed through the adapter; rows read beans straight from getTimes().
		 */
		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			final GestureTimesBean notice = getTimes().get(i);
			final GestureTimeHolder vh;
			// Recycled rows reuse the holder kept in the view tag, so the views are bound only
			// once per row view.
			if (null == view) {
				view = View.inflate(getActivityContext(),
						R.layout.item_gesturetime, null);
				vh = new GestureTimeHolder(view);
				view.setTag(vh);
			} else {
				vh = (GestureTimeHolder) view.getTag();
			}
			vh.tv_time.setText(notice.getStrTime());
			vh.img_sel.setVisibility(notice.ischeck() ? View.VISIBLE : View.GONE);

			// A new listener is made on every bind so it refers to the bean now shown in a
			// recycled row.
			vh.lin_parent.setOnClickListener(new GestureTimeClickListener(this, notice));
			return view;
		}
	}

	/**
	 * 非静态内部类
	 */
	class GestureTimeHolder {
		@Bind(R.id.gesturetimeitem_tv_time)
		TextView tv_time;
		@Bind(R.id.gesturetimeitem_img_selected)
		ImageView img_sel;
		@Bind(R.id.gesturetimeitem_lin_parent)
		LinearLayout lin_parent;

		GestureTimeHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Unchecks every bean but does not refresh the list by itself.
	 */
	final void clearChecks() {
		for (int i = 0; i < getTimes().size(); i++) {
			GestureTimesBean temp = getTimes().get(i);
			temp.setIscheck(false);
		}
	}

	private void syncChecked() {
		int time = GestureLockHelper.getGestureEffectiveTime();
		for (int i = 0; i < getTimes().size(); i++) {
			GestureTimesBean temp = getTimes().get(i);
			if (temp.getTime() == time) {
				temp.setIscheck(true);
			} else {
				temp.setIscheck(false);
			}
		}
	}

	/**
	 * Built on first use with the values 0, 10000, 30000, 60000 and 180000, all unchecked, and
	 * then returned as the same list on every call.
	 */
	public ArrayList<GestureTimesBean> getTimes() {
		if (null == timeList) {
			timeList = new ArrayList<>();
			timeList.add(createTimeBean(0));
			timeList.add(createTimeBean(10000));
			timeList.add(createTimeBean(30000));
			timeList.add(createTimeBean(60000));
			timeList.add(createTimeBean(180000));
		}
		return timeList;
	}
}
