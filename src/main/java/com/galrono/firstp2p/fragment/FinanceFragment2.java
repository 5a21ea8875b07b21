/*
 * Builds the finance tab: a pull-to-refresh list of InvestListAdapter deal rows under a header.
 * The header stacks the carousel banner, an invest card group, a zhiduoxin section and an SxyView.
 * Views are built once in onCreate, and initViews starts the first load. DealListCallback and
 * BannerConfigCallback write their results back into this fragment's item lists, banner config and
 * refreshing flag. Pull to refresh, the state page's reload and EventBus account events all lead
 * to refreshData or reloadAll; events pass through FinanceMessageHandler first.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.InvestListAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.event.AccountFlagEvent;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.CarouselBannerManager;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StatePageController;
import com.galrono.firstp2p.view.HomeCardInvestGroup;
import com.galrono.firstp2p.view.MobileConfigBannerView;
import com.galrono.firstp2p.view.SxyView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.view.ZdxIndexViewImpl;
import com.galrono.firstp2p.vo.DealListVo;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceFragment2 extends BaseFragment implements XListView.XListViewListener {

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// The whole view tree is made once per fragment instance and kept in rootView, so
		// recreating the view neither rebuilds nor reloads it.
		if ( rootView == null ) {
			rootView = View.inflate( getContext(), R.layout.fragment_finance, null );
			listView = ( XListView ) rootView.findViewById( R.id.xlv_finance_page_list );
			initViews();
			setupListener();
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		super.onCreateView( inflater, container, savedInstanceState );
		// Registered on every onCreateView and unregistered in onDestroyView, so events arrive
		// only while the view exists.
		EventBus.getDefault().register( this );
		// rootView is detached from container before it is returned, because a view that already
		// has a parent cannot be added again.
		if ( container != null ) {
			container.removeView( rootView );
		}
		return rootView;
	}

	MobileConfigBannerView bannerView;
	SxyView sxyView;
	private View rootView;
	private XListView listView;
	InvestListAdapter adapter;

	private ArrayList<InvestListItem> p2pItems, zxItems, allItems;
	private LinearLayout headerLayout;
	LinearLayout bannerContainer;
	private HomeCardInvestGroup investGroup;
	StatePageController loader;
	private ZdxIndexViewImpl zdxView;
	MobileConfigVo bannerConfig;

	private void initViews() {
		loader = new StatePageController();
		sxyView = new SxyView( getBaseActivity(), 2 );
		loader.setPageView( new DefaultPageView( getBaseActivity(), rootView ) );
		loader.setReloadListener( new FinanceRefreshCallback( this ) );

		headerLayout = new LinearLayout( getBaseActivity() );
		headerLayout.setLayoutParams( new AbsListView.LayoutParams( -1, -2 ) );
		headerLayout.setOrientation( LinearLayout.VERTICAL );

		bannerContainer = new LinearLayout( getBaseActivity() );
		bannerContainer.setLayoutParams( new AbsListView.LayoutParams( -1, -2 ) );
		bannerContainer.setOrientation( LinearLayout.VERTICAL );

		investGroup = new HomeCardInvestGroup( getBaseActivity() );
		investGroup.init();
		investGroup.hideTitle();
		investGroup.setRefreshing( true );

		// The banner starts with an empty config; BannerConfigCallback supplies the real one
		// later.
		bannerView = new MobileConfigBannerView( CarouselBannerManager.getBannerHeight( CarouselBannerManager.BannerType.FINANCE ), getBannerConfig(), getBaseActivity() );
		bannerContainer.addView( bannerView.attachTo( bannerContainer ) );

		headerLayout.addView( bannerContainer );
		headerLayout.addView( investGroup.getContentLayout() );
		// The zhiduoxin layout is inflated straight into headerLayout, so ZdxIndexViewImpl finds
		// its root there.
		getBaseActivity().getLayoutInflater().inflate( R.layout.homecard_invest_zhiduoxin, headerLayout );
		zdxView = new ZdxIndexViewImpl( getBaseActivity(), headerLayout.findViewById( R.id.homecardfastinvest_lin_zhiduoxin ) );
		sxyView.attachToLayout( headerLayout );

		listView.addHeaderView( headerLayout );
		adapter = new InvestListAdapter( getBaseActivity(), buildAllItems(), InvestListAdapter.ListMode.HOME );
		listView.setAdapter( adapter );
		// Load-more stays off, since onLoadMore is empty and only the first 20 deals are
		// requested.
		listView.setPullLoadEnable( false );
		loader.showLoading();
		// Set before refreshData so that the first deal request carries refresh=1.
		refreshing = true;
		getBaseActivity().getProgressHelper().show();
		refreshData( true );
		loadBanner();
	}

	private void setupListener() {
		listView.setXListViewListener( this );
	}

	public static FinanceFragment2 newInstance() {
		return new FinanceFragment2();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * refreshAll only decides whether the progress dialog is shown. Deals for "zx" load only when
	 * SiteConfig enables the new invest list, while appointments and the zhiduoxin visibility
	 * refresh on every call.
	 */
	void refreshData( boolean refreshAll ) {
		if ( refreshAll ) {
			getBaseActivity().getProgressHelper().show();

		}
		if ( SiteConfig.isNewInvestDirEnabled() ) {
			loadDeals( "zx" );
		}
		sxyView.loadAppointments();
		zdxView.refreshVisibility();
	}

	private void loadDeals( String dealType ) {
		RequestVo vo = new RequestVo();
		vo.setRequestUrl( "deals/DealList" );
		vo.context = getBaseActivity();
		vo.type = "post";
		vo.obj = DealListVo.class;
		vo.requestDataMap = new HashMap<>();
		vo.requestDataMap.put( "compound", "0" );
		vo.requestDataMap.put( "dealListType", dealType );
		vo.requestDataMap.put( "offset", "0" );
		vo.requestDataMap.put( "count", "20" );
		// initViews and refreshFromEvent set refreshing, and DealListCallback clears it, so only
		// those loads send refresh=1.
		if ( refreshing ) {
			vo.requestDataMap.put( "refresh", "1" );
		}
		RequestDispatcher.dispatch( vo, new DealListCallback( this, getBaseActivity(), dealType ), getHandler() );
	}

	// With no investable item, keep the list up to the second normal item;
	// otherwise drop the normal items that cannot be invested in.
	public ArrayList<InvestListItem> filterItems( ArrayList<InvestListItem> rawList ) {
		// Example with no investable row: [title, A, B, C] gives a new list [title, A, B]. With
		// any investable row, the input list itself is edited and returned. In both cases callers
		// must store the result.
		int c = 0;
		for ( int i = 0; i < rawList.size(); i++ ) {
			InvestListItem item = rawList.get( i );
			if ( item.getViewType() == InvestListAdapter.TYPE_NORMAL ) {
				if ( InvestListItem.canInvest( item ) ) {
					c++;
				}
			}
		}
		if ( c == 0 ) {
			ArrayList<InvestListItem> temp = new ArrayList<>();
			int c2 = 0;
			for ( int i = 0; i < rawList.size(); i++ ) {
				InvestListItem item = rawList.get( i );
				temp.add( item );
				if ( item.getViewType() == InvestListAdapter.TYPE_NORMAL ) {
					c2++;
				}
				if ( c2 >= 2 ) break;
			}
			return temp;
		}
		Iterator<InvestListItem> iter = rawList.iterator();
		while ( iter.hasNext() ) {
			InvestListItem item = iter.next();
			if ( item.getViewType() == InvestListAdapter.TYPE_NORMAL ) {
				if ( !InvestListItem.canInvest( item ) ) {
					iter.remove();
				}
			}
		}
		return rawList;
	}

	final void stopRefreshing() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	final ArrayList<InvestListItem> getP2pItems() {
		if ( p2pItems == null ) p2pItems = new ArrayList<>();
		return p2pItems;
	}

	final ArrayList<InvestListItem> getZxItems() {
		if ( zxItems == null ) zxItems = new ArrayList<>();
		return zxItems;
	}

	public void setP2pItems( ArrayList<InvestListItem> p2pItems ) {
		this.p2pItems = p2pItems;
	}

	public void setZxItems( ArrayList<InvestListItem> zxItems ) {
		this.zxItems = zxItems;
	}

	/**
	 * allItems is one list, cleared and refilled on each call with zx rows first and p2p rows
	 * after.
	 */
	final List<InvestListItem> buildAllItems() {
		if ( allItems == null ) allItems = new ArrayList<>();
		allItems.clear();
		allItems.addAll( getZxItems() );
		allItems.addAll( getP2pItems() );
		return allItems;
	}

	@Override
	public void onRefresh() {
		reloadAll();
	}

	public void reloadAll() {
		// Passing false keeps the progress dialog hidden for pull-to-refresh and event reloads.
		refreshData( false );
		loadBanner();
		investGroup.refreshData();
	}

	boolean refreshing;

	/**
	 * Used for forced refreshes from events; the flag makes the next deal request send refresh=1.
	 */
	final void refreshFromEvent() {
		refreshing = true;
		reloadAll();
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Never returns null: an unset or cleared config is replaced by an empty MobileConfigVo, which
	 * BannerConfigCallback relies on after storing null.
	 */
	public MobileConfigVo getBannerConfig() {
		if ( bannerConfig == null ) {
			bannerConfig = new MobileConfigVo();
		}
		return bannerConfig;
	}

	public void setBannerConfig( MobileConfigVo bannerConfig ) {
		this.bannerConfig = bannerConfig;
	}

	private void loadBanner() {
		RequestVo vo = new RequestVo();
		vo.setRequestUrl( "common/GetApiConf" );
		vo.type = "post";
		vo.context = getBaseActivity();
		vo.requestDataMap = new HashMap<>();
		vo.requestDataMap.put( "module", "api_adv_conf" );
		vo.requestDataMap.put( "key", "finance_carousel" );
		vo.obj = String.class;
		RequestDispatcher.dispatch( vo, new BannerConfigCallback( this, getBaseActivity() ), getBaseActivity().getHandler() );
	}

	final void removeEmptyBanners() {
		// Drops entries whose type MobileConfigRouter reports as unavailable, going by the type
		// number parsed from each entry.
		if ( getBannerConfig().getValue().size() > 0 ) {
			Iterator<MobileConfigVo.ValueEntity> iter = getBannerConfig().getValue().iterator();
			while ( iter.hasNext() ) {
				MobileConfigVo.ValueEntity value = iter.next();
				int type = CommonUtil.parseCleanInt( value.getType() );
				if ( MobileConfigRouter.isTypeUnavailable( type ) ) {
					iter.remove();
				}
			}
		}
	}

	/**
	 * Created when the fragment is constructed, so it handles messages on that thread's looper.
	 */
	private Handler handler3 = new FinanceMessageHandler( this );

	@Subscribe( threadMode = ThreadMode.BACKGROUND )
	public void onUIRefresh( AccountFlagEvent event ) {
		// Events arrive on a background thread, so the reload is posted to handler3 rather than
		// run here. The message is 1 for a forced refresh and 0 otherwise.
		if ( event.key.equals( "eventbus_financepage_finance" ) ) {
			handler3.sendEmptyMessage( event.forceRefresh ? 1 : 0 );
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister( this );
	}

}
