package com.galrono.firstp2p.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.SmartTabLayout;

/**
 * Inflates one tab view per pager position for FinanceFragment's tab strip and labels it from
 * getTitles().
 */
class TabViewFactory implements SmartTabLayout.TabViewCreator {

    final FinanceFragment fragment;

    TabViewFactory(final FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createTabView(final ViewGroup container, int position, android.support.v4.view.PagerAdapter adapter) {
        View tabView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_stl_finance_tab,
                container, false);
        TextView tv = (TextView) tabView.findViewById(R.id.tv_stl_finance_tab);
        // Only position 0 gets the highlight colour at creation; every other tab starts with the
        // layout's colour.
        if (position == 0) {
            tv.setTextColor(fragment.getResources().getColor(R.color.ui_320_red1));
        }

        // getTitles() must have an entry for every position the adapter reports, or get throws
        // IndexOutOfBoundsException.
        tv.setText(fragment.getTitles().get(position));
        return tabView;
    }
}
