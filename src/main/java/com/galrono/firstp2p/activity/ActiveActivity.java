/*
 * Lists activity entries in a pull-to-refresh XListView, requesting pages of ten from
 * "news/getList" with type "activity". initData registers the default-page helpers, sets up the
 * list and adapter, and asks for page 1. loadPage shows the loading view and sends the request to
 * ActiveListCallback. stopRefresh undoes the loading state. ActiveAdapter reuses rows through
 * ActiveHolder, and each row's image is loaded with shared lazily built options and resized by a
 * posted runnable. onNewIntent opens ZarkerNewsWebViewActivity when the intent carries the
 * "maks_active" marker.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DiscoveryDetailBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.DiscoveryVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现页面->精彩活动
 * 
 */
public class ActiveActivity extends BaseActivity implements XListView.XListViewListener {

	@Bind(R.id.active_lv_content)
	XListView xlv_content;

	/**
	 * Current page number, starting at 1; onRefresh resets it and onLoadMore raises it before
	 * requesting.
	 */
	int page = 1;

	List<DiscoveryVo> items;
	private DisplayImageOptions imageOptions;

	public static Intent getStartIntent(Context ctx) {
		Intent it = new Intent(ctx, ActiveActivity.class);
		return it;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.active_activity);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		xlv_content.setPullRefreshEnable(true);
		// Only pull-to-refresh is on at this point; load-more starts disabled.
		xlv_content.setPullLoadEnable(false);
		xlv_content.setXListViewListener(this);
	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		getDefaultPageHelper().add(new DefaultPageView(this));
		getDefaultPageHelper().add(new ActiveRefreshListener(this));

		initTitleBar(true, true);
		setTitleText("精彩活动");

		// items is created here, so the adapter methods that read it depend on initData having
		// run.
		items = new ArrayList<DiscoveryVo>();
		adapter = new ActiveAdapter();
		xlv_content.setAdapter(adapter);
		loadPage(1);

		computeItemWidth();
	}

	DiscoveryDetailBean detailBean;

	ActiveAdapter adapter;
	int itemWidth = 0;

	/**
	 * Row width is the screen width minus 10 dp. For example, a 1080 px screen at density 3 gives
	 * 1080 − 30 = 1050 px.
	 */
	private void computeItemWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Context ctx = getContext();
		int padding = CommonUtil.dpToPx(ctx, 10.0F);
		itemWidth = dm.widthPixels - padding;
	}

	@Override
	public void onRefresh() {
		page = 1;
		// The list is emptied and redrawn before page 1 is requested, so old rows vanish at once.
		items.clear();
		adapter.notifyDataSetChanged();
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// Page 1 becomes 2 and so on; the counter goes up even before the request has returned.
		page++;
		loadPage(page);
	}

	public void loadPage(int page) {
		getLoadingView().show();
		getDefaultPageHelper().hide();
		RequestVo r = new RequestVo();
		r.context = this;
		r.type = "post";
		r.flag = RequestVo.FLAG_EVENT;
		r.setRequestUrl("news/getList");
		r.requestDataMap = new HashMap<String, String>();
		r.requestDataMap.put("type", "activity");
		// The page number is sent as text, and the page size is fixed at "10".
		r.requestDataMap.put("page", page + "");
		r.requestDataMap.put("pagesize", "10");
		r.obj = DiscoveryVo.class;
		// The request carries this activity's tag from getRequestTag.
		RequestDispatcher.dispatch(r, new ActiveListCallback(this, this), getRequestTag());
	}

	class ActiveAdapter extends BaseAdapter {
		final ActiveActivity activity = ActiveActivity.this;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ActiveHolder holder = null;
			// A new row is inflated and its holder is stored in the tag; a recycled row gets its
			// existing holder back from the tag.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.item_active, null);
				holder = new ActiveHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ActiveHolder) convertView.getTag();
			}
			// The resize runs before the image load starts, and it does so on every bind, both new
			// and recycled.
			loadHolderImage(holder);
			final DiscoveryVo vo = items.get(position);
			// An empty image URL skips the loader call for this row.
			if (!StringUtil.isEmpty(vo.imgUrl)) {
				CommonUtil.getImageLoader(getContext()).displayImage(vo.imgUrl, holder.img_content, buildImageOptions(),
						new ActiveImageLoadingListener(this, vo, holder));
			}
			// The overlay marking a finished activity shows only when isActive is false.
			holder.lin_notalive.setVisibility(vo.isActive ? View.GONE : View.VISIBLE);
			// A fresh listener bound to this row's item is set on each bind, replacing the one
			// left by the row's previous item.
			holder.img_content.setOnClickListener(new DiscoveryItemClickListener(this, vo));
			return convertView;
		}
	}

	public void loadHolderImage(ActiveHolder holder) {
		// post queues the resize on the image view's message queue, so it runs after the current
		// layout work rather than at once.
		holder.img_content.post(new ActiveImageResizeRunnable(this, holder));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		Serializable sMap = null;
		if (bundle != null) {
			sMap = bundle.getSerializable("key_activityparam");
		}
		// Intents without extras or without "key_activityparam" are ignored.
		if (sMap == null) {
			return;
		}
		// The serializable value is cast unchecked to a string map.
		HashMap<String, String> maps = (HashMap<String, String>) sMap;
		// A map without "appmarkskey" does not match, because get returns null.
		if (maps != null && "maks_active".equals(maps.get("appmarkskey"))) {
			Intent it = ZarkerNewsWebViewActivity.newIntent(getContext(), detailBean);
			startActivity(it);
		}
	}

	class ActiveHolder {

		@Bind(R.id.active_img_content)
		ImageView img_content;
		@Bind(R.id.active_lin_notalive)
		LinearLayout lin_notalive;
		@Bind(R.id.active_frame_parent)
		FrameLayout frame_parent;

		ActiveHolder(final View itemView) {
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Builds the options once and reuses them. The same placeholder serves for loading, empty URI
	 * and failure, and images are cached in memory and on disk.
	 */
	private DisplayImageOptions buildImageOptions() {
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.homecardloading).showImageForEmptyUri(R.drawable.homecardloading)
					.showImageOnFail(R.drawable.homecardloading).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		}
		return imageOptions;
	}

	/**
	 * Clears all loading state together: the loading view and both the refresh and load-more
	 * indicators.
	 */
	final void stopRefresh() {
		getLoadingView().dismiss();
		xlv_content.stopRefresh();
		xlv_content.stopLoadMore();
	}
}
