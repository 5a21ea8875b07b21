/*
 * Builds a titled list section for the short-target product and keeps it up to date inside a host
 * activity's LinearLayout. attachToLayout checks canOpenShortTarget against the cached
 * short-target config. It then inflates the layout once, sets the adapter and title, adds the
 * section to the parent and calls refresh. refresh hides the whole section while the item list is
 * empty. It makes the header clickable only when there are two or more items and a URL.
 * requestAppointments posts to the appointments endpoint and hands the result to an
 * AppointmentCallback, which gets this view. The adapter reads the same lazily created list that
 * setItems replaces.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.ShortTargetBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.SxyLinkHandler;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.SxyVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 随鑫约
 * 
 */
public class SxyView implements View.OnClickListener {

	BaseActivity activity;
	/**
	 * Variant flag: 1 shows the red line under the title, and any other value hides it.
	 */
	int type;
	// ================view===============
	View rootView;
	LinearLayout titleParent;
	TextView titleView, moreView;
	View redLine;
	AutoHeightListView listView;

	// =================data================
	ShortTargetBean shortTarget;
	ArrayList<SxyVo> items;
	SxyAdapter adapter;

	public SxyView(BaseActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * Caches the first non-null config from SiteConfig, so later changes there are not seen. While
	 * SiteConfig returns null, every call asks again.
	 */
	public ShortTargetBean getShortTarget() {
		if (shortTarget == null) {
			shortTarget = SiteConfig.getShortTarget();
		}

		return shortTarget;
	}

	public void attachToLayout(LinearLayout parent) {
		// If this check fails, nothing is inflated or added, so rootView stays null and
		// requestAppointments returns early.
		if (SxyLinkHandler.canOpenShortTarget(getShortTarget(), 3)) {
			inflateViews();
			if (type == 1) {
				redLine.setVisibility(View.VISIBLE);
			} else {
				redLine.setVisibility(View.GONE);
			}
			listView.setAdapter(getAdapter());
			// An empty configured title falls back to the fixed title 随鑫约.
			titleView
					.setText(StringUtil.isEmpty(SiteConfig.getSxyTitle()) ? "随鑫约"
							: SiteConfig.getSxyTitle());
			// rootView is created only once, so this section must be attached to one parent only;
			// addView throws if the view already has a parent.
			parent.addView(rootView);
			// With no items loaded yet, refresh hides the section until data arrives.
			refresh();
		}
	}

	/**
	 * Inflates v_sxy and looks up its views on the first call only; later calls keep the existing
	 * views.
	 */
	private void inflateViews() {
		if (rootView == null) {
			rootView = View.inflate(activity, R.layout.v_sxy, null);
			titleParent = (LinearLayout) rootView
					.findViewById(R.id.sxy_lin_titleparent);
			titleView = (TextView) rootView.findViewById(R.id.sxy_tv_title);
			moreView = (TextView) rootView.findViewById(R.id.sxy_tv_more);
			redLine = rootView.findViewById(R.id.sxy_v_redline);
			listView = (AutoHeightListView) rootView
					.findViewById(R.id.sxy_autolv_content);
		}
	}

	/**
	 * Needs rootView, so it may run only after a successful attachToLayout. For example, two items
	 * and a non-empty URL show the more link and make the header open that URL. One item, or an
	 * empty URL, gives a plain white header with no click listener.
	 */
	final void refresh() {
		rootView.setVisibility(hasItems() ? View.VISIBLE : View.GONE);
		if (getItems().size() > 1
				&& !StringUtil.isEmpty(getShortTarget().getUrl())) {
			moreView.setVisibility(View.VISIBLE);
			titleParent.setOnClickListener(this);
			titleParent.setBackgroundResource(R.drawable.selector_general_white);
		} else {
			moreView.setVisibility(View.GONE);
			titleParent.setOnClickListener(null);
			titleParent.setBackgroundColor(activity.getResColor(R.color.white));
		}
		getAdapter().notifyDataSetChanged();
	}

	public boolean hasItems() {
		return getItems().size() > 0;
	}

	public void loadAppointments() {
		requestAppointments(null);
	}

	/**
	 * Returns without a request when the short target may not be opened or the section was never
	 * inflated, so attach first. callback may be null, which is what loadAppointments passes.
	 */
	public void requestAppointments(ResultCallback callback){
		if (!SxyLinkHandler.canOpenShortTarget(getShortTarget(), 3)) {
			return;
		}
		if (rootView == null) {
		    return;
		}
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("deals/appointments");
		requestVo.context = activity;
		requestVo.type = "post";
		requestVo.obj = SxyVo.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		// AppointmentCallback receives this view together with the activity and the caller's
		// callback.
		RequestDispatcher.dispatch(requestVo, new AppointmentCallback(this, activity, callback), activity.getRequestTag());
	}

	/**
	 * Creates the list on demand, so getCount, hasItems and refresh never see null.
	 */
	final ArrayList<SxyVo> getItems() {
		if (items == null) {
			items = new ArrayList<SxyVo>();
		}
		return items;
	}

	/**
	 * Replaces the list the adapter reads. A null here becomes a fresh empty list on the next
	 * getItems. Call refresh afterwards so the visibility and the rows match the new data.
	 */
	void setItems(ArrayList<SxyVo> items) {
		this.items = items;
	}

	private SxyAdapter getAdapter() {
		if (adapter == null) {
			adapter = new SxyAdapter();
		}
		return adapter;
	}

	class SxyAdapter extends BaseAdapter {
		final SxyView sxyView = SxyView.this;

		@Override
		public int getCount() {
			return getItems().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final SxyVo vo = getItems().get(position);
			SxyHolder holder;
			// Reuses a recycled row and its holder, which is stored as the view tag; only a new
			// row is inflated and bound.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.item_sxy, null);
				holder = new SxyHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (SxyHolder) convertView.getTag();
			}
//设置数据
			if (!StringUtil.isEmpty(vo.getTagBefore())) {
				holder.tv_tip1.setVisibility(View.VISIBLE);
				holder.tv_tip1.setText(vo.getTagBefore());
			} else {
				// Hiding matters because a recycled row may still show the tag of the item it held
				// before.
				holder.tv_tip1.setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(vo.getTagAfter())) {
				holder.tv_tip2.setVisibility(View.VISIBLE);
				holder.tv_tip2.setText(vo.getTagAfter());
			} else {
				holder.tv_tip2.setVisibility(View.GONE);
			}
			holder.tv_rate
					.setText(CommonUtil.setRelativeSize(vo.getRate(), 1.5f));
			// When rateText is empty, the label keeps whatever text it already has.
			if (!StringUtil.isEmpty(vo.getRateText())) {
				holder.tv_ratetext.setText(vo.getRateText());
			}
			// The term is the invest line followed by its unit, so "3" and "个月" read "3个月", shown
			// at 1.5 times relative size.
			holder.tv_time.setText(CommonUtil.setRelativeSize(
					vo.getInvestLine() + vo.getInvestUnit(), 1.5f));
			holder.btn_invest.setText(vo.getButtonName() + "");
			if (!StringUtil.isEmpty(vo.getAmount())) {
				holder.tv_money.setVisibility(View.VISIBLE);
				// Shows 已预约投资 followed by the amount, with only the amount drawn in the new_bg
				// colour.
				holder.tv_money.setText(CommonUtil.highlightTexts("已预约投资"
						+ vo.getAmount(),
						activity.getResColor(R.color.new_bg),
						new String[]{vo.getAmount()}));
			} else {
				holder.tv_money.setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(vo.getCount())) {
				holder.tv_count.setVisibility(View.VISIBLE);
				holder.tv_count.setTextColor(activity
						.getResColor(R.color.ui_320_gray2));
				// With a display mode other than these two constants, the count view is shown but
				// its text is left unchanged.
				if (vo.getCountDisplay() == SxyVo.DISPLAY_MONEY) {
					holder.tv_count.setText(vo.getCount() + "");
				} else if (vo.getCountDisplay() == SxyVo.DISPLAY_PEOPLE) {
					holder.tv_count.setText(CommonUtil.highlightTexts("已预约"
							+ vo.getCount(),
							activity.getResColor(R.color.new_bg),
							new String[]{vo.getCount()}));
				}
			} else {
				holder.tv_count.setVisibility(View.GONE);
			}
//点击事件
			holder.btn_invest
					.setOnClickListener(new InvestClickListener(SxyAdapter.this, holder));
			holder.lin_parent.setOnClickListener(new ItemClickListener(SxyAdapter.this, vo));

			return convertView;
		}

		/**
		 * Its fields are filled by the generated SxyHolder binder when the constructor calls
		 * ButterKnife.bind.
		 */
		class SxyHolder {
			@Bind(R.id.itemsxy_lin_parent)LinearLayout lin_parent;
			@Bind(R.id.itemsxy_tv_tip1)TextView tv_tip1;
			@Bind(R.id.itemsxy_tv_tip2)TextView tv_tip2;
			@Bind(R.id.itemsxy_tv_rate)TextView tv_rate;
			@Bind(R.id.itemsxy_tv_ratetext)TextView tv_ratetext;
			@Bind(R.id.itemsxy_tv_time)TextView tv_time;
			@Bind(R.id.itemsxy_btn_invest)Button btn_invest;
			@Bind(R.id.itemsxy_tv_count)TextView tv_count;
			@Bind(R.id.itemsxy_tv_money)TextView tv_money;

			SxyHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

	// ===============listeners=====================

	@Override
	public void onClick(View v) {
		// Only the header reacts, and refresh sets this listener only when more than one item
		// exists and the URL is non-empty.
		if (v.getId() == R.id.sxy_lin_titleparent) {
			CommonUtil.trackEvent(activity, "InvestmentAppointment");
			SxyLinkHandler.openSxyHome(activity, getShortTarget().getUrl());
		}
	}
}
