/*
 * Shows a pull-to-refresh list of news items, fetched page by page from SiteConfig's ChinaTimes
 * URL. onCreateView builds the StatePageController and the adapter, and initViews then starts
 * loading page 1. NewsLoadCallback appends each reply to the shared news list, stores the
 * next-page URL in requestUrl and calls finishLoading. Pull to refresh clears the list and starts
 * again at page 1, while load-more and the state page's reload both fetch requestUrl again. Each
 * row loads its image through the image loader and opens its item in a web view when clicked.
 */
package com.galrono.firstp2p.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ChinaTimesFragment extends BaseFragment implements XListView.XListViewListener {

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = inflater.inflate( R.layout.fragment_china_times, container, false );
		listView = ( XListView ) view.findViewById( R.id.xlv_chinatimes );
		// The loader must exist before initViews runs, because the first loadNews call hides its
		// state page.
		loader = new StatePageController();
		loader.setPageView( new DefaultPageView( getBaseActivity(), view ) );
		loader.setReloadListener( new ChinaTimesRefreshCallback( this ) );
		initViews();
		configureListView();
		return view;
	}

	XListView listView;
	NewsAdapter adapter;
	StatePageController loader;

	private void initViews() {
		adapter = new NewsAdapter();
		listView.setAdapter( adapter );
		// Loading always starts at page 1; later pages use the next URL that the server returns.
		requestUrl = SiteConfig.getChinaTimesUrl() + "&type=1&page=1";
		loadNews( requestUrl );
	}

	private void configureListView() {
		listView.setPullLoadEnable( true );
		listView.setPullRefreshEnable( true );
		listView.setXListViewListener( this );
	}

	private List<ChinaTimesVideoItemVo> newsList;

	/**
	 * The adapter and NewsLoadCallback share this one list, and each fetched page is appended to
	 * it.
	 */
	final List<ChinaTimesVideoItemVo> getNewsList() {
		if ( newsList == null ) newsList = new ArrayList<>();
		return newsList;
	}

	@Override
	public void onResume() {
		super.onResume();
		CommonUtil.trackEvent( getBaseActivity(), "newsSptkx" );
	}

	/**
	 * Any error or empty state is cleared before the request; NewsLoadCallback picks the state to
	 * show afterward.
	 */
	final void loadNews( String requestUrl ) {
		loader.hideState();
		HttpClient.get( requestUrl, new NewsLoadCallback( this ) );
	}

	@Override
	public void onRefresh() {
		// The list is emptied and the adapter is told at once, so old rows vanish while page 1
		// reloads.
		getNewsList().clear();
		adapter.notifyDataSetChanged();
		requestUrl = SiteConfig.getChinaTimesUrl() + "&type=1&page=1";
		loadNews( requestUrl );
		// Re-enables load-more, which NewsLoadCallback turns off after the last page.
		listView.setPullLoadEnable( true );
	}

	/**
	 * Holds the URL of the next page to fetch; NewsLoadCallback sets it from each reply and
	 * empties it after the last page.
	 */
	String requestUrl;

	@Override
	public void onLoadMore() {
		loadNews( requestUrl );
	}

	private DisplayImageOptions displayOptions;

	/**
	 * Built once and reused for every row; the same placeholder shows while loading, for an empty
	 * URI and on failure.
	 */
	private DisplayImageOptions getDisplayOptions() {
		if ( displayOptions == null ) {
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading( R.drawable.defaultimg_zakerbigimg )
					.showImageForEmptyUri( R.drawable.defaultimg_zakerbigimg )
					.showImageOnFail( R.drawable.defaultimg_zakerbigimg )
					.cacheInMemory( true ).cacheOnDisc( true )
					.bitmapConfig( Bitmap.Config.ARGB_4444 )
					.build();
		}
		return displayOptions;
	}

	/**
	 * Called on every reply path to close the progress dialog and stop both list indicators.
	 */
	final void finishLoading() {
		getProgressHelper().dismiss();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	class NewsViewHolder {
		LinearLayout itemLayout;
		TextView titleView;
		TextView dateView;
		ImageView imageView;

		public NewsViewHolder( View convertView ) {
			itemLayout = ( LinearLayout ) convertView.findViewById( R.id.ll_chinatimes_news );
			titleView = ( TextView ) convertView.findViewById( R.id.tv_news_title );
			dateView = ( TextView ) convertView.findViewById( R.id.tv_news_date );
			imageView = ( ImageView ) convertView.findViewById( R.id.iv_new_image );
		}
	}

	class NewsAdapter extends BaseAdapter {
		// Lets listeners created by this adapter reach the enclosing fragment
		final ChinaTimesFragment fragment = ChinaTimesFragment.this;

		@Override
		public int getCount() {
			return getNewsList().size();
		}

		@Override
		public Object getItem( int position ) {
			return getNewsList().get( position );
		}

		@Override
		public long getItemId( int position ) {
			return 0;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			NewsViewHolder holder;
			// Rows are recycled: a new row stores its holder as its tag, and a reused row reads
			// the holder back.
			if ( convertView == null ) {
				convertView = getBaseActivity().getLayoutInflater().inflate( R.layout.item_chinatimes_talk_news, null );
				holder = new NewsViewHolder( convertView );
				convertView.setTag( holder );
			} else {
				holder = ( NewsViewHolder ) convertView.getTag();
			}
			ChinaTimesVideoItemVo item = getNewsList().get( position );
			holder.titleView.setText( item.v_title );
			holder.dateView.setText( item.v_date );
			// A new listener is made on every bind, carrying this row's item and holder.
			CommonUtil.getImageLoader( getBaseActivity() ).displayImage( getNewsList().get( position ).v_img, holder.imageView, getDisplayOptions(), new NewsImageLoadCallback( this, item, holder ) );
			holder.itemLayout.setOnClickListener( new NewsItemClickListener2( this, item ) );
			return convertView;
		}
	}

}
