/*
 * Builds each tab view of the invite record tab strip by inflating R.layout.tab_view and setting
 * its title. The title is the typename at the same position in the activity's recordTypes.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.SmartTabLayout;

class InviteTabViewFactory implements SmartTabLayout.TabViewCreator {
    final InviteInfoCallback inviteCallback;

    InviteTabViewFactory(InviteInfoCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    @Override
    public View createTabView(ViewGroup container, int position, android.support.v4.view.PagerAdapter adapter) {
        View tabView = inviteCallback.activity.getBaseActivity()
                .getLayoutInflater().inflate(R.layout.tab_view, container, false);
        final TextView tv = (TextView) tabView.findViewById(R.id.tv_tab_title);
        // The pager adapter's page count must not exceed recordTypes.size(), or this get throws
        // IndexOutOfBoundsException.
        tv.setText(inviteCallback.activity.recordTypes.get(position).typename);

        return tabView;
    }
}
