/*
 * Shows a pull-to-refresh list of news items fetched from the server ten at a time through
 * RequestDispatcher. initViews binds xlv_content, so it must run before initListeners and
 * initData, which both use that list. initData builds the list, adapter and reload hook, then
 * requests page 1. onRefresh and onLoadMore change the shared page counter before calling
 * loadPage, and stopLoading ends every loading indicator. onNewIntent can open a web view for
 * detailBean when the incoming extras carry a matching marker.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DiscoveryDetailBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.DiscoveryVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 媒体报道
 */
public class MediaChannelActivity extends BaseActivity implements
		XListView.XListViewListener {

	/**
	 * Bound by ButterKnife in initViews, so it is null until then.
	 */
	@Bind(R.id.mediachannel_lv_content)
	XListView xlv_content;

	/**
	 * Backs ChannelAdapter directly; it is created in initData and emptied by onRefresh.
	 */
	List<DiscoveryVo> discoveryList;
	private DisplayImageOptions imageOptions;
	ChannelAdapter adapter;
	/**
	 * The 1-based page last requested. onRefresh resets it to 1, and onLoadMore increments it
	 * before requesting.
	 */
	int page = 1;

	public static Intent newIntent(Context c) {
		Intent intent = new Intent(c, MediaChannelActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Built lazily once and then shared by every row, with memory caching on and disk caching off.
	 */
	private DisplayImageOptions getImageOptions() {
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(false)
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		}
		return imageOptions;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.mediachannel_activity);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void initListeners() {
		xlv_content.setPullRefreshEnable(true);
		// Pull-up loading starts disabled, so only pull-down refresh and initData trigger requests
		// here.
		xlv_content.setPullLoadEnable(false);
		xlv_content.setXListViewListener(this);
	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		getPageStateView().setDefaultView(new DefaultPageView(this));
		setTitleButtons(true, true);
		setTitleText("媒体报道");
		// The list and adapter must exist before loadPage runs, so the request has a backing list
		// and adapter in place.
		discoveryList = new ArrayList<DiscoveryVo>();
		adapter = new ChannelAdapter();
		xlv_content.setAdapter(adapter);
		getPageStateView().setOnReloadListener(new MediaChannelRefreshCallback(this));

		loadPage(page);
	}

	@Override
	public void onRefresh() {
		// Clearing the list and notifying before the request removes stale rows at once instead of
		// mixing them with page 1 results.
		page = 1;
		discoveryList.clear();
		adapter.notifyDataSetChanged();
		loadPage(page);
	}

	@Override
	public void onLoadMore() {
		// The counter is incremented first, so after page 1 this requests page 2.
		page++;
		loadPage(page);
	}

	/**
	 * 加载页面
	 * 
	 * @param page
	 */
	public void loadPage(int page) {
		// Shows the loading dialog and resets the page-state view; stopLoading dismisses the
		// dialog.
		getLoadingDialog().showLoading();
		getPageStateView().reset();
		RequestVo requestVo = new RequestVo();
		requestVo.context = this;
		requestVo.type = "post";
		requestVo.flag = RequestVo.FLAG_EVENT;
		requestVo.setRequestUrl("news/getList");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("type", "news");
		// The page number is sent as a decimal string, so 3 becomes "3", with a fixed page size of
		// 10.
		requestVo.requestDataMap.put("page", page + "");
		requestVo.requestDataMap.put("pagesize", "10");
		requestVo.obj = DiscoveryVo.class;
		RequestDispatcher.dispatch(requestVo, new MediaChannelListCallback(this, this),
				getRequestTag());
	}

	/**
	 * Stops both list indicators, so the same call ends either a refresh or a load-more.
	 */
	final void stopLoading() {
		getLoadingDialog().dismissLoading();
		xlv_content.stopRefresh();
		xlv_content.stopLoadMore();
	}

	DiscoveryDetailBean detailBean;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();

		// Checks the extra for null before the unchecked cast to a string map.
		if (extras != null
				&& extras.getSerializable("key_activityparam") != null) {
			HashMap<String, String> popupDataMap = (HashMap<String, String>) extras
					.getSerializable("key_activityparam");
			if (popupDataMap != null) {
				String appmarks = popupDataMap
						.get("appmarkskey");
				if ("maks_mediachaeend".equals(appmarks)) {
					startActivity(ZarkerNewsWebViewActivity.newIntent(getActivityContext(), detailBean));
				}
			}
		}
	}

	/**
	 * Reads the outer discoveryList on every call, so changes need notifyDataSetChanged; getItemId
	 * is just the position.
	 */
	class ChannelAdapter extends BaseAdapter {
		final MediaChannelActivity activity = MediaChannelActivity.this;

		@Override
		public int getCount() {
			return discoveryList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return discoveryList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View v, ViewGroup arg2) {
			ChannelHolder holder = null;
			// Rows are recycled, and the holder kept in the view tag avoids repeated view lookups.
			if (v == null) {
				v = View.inflate(getActivityContext(), R.layout.item_mediachannel, null);
				holder = new ChannelHolder(v);
				v.setTag(holder);
			} else {
				holder = (ChannelHolder) v.getTag();
			}
			DiscoveryVo itemVo = discoveryList.get(position);
			holder.tv_title.setText(itemVo.title);

			holder.tv_sourcetimes.setText(itemVo.source + "  " + itemVo.date);

			// The listener is reset on every bind so a recycled row opens its current item, not an
			// earlier one.
			holder.lin_parent.setOnClickListener(new MediaChannelItemClickListener(this, itemVo));

			if (!StringUtil.isEmpty(itemVo.imgUrl)) {
				holder.img_icon.setVisibility(View.VISIBLE);
				ImageLoader imageLoader = CommonUtil.getImageLoader(getActivityContext());
				imageLoader.displayImage(itemVo.imgUrl, holder.img_icon,
						getImageOptions(), new ChannelIconLoadingListener(this, itemVo,
								holder));

			} else {
				// Hiding the icon when the URL is empty keeps a recycled row from showing another
				// item's image.
				holder.img_icon.setVisibility(View.GONE);
			}
			return v;
		}
	}

	class ChannelHolder {
		@Bind(R.id.mediachannelitem_tv_title)
		TextView tv_title;

		@Bind(R.id.mediachannelitem_tv_sourcetimes)
		TextView tv_sourcetimes;

		@Bind(R.id.mediachannelitem_img_icon)
		ImageView img_icon;

		@Bind(R.id.mediachannelitem_lin_parent)
		LinearLayout lin_parent;

		/**
		 * Binds the four child views once per inflated row.
		 */
		ChannelHolder(View itemView) {
			ButterKnife.bind(this, itemView);
		}
	}
}
