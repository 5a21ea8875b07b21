/*
 * Builds each tab header for the news pager. It inflates a tab item layout and labels it from the
 * fragment at the same position in the activity's fragment list.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.fragment.ChinaTimesFragment;
import com.galrono.firstp2p.fragment.FinancialNewsFragment;
import com.galrono.firstp2p.view.SmartTabLayout;

class ChinaTimesTabProvider implements SmartTabLayout.TabViewCreator {

    final ChinaTimesActivity activity;

    ChinaTimesTabProvider(ChinaTimesActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabView(ViewGroup container, int position, android.support.v4.view.PagerAdapter adapter) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_chinatimes_tabprovider, container, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_chinatime_tabprovider);

        // The tab position indexes the activity's fragment list, so that list must match the
        // pager's order and size.
        BaseFragment fragment = activity.getFragments().get(position);
        if (fragment instanceof FinancialNewsFragment) {
            textView.setText("财经资讯");
        } else if (fragment instanceof ChinaTimesFragment) {
            textView.setText("水皮脱口秀");
        } else {
            textView.setText("水皮专栏");
        }
        return view;
    }
}
