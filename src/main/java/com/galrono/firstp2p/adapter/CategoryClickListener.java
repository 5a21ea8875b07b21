/*
 * Starts the fund category screen when a category header on the fund index list is tapped, passing
 * the adapter's index data and the tapped item's category.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.FundCategoryActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class CategoryClickListener extends DebouncedClickListener {
    final FundIndexAdapter adapter;
    final FundIndexAdapter.IndexItem item;

    CategoryClickListener(FundIndexAdapter fundIndexAdapter, FundIndexAdapter.IndexItem indexItem) {
        this.adapter = fundIndexAdapter;
        this.item = indexItem;
    }

    @Override
	public void onSafeClick(View v) {
        // indexVo is read at click time, so it holds whatever the latest setData call stored.
        adapter.getActivity().startActivity(FundCategoryActivity.newIntent(adapter.getActivity(), adapter.indexVo, this.item.category));
    }
}
