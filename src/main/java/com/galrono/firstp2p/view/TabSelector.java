/*
 * Keeps selectedTab and the tabs' styling in step: selectTab records the tab number, marks that
 * view selected with red text and turns the others gray, and onClick maps the clicked view back to
 * its number before calling selectTab and the listener. init must come after setTabTitles, since
 * it reads titles[0..2].
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.listener.OnTabSelectListener;

/**
 * 三个标签的切换条（页面中的 tab_tv_leftsel、tab_tv_middlesel、tab_tv_rightsel，init 时显示它们所在的行），
 * 标签从左到右编号 1、2、3；点中未选中的标签时先改选中样式再通知监听器
 */
public class TabSelector implements View.OnClickListener {

    final BaseActivity activity;
    final OnTabSelectListener listener;
    final TextView[] tabs = new TextView[3];
    String[] titles;
    /**
     * Starts at 0, which matches no tab, so before any selectTab call a click on any tab is
     * reported.
     */
    int selectedTab;

    public TabSelector(BaseActivity activity, OnTabSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setTabTitles(String... titles) {
        this.titles = titles;
    }

    public void init() {
        int[] ids = { R.id.tab_tv_leftsel, R.id.tab_tv_middlesel, R.id.tab_tv_rightsel };
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = (TextView) activity.findViewById(ids[i]);
            // titles needs at least three entries, or this throws.
            tabs[i].setText(titles[i]);
            tabs[i].setOnClickListener(this);
        }
        ((View) tabs[0].getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * 只改样式，不通知监听器；1..3 以外的值不做任何事
     */
    public void selectTab(int tab) {
        if (tab < 1 || tab > tabs.length) {
            return;
        }
        selectedTab = tab;
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == tab - 1;
            tabs[i].setSelected(selected);
            // Red for the selected tab, gray for the others, read from the activity's resources.
            tabs[i].setTextColor(activity.getResources().getColor(selected ? R.color.ui_320_red1 : R.color.ui_320_gray1));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // A click on the already selected tab does nothing.
            if (tabs[i] == v && selectedTab != i + 1) {
                selectTab(i + 1);
                listener.onTabSelected(i + 1);
            }
        }
    }
}
