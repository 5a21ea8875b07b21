/*
 * Holds three views whose fields are annotated with ids for a ButterKnife binder; it has no
 * methods, so the fields stay null until something binds it.
 */
package com.galrono.firstp2p.view;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galrono.firstp2p.R;

/**
 * 切换Tab的View
 *
 */

public class TabChangeView {

    @Bind(R.id.tabchangeview_lin_tabs)
    LinearLayout lin_tabs;
    @Bind(R.id.tabchangeview_lin_scrolline)
    LinearLayout lin_scrolls;
    @Bind(R.id.tabchangeview_hscroll_parent)
    HorizontalScrollView hscroll_parent;


}
