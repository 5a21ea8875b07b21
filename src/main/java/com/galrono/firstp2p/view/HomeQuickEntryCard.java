/*
 * Shows a paged strip of quick-entry shortcuts from the site configuration, four per page, with
 * dot indicators under the pager. init wires the pager and indicator, then calls loadEntries,
 * which refresh also calls. loadEntries hides the card when no list exists and rebuilds the pages
 * only when the list differs from the one last rendered. Tapping an item routes its entry through
 * QuickEntryClickListener.
 */
package com.galrono.firstp2p.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.ViewPagerAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeQuickEntryCard extends BaseView2 {
    private ViewPager viewPager;
    private IndicatorDotView indicatorDotView;
    private DisplayImageOptions imageOptions;

    /**
     * List last rendered into pages. It is null until the first build, and each new list is
     * compared with it to decide whether to rebuild.
     */
    private List<MobileConfigVo.ValueEntity> entries;
    /**
     * One horizontal row per page, handed to ViewPagerAdapter; it is cleared and refilled on each
     * rebuild.
     */
    private List<View> pageViews = new ArrayList<>();

    public HomeQuickEntryCard(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        LinearLayout quickEntryCardView = (LinearLayout) View.inflate(activity, R.layout.homecard_quickentry, null);
        setContentLayout(quickEntryCardView);
        findView(R.id.rl_homecard_quickentry);

        viewPager = (ViewPager) getContentLayout().findViewById(R.id.vp_homecard_quickentry);
        indicatorDotView = (IndicatorDotView) getContentLayout().findViewById(R.id.idv_homecard_quickentry);
        indicatorDotView.setViewPager(viewPager);
        // Both colours have full alpha: darker grey (173) marks the current page and lighter grey
        // (222) the others.
        indicatorDotView.setSelectedColor(255, 173, 173, 173);
        indicatorDotView.setNormalColor(255, 222, 222, 222);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

        loadEntries();
    }

    public void refresh() {
        loadEntries();
    }

    private void loadEntries() {
        // The local list shadows the field, so this.entries below always means the previously
        // rendered list.
        List<MobileConfigVo.ValueEntity> entries = SiteConfig.getHomeFuncBannerList();

        if (entries == null) {
            getView2().setVisibility(View.GONE);
        } else {
            getView2().setVisibility(View.VISIBLE);
            boolean needLoad = true;
            // The rebuild is skipped only when a previous list of the same size matches pair by
            // pair through ValueEntity.equal. The loop stops at the first mismatch. An empty list
            // following an empty list is therefore left as it is.
            if (this.entries != null && this.entries.size() == entries.size()) {
                needLoad = false;
                for (int i=0;i<entries.size() && !needLoad;i++) {
                    if (!this.entries.get(i).equal(entries.get(i)))
                        needLoad = true;
                }
            }

            if (needLoad) {
                this.entries = entries;
                this.pageViews.clear();
                LinearLayout rowLayout = null;
                // Items fill pages of four: a new row starts when rowLayout is null and is
                // released after every fourth item. So 6 entries give two pages, the second
                // holding items 4 and 5, each still a quarter wide because weightSum stays 4.
                for (int i=0;i<entries.size();i++) {
                    if (rowLayout == null) {
                        rowLayout = new LinearLayout(activity);
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowLayout.setWeightSum(4);
                        pageViews.add(rowLayout);
                    }

                    View item = activity.getLayoutInflater().inflate(R.layout.item_homecard_quickentry, null);
                    ImageView iconView = (ImageView) item.findViewById(R.id.iv_homecard_quickentry_icon);
                    TextView titleView = (TextView) item.findViewById(R.id.tv_homecard_quickentry_title);
                    TextView subtitleView = (TextView) item.findViewById(R.id.tv_homecard_quickentry_subtitle);

                    MobileConfigVo.ValueEntity entity = entries.get(i);
                    CommonUtil.getImageLoader(ContextUtil.getContext()).displayImage(entity.getImageUrl(), iconView, imageOptions);
                    titleView.setText(entity.mTitle);
                    subtitleView.setText(entity.mSubTitle);
                    item.setOnClickListener(new QuickEntryClickListener(this, entity));

                    // Zero width with weight 1 out of the row's weight sum of 4 makes each item
                    // one quarter of the row.
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    itemParams.weight = 1.0f;
                    rowLayout.addView(item, itemParams);
                    if ((i + 1) % 4 == 0) {
                        rowLayout = null;
                    }
                }

                // A new adapter replaces the old pages, the indicator count matches the page
                // count, and the pager returns to the first page.
                viewPager.setAdapter(new ViewPagerAdapter(pageViews));
                indicatorDotView.setCount(pageViews.size());
                viewPager.setCurrentItem(0);
            }
        }
    }
}
