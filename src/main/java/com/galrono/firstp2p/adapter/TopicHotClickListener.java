/*
 * Opens FundTopicHotActivity when the more link under the last hot fund on the fund index list is
 * tapped; FundIndexAdapter attaches one instance per inflated hot-fund row.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.FundTopicHotActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class TopicHotClickListener extends DebouncedClickListener {
    final FundIndexAdapter adapter;

    TopicHotClickListener(FundIndexAdapter fundIndexAdapter) {
        this.adapter = fundIndexAdapter;
    }

    @Override
	public void onSafeClick(View v) {
        adapter.getActivity().startActivity(new Intent(adapter.getActivity(), FundTopicHotActivity.class));
    }
}
