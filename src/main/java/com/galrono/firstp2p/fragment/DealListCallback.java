/*
 * Receives one page of deals for a single deal type, "p2p" or "zx", for FinanceFragment2. Both the
 * success and the error path first close the progress dialog, hide the state page and stop the
 * list's refresh indicators. On success with at least one deal, it rebuilds that type's list as a
 * title row followed by the labelled deals. It then filters the list, merges both types into the
 * adapter and clears refreshing.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.InvestListAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.vo.DealListVo;
import com.galrono.firstp2p.vo.InvestListItem;

class DealListCallback extends HttpCallback<DealListVo> {
	final FinanceFragment2 fragment;
	final String dealType;

	DealListCallback( FinanceFragment2 fragment, BaseActivity activity, String dealType ) {
		super( activity );
		this.fragment = fragment;
		this.dealType = dealType;
	}

	@Override
	public void onSuccess( DealListVo data ) {
		fragment.getProgressHelper().dismiss();
		fragment.loader.hideState();
		fragment.stopRefreshing();
		// An empty or missing deal list leaves the shown items and the refreshing flag as they
		// were.
		if ( data != null && data.getDeal_list() != null && data.getDeal_list().size() > 0 ) {
			if ( dealType.equals( "p2p" ) ) {
				fragment.getP2pItems().clear();
				InvestListItem head = new InvestListItem();
				head.setViewType( InvestListAdapter.TYPE_P2P_TITLE );
				fragment.getP2pItems().add( head );

				// The label argument is 1 for p2p and 2 for zx. filterItems may return a new list,
				// so its result is stored back.
				fragment.getP2pItems().addAll( InvestListUtil.setLabelTypes( data.getDeal_list(), 1 ) );
				fragment.setP2pItems( fragment.filterItems( fragment.getP2pItems() ) );
			} else if ( dealType.equals( "zx" ) ) {
				fragment.getZxItems().clear();
				InvestListItem head = new InvestListItem();
				head.setViewType( InvestListAdapter.TYPE_VIP_TITLE );
				fragment.getZxItems().add( head );

				fragment.getZxItems().addAll( InvestListUtil.setLabelTypes( data.getDeal_list(), 2 ) );
				fragment.setZxItems( fragment.filterItems( fragment.getZxItems() ) );
			}
			fragment.adapter.setItems( fragment.buildAllItems() );
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshing = false;
		}

	}

	@Override
	public void onError( String errCode, String error ) {
		fragment.loader.hideState();
		fragment.stopRefreshing();
		fragment.getProgressHelper().dismiss();
		fragment.refreshing = false;
	}
}
