/*
 * Builds the discovery page: one menu view, plus a banner header, placed into a pull-to-refresh
 * XListView, with three content blocks filled from network data. The constructor runs initViews,
 * initListeners and initData in that order: listeners and adapters need the views found first, and
 * initData starts the requests that later fill those views. The callback classes are handed this
 * instance. The lists and configs they reach through the getters are created empty on first
 * access, so every adapter can count them before any response arrives. onClick routes menu taps to
 * other screens, and onRefresh issues the requests again.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.ActiveActivity;
import com.galrono.firstp2p.activity.ChinaTimesActivity;
import com.galrono.firstp2p.activity.MediaChannelActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.CarouselBannerManager;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DiscoveryContentView implements View.OnClickListener, XListView.XListViewListener {

	private LinearLayout rootLayout;

	private LinearLayout financeNewsLayout;

	private LinearLayout aboutUsLayout;

	private LinearLayout activitiesLayout;

	private LinearLayout mediaReportLayout;

	private LinearLayout financeNewsOne;

	private LinearLayout financeNewsTwo;

	private AutoHeightListView zakerNewsListView;

	private HorizontalScrollView chinaTimesScroll;

	LinearLayout chinaTimesNews;

	LinearLayout zakerNewsLayout;

	int itemMargin = 0;

	private List<ZakerNewsItemVo> zakerNewsList;

	private List<ChinaTimesVideoItemVo> chinaTimesVideos;

	private DisplayImageOptions defaultImageOptions;

	private DisplayImageOptions videoImageOptions;

	private DisplayImageOptions newsImageOptions;

	BaseActivity activity;

	private View menuView;

	MenuAdapter headerAdapter;

	ZakerNewsAdapter zakerAdapter;

	private String chinaTimesUrl;

	private String zakerUrl;

	/**
	 * Appended to the configured China Times URL in initData; it begins with '&', so that URL must
	 * already hold a query string.
	 */
	private final String pageSuffix = "&type=1&page=1";

	private XListView listView;

	/**
	 * Looked up lazily the first time refreshChinaTimesViews runs, then reused.
	 */
	private LinearLayout chinaTimesContainer;

	LinearLayout headerLayout;

	com.galrono.firstp2p.util.RepeatClickGuard helper = new RepeatClickGuard();

	/**
	 * Banner entries. getBannerConfig creates an empty one on demand, so the banner view built in
	 * initViews is never given null.
	 */
	MobileConfigVo bannerConfig;

	/**
	 * Recommended items for the horizontal list; DiscoveryWxNewsAdapter takes its count straight
	 * from this config's value list.
	 */
	MobileConfigVo wxNewsConfig;

	/* 屏幕长度 */
	int screenWidth = 0;
	/**
	 * Pixel width of each recommended tile. It stays 0 until refreshWxNews sees a non-empty
	 * config.
	 */
	int wxItemWidth = 0;
	MobileConfigBannerView bannerView;

	DiscoveryWxNewsAdapter wxNewsAdapter;

	HorizontalListView wxNewsList;

	LinearLayout wxNewsParent;

	/**
	 * Order matters: initData needs the views from initViews, and its requests may call back into
	 * the views and adapters.
	 */
	public DiscoveryContentView(BaseActivity activity, XListView listView) {
		this.activity = activity;
		this.listView = listView;
		initViews();
		initListeners();
		initData();
	}

	/**
	 * Every panel is found inside menuView, which later becomes the single row of the list; the
	 * banner lives separately in headerLayout.
	 */
	private void initViews() {
		menuView = View.inflate(activity, R.layout.discovery_menu_layout, null);
		rootLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_discovery_root);
		financeNewsLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_discovery_finance_news);
		aboutUsLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_discovery_about_us);
		activitiesLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_discovery_activites);
		mediaReportLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_discovery_media_report);
		chinaTimesNews = (LinearLayout) menuView
				.findViewById(R.id.ll_chinatimes_news);
		zakerNewsLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_zarker_news);
		zakerNewsListView = (AutoHeightListView) menuView
				.findViewById(R.id.xlv_discovery_zarker_news);
		chinaTimesScroll = (HorizontalScrollView) menuView
				.findViewById(R.id.xlv_discovery_chinatimes_news);
		wxNewsList = (HorizontalListView) menuView
				.findViewById(R.id.discovery_hlv_wxnews);

		wxNewsParent = (LinearLayout) menuView
				.findViewById(R.id.discovery_lin_wxnewsparent);

		// A list header needs AbsListView.LayoutParams rather than LinearLayout params, because
		// its parent is the list.
		headerLayout = new LinearLayout(activity);
		headerLayout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		headerLayout.setOrientation(LinearLayout.VERTICAL);

		bannerView = new MobileConfigBannerView(
				CarouselBannerManager
						.getBannerHeight(CarouselBannerManager.BannerType.DISCOVERY),
				getBannerConfig(), activity);
		headerLayout.addView(bannerView.attachTo(headerLayout));
		// The header is added here, before initData sets the list's adapter.
		listView.addHeaderView(headerLayout);
		financeNewsOne = (LinearLayout) menuView
				.findViewById(R.id.ll_finance_news_one);
		financeNewsTwo = (LinearLayout) menuView
				.findViewById(R.id.ll_finance_news_two);

		zakerNewsLayout
				.setVisibility(SiteConfig.isZarkerNewsEnabled() ? View.VISIBLE
						: View.GONE);

		chinaTimesNews
				.setVisibility(SiteConfig.isChinaTimesNewsEnabled() ? View.VISIBLE
						: View.GONE);

		// The finance news block is hidden only when both news sources are disabled; if either one
		// is enabled, it stays.
		if (!SiteConfig.isZarkerNewsEnabled()
				&& !SiteConfig.isChinaTimesNewsEnabled()) {
			financeNewsLayout.setVisibility(View.GONE);
		}
	}

	private void initListeners() {
		financeNewsLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		activitiesLayout.setOnClickListener(this);
		mediaReportLayout.setOnClickListener(this);
		// Pull-to-refresh on the list is routed to onRefresh; onLoadMore is never used, since
		// initData turns pull-load off.
		listView.setXListViewListener(this);
		financeNewsOne.setOnClickListener(this);
		financeNewsTwo.setOnClickListener(this);

		wxNewsList
				.setOnItemClickListener(new DiscoveryItemClickListener(this));

	}

	private void initData() {
		// Must be read before refreshWxNews runs at the end of this method, because
		// computeItemWidth divides this width.
		screenWidth = CommonUtil.getScreenWidth(activity);
		itemMargin = activity.getResources().getDimensionPixelOffset(
				R.dimen.homeotheritemmargin);
		listView.setPullLoadEnable(false);
		headerAdapter = new MenuAdapter();

		// MenuAdapter has exactly one row, menuView, so all discovery content scrolls as a single
		// list item under the banner header.
		listView.setAdapter(headerAdapter);
		zakerAdapter = new ZakerNewsAdapter();
		zakerNewsListView.setAdapter(zakerAdapter);
		chinaTimesUrl = SiteConfig.getChinaTimesUrl() + pageSuffix;
		zakerUrl = SiteConfig.getFinanceNewsUrl();

		wxNewsList.setAdapter(getWxNewsAdapter());
		wxNewsList.setContainerView(listView);

		loadNewsData();
		requestBanner();
		requestRecommend();
		// At startup the recommend config is still empty, so this call hides the recommend block
		// until data arrives.
		refreshWxNews();

	}

	private void loadNewsData() {
		// The loading indicator shown here is hidden by stopLoading.
		activity.getLoadingHelper().showLoading();

		loadChinaTimes(chinaTimesUrl);
		loadZakerNews(zakerUrl);
	}

	private void loadZakerNews(String url) {
		HttpClient.get(url, new NewsRequestCallback(this));
	}

	private void loadChinaTimes(String url) {
		HttpClient.get(url, new ChinaTimesRequestCallback(this));
	}

	/**
	 * Never returns null; the list is created on first use and the same instance is kept after
	 * that.
	 */
	final List<ChinaTimesVideoItemVo> getChinaTimesVideos() {
		if (chinaTimesVideos == null) {
			chinaTimesVideos = new ArrayList<ChinaTimesVideoItemVo>();
		}
		return chinaTimesVideos;
	}

	final List<ZakerNewsItemVo> getZakerNews() {
		if (zakerNewsList == null) {
			zakerNewsList = new ArrayList<ZakerNewsItemVo>();
		}
		return zakerNewsList;
	}

	/**
	 * Always reports one row and returns the same menuView, ignoring convertView, so that view is
	 * never inflated twice.
	 */
	class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 1;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			return menuView;
		}

	}

	/**
	 * zarkder 新闻适配器
	 */
	class ZakerNewsAdapter extends BaseAdapter {
		final DiscoveryContentView owner = DiscoveryContentView.this;

		@Override
		public int getCount() {
			// Shows at most three news items: 5 loaded gives 3 rows, 2 loaded gives 2, and none
			// gives an empty list.
			return getZakerNews().size() < 3 ? getZakerNews().size() : 3;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is stored as the view's tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.layout_zarker_news, null);
				convertView.setTag(new ZakerNewsHolder(convertView));
			}
			ZakerNewsHolder holder = (ZakerNewsHolder) convertView.getTag();

			final ZakerNewsItemVo itemVo = getZakerNews().get(position);
			// The large image is always hidden. The small thumbnail shows only when its URL is
			// non-empty, so a recycled row never keeps an old picture for an item that has none.
			holder.largeImage.setVisibility(View.GONE);
			if (StringUtil.isEmpty(itemVo.thumbnail_pic_s)) {
				holder.smallImage.setVisibility(View.GONE);
			} else {
				holder.smallImage.setVisibility(View.VISIBLE);
				CommonUtil.getImageLoader(activity).displayImage(
						itemVo.thumbnail_pic_s, holder.smallImage,
						newsImageOptions());
			}

			// A new listener is set on every bind because a recycled row may now show a different
			// item.
			holder.itemLayout.setOnClickListener(new ZakerNewsClickListener(this, itemVo));
			holder.titleView.setText(itemVo.title);
			// Author and date are joined with two spaces; a null field prints as "null".
			holder.sourceView.setText(itemVo.author_name + "  " + itemVo.date);

			return convertView;
		}
	}

	/**
	 * Built once for each inflated China Times item in refreshChinaTimesViews; these items are not
	 * recycled.
	 */
	class ChinaTimesNewsHolder {

		LinearLayout itemLayout;

		TextView titleView;

		ImageView imageView;

		public ChinaTimesNewsHolder(View view) {
			itemLayout = (LinearLayout) view.findViewById(R.id.ll_chinatimes_news);
			titleView = (TextView) view.findViewById(R.id.tv_news_title);
			imageView = (ImageView) view.findViewById(R.id.iv_new_image);
		}

	}

	class ZakerNewsHolder {

		LinearLayout itemLayout;

		TextView titleView;

		TextView sourceView;

		ImageView largeImage;

		ImageView smallImage;

		View dividerView;

		ZakerNewsHolder(View view) {

			itemLayout = (LinearLayout) view.findViewById(R.id.ll_zarker_news);
			titleView = (TextView) view.findViewById(R.id.tv_zarker_news_title);
			sourceView = (TextView) view.findViewById(R.id.tv_zarker_news_source_info);
			largeImage = (ImageView) view.findViewById(R.id.iv_zarker_news_large);
			smallImage = (ImageView) view.findViewById(R.id.iv_zarker_news_small);
			dividerView = view.findViewById(R.id.view_empty_divider);
			// The divider is hidden for every item.
			dividerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// Repeats the three requests from initData. refreshWxNews is not called here, so the
		// recommend block is redrawn only if the recommend response handling calls it.
		requestBanner();
		loadNewsData();
		requestRecommend();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * The three option builders differ only in the placeholder drawable. Each is built once and
	 * cached, and ARGB_4444 uses 2 bytes per pixel instead of ARGB_8888's 4.
	 */
	private DisplayImageOptions defaultImageOptions() {
		if (defaultImageOptions == null) {
			defaultImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.defaultimg_other)
					.showImageForEmptyUri(R.drawable.defaultimg_other)
					.showImageOnFail(R.drawable.defaultimg_other)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		}
		return defaultImageOptions;
	}

	private DisplayImageOptions newsImageOptions() {
		if (newsImageOptions == null) {
			newsImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.defaultimg_news)
					.showImageForEmptyUri(R.drawable.defaultimg_news)
					.showImageOnFail(R.drawable.defaultimg_news)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		}
		return newsImageOptions;
	}

	private DisplayImageOptions videoImageOptions() {
		if (videoImageOptions == null) {
			videoImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.defaultimg_video)
					.showImageForEmptyUri(R.drawable.defaultimg_video)
					.showImageOnFail(R.drawable.defaultimg_video)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		}
		return videoImageOptions;
	}

	@Override
	public void onClick(View v) {
		// Both finance news entries open ChinaTimesActivity at index 0, and the second shortcut
		// opens it at index 1. Only the four top-level menu items record a tracking event.
		switch (v.getId()) {

			case R.id.ll_discovery_finance_news:
				CommonUtil.trackEvent(activity, "newsButton");
				activity.startActivity(ChinaTimesActivity.createIntent(activity, 0));
				break;
			case R.id.ll_discovery_media_report:
				CommonUtil.trackEvent(activity, "mediaButton");
				activity.startActivity(MediaChannelActivity.newIntent(activity));
				break;
			case R.id.ll_discovery_about_us:
				CommonUtil.trackEvent(activity, "aboutUsButton");
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("url", "http://event.lending.example/zt/90");
				activity.startActivity(intent);
				break;
			case R.id.ll_discovery_activites:
				CommonUtil.trackEvent(activity, "eventButton");
				activity.startActivity(ActiveActivity.getStartIntent(activity));
				break;
			case R.id.ll_finance_news_one:
				activity.startActivity(ChinaTimesActivity.createIntent(activity, 0));
				break;
			case R.id.ll_finance_news_two:
				activity.startActivity(ChinaTimesActivity.createIntent(activity, 1));
				break;
		}
	}

	final void refreshChinaTimesViews() {
		// Shows at most five videos: 8 loaded gives 5 items, 3 loaded gives 3.
		int videoSize = getChinaTimesVideos().size() >= 5 ? 5 : getChinaTimesVideos()
				.size();

		if (chinaTimesContainer == null) {
			chinaTimesContainer = (LinearLayout) menuView
					.findViewById(R.id.ll_chinatimes_content);
		}
		// The container is rebuilt from scratch each time, so repeated refreshes never stack
		// duplicate items.
		chinaTimesContainer.removeAllViews();
		for (int i = 0; i < videoSize; i++) {
			View item = View.inflate(activity,
					R.layout.discovery_item_chinatimes_talk_news, null);

			ChinaTimesNewsHolder holder = new ChinaTimesNewsHolder(item);
			final ChinaTimesVideoItemVo itemVo = getChinaTimesVideos().get(i);
			holder.titleView.setText(itemVo.v_title);
			// The listener gets the item and holder, so image load results can be tied back to
			// this row.
			CommonUtil.getImageLoader(activity).displayImage(
					getChinaTimesVideos().get(i).v_img, holder.imageView,
					videoImageOptions(), new ChinaTimesImageListener(this, itemVo, holder));
			holder.itemLayout.setOnClickListener(new VideoItemClickListener(this, itemVo));
			chinaTimesContainer.addView(item);
		}

	}

	/**
	 * 停止加载
	 */
	final void stopLoading() {
		// Ends every progress display that loadNewsData or a pull refresh may have started.
		activity.getLoadingHelper().hideLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public MobileConfigVo getBannerConfig() {
		if (bannerConfig == null) {
			bannerConfig = new MobileConfigVo();
		}
		return bannerConfig;
	}

	/**
	 * Replaces the stored reference only. The banner view was built with the config held when
	 * initViews ran.
	 */
	public void setBannerConfig(MobileConfigVo bannerConfig) {
		this.bannerConfig = bannerConfig;
	}

	/**
	 * 发现页banner
	 */
	private void requestBanner() {
		// Asks the common config endpoint for the discover_carousel key of the api_adv_conf
		// module. The result goes to DiscoverCarouselCallback, under the activity's request tag.
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("common/GetApiConf");
		requestVo.type = "post";// 请求的类型 post get
		requestVo.context = activity;
		requestVo.requestDataMap = new HashMap<>();
		requestVo.requestDataMap.put("module", "api_adv_conf");
		requestVo.requestDataMap.put("key", "discover_carousel");
		requestVo.obj = String.class;
		RequestDispatcher.dispatch(requestVo, new DiscoverCarouselCallback(
				this, activity), activity.getRequestTag());
	}

	/**
	 * 过滤banner数据
	 */
	final void filterBanners() {
		// Changes the banner list in place, removing each entry whose type, parsed as an int,
		// MobileConfigRouter reports as unavailable. Iterator.remove lets entries be deleted
		// during the loop without a ConcurrentModificationException.
		if (getBannerConfig().getValue().size() > 0) {
			Iterator<MobileConfigVo.ValueEntity> iterator = getBannerConfig()
					.getValue().iterator();
			while (iterator.hasNext()) {
				MobileConfigVo.ValueEntity entity = iterator.next();
				if (MobileConfigRouter.isTypeUnavailable(CommonUtil.parseCleanInt(entity.getType()))) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 获取发现推荐
	 */
	private void requestRecommend() {
		// Same endpoint and module as requestBanner, but with the discover_recommond key; the
		// result goes to DiscoverRecommendCallback.
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("common/GetApiConf");
		requestVo.type = "post";// 请求的类型 post get
		requestVo.context = activity;
		requestVo.requestDataMap = new HashMap<>();
		requestVo.requestDataMap.put("module", "api_adv_conf");
		requestVo.requestDataMap.put("key", "discover_recommond");
		requestVo.obj = String.class;
		RequestDispatcher.dispatch(requestVo, new DiscoverRecommendCallback(
				this, activity), activity.getRequestTag());
	}

	/**
	 * 过滤数据
	 */
	final void filterRecommend() {
		// Applies the same type filter as filterBanners, to the recommend list.
		if (getWxNewsConfig().getValue().size() > 0) {
			Iterator<MobileConfigVo.ValueEntity> iterator = getWxNewsConfig()
					.getValue().iterator();
			while (iterator.hasNext()) {
				MobileConfigVo.ValueEntity entity = iterator.next();
				if (MobileConfigRouter.isTypeUnavailable(CommonUtil.parseCleanInt(entity.getType()))) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 计算item 宽度
	 * */
	private int computeItemWidth(int count) {
		// Both branches set num to 2, so each tile is half the screen width. Above two items, 10dp
		// is subtracted: a 1080px screen at density 3 gives 540 for up to two items and 510 for
		// three or more.
		boolean fresh = false;
		int num = 0;
		if (count > 2) {
			num = 2;
			fresh = true;
		} else if (count <= 2) {
			num = 2;
		}
		int itemWidth = screenWidth / num;
		if (fresh) {
			itemWidth -= CommonUtil.dip2px(activity, 10.0f);
		}
		return itemWidth;
	}

	final void refreshWxNews() {
		// Width is recomputed only for a non-empty list; when the list is empty, the old width is
		// kept and the block is hidden.
		if (getWxNewsConfig().getValue().size() > 0) {
			wxItemWidth = computeItemWidth(getWxNewsConfig().getValue().size());
		}
		wxNewsParent.setVisibility(getWxNewsConfig().getValue().size() < 1 ? View.GONE
				: View.VISIBLE);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wxNewsParent.getLayoutParams();
		if (layoutParams != null) {
			// Height is width divided by 1.5 and truncated, so a 510px tile gives a 340px row.
			layoutParams.height = (int) (wxItemWidth / 1.5f);
			wxNewsParent.setLayoutParams(layoutParams);
		}
		// The adapter count reads the config directly, so this notification is what makes the list
		// redraw new data.
		getWxNewsAdapter().notifyDataSetChanged();
	}

	public MobileConfigVo getWxNewsConfig() {
		if (wxNewsConfig == null) {
			wxNewsConfig = new MobileConfigVo();
		}
		return wxNewsConfig;
	}

	public void setWxNewsConfig(MobileConfigVo wxNewsConfig) {
		this.wxNewsConfig = wxNewsConfig;
	}

	public DiscoveryWxNewsAdapter getWxNewsAdapter() {
		if (wxNewsAdapter == null) {
			wxNewsAdapter = new DiscoveryWxNewsAdapter();
		}
		return wxNewsAdapter;
	}

	class DiscoveryWxNewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// No cap on the count: every entry that survives filterRecommend becomes a tile.
			return getWxNewsConfig().getValue().size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.discovery_wxnewsitem,
						null);
				DiscoveryNewsHolder holder = new DiscoveryNewsHolder(convertView);
				convertView.setTag(holder);
			}
			DiscoveryNewsHolder holder = (DiscoveryNewsHolder) convertView.getTag();
			MobileConfigVo.ValueEntity entity = getWxNewsConfig().getValue().get(position);
			// Each tile gets wxItemWidth by width/1.5, matching the row height set in
			// refreshWxNews. This is skipped if the view has no layout params yet.
			if (holder.lin_parent.getLayoutParams() != null) {
				holder.lin_parent.getLayoutParams().width = wxItemWidth;
				holder.lin_parent.getLayoutParams().height = (int) (wxItemWidth / 1.5f);
			}
			CommonUtil.getImageLoader(activity).displayImage(entity.getImageUrl(), holder.img_content,
					defaultImageOptions());
			return convertView;
		}

		/**
		 * ButterKnife.bind fills the two annotated fields through the matching ViewBinder and
		 * fails if either id is missing from the layout.
		 */
		class DiscoveryNewsHolder {

			@Bind(R.id.discoverywxnews_lin_parent)
			LinearLayout lin_parent;

			@Bind(R.id.discoverywxnews_img)
			ImageView img_content;

			DiscoveryNewsHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
