/*
 * Shows fund categories as a segment bar above a ViewPager, with one segment per category.
 * newIntent packs the full fund index and the chosen category into the intent. setLayout reads the
 * category list from that intent, findViews turns each category's short name into a segment title,
 * and initData links the pager and the segment bar through listeners that hold this activity, then
 * selects the chosen category. findViews and initData both read categories, so setLayout must run
 * before either of them.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.FundScrollSegmentView;
import com.galrono.firstp2p.vo.FundIndexCategoryVo;
import com.galrono.firstp2p.vo.FundIndexVo;

import java.util.List;

public class FundCategoryActivity extends BaseActivity {

    FundScrollSegmentView segmentView;
    ViewPager pager;
    Fragment[] fragments;
    List<FundIndexCategoryVo> categories;

    /**
     * The whole index travels under "data" and the category to open under "index". Both are read
     * back as Serializable extras, so both value objects have to be serializable.
     */
    public static Intent newIntent(Context ctx, FundIndexVo fundIndexData, FundIndexCategoryVo category) {
        Intent intent = new Intent(ctx, FundCategoryActivity.class);
        intent.putExtra("data", fundIndexData);
        intent.putExtra("index", category);
        return intent;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_fund_category);
        FundIndexVo fundIndexData = (FundIndexVo) getIntent().getSerializableExtra("data");
        categories = fundIndexData.mCategory;
    }

    @Override
    protected void findViews() {
        segmentView = (FundScrollSegmentView) findViewById(R.id.segment_fund_category);
        // Titles keep the list order, so segment i always names category i.
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            titles[i] = categories.get(i).mTypeShortName;
        }
        segmentView.setSegments(titles);
        pager = (ViewPager) findViewById(R.id.pager_fund);
    }

    @Override
    protected void setListeners() {
        setBackListener(new FundCategoryEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        initTitleBar(true, true);
        setTitleText("基金");

        // Sized to the category count, giving one slot per segment.
        fragments = new Fragment[categories.size()];
        // Keeps up to 10 pages alive on each side of the current one, so a bar with eleven or
        // fewer categories keeps every page when the user switches.
        pager.setOffscreenPageLimit(10);
        pager.setAdapter(new FundCategoryPagerAdapter(this, getSupportFragmentManager()));
        pager.addOnPageChangeListener(new FundCategoryPageChangeListener(this));
        segmentView.setSegmentChangeListener(new FundCategorySegmentListener(this));

        FundIndexCategoryVo selected = (FundIndexCategoryVo) getIntent().getExtras().getSerializable("index");
        // The loop has no break, so if several categories share the selected mType the last one
        // wins, and if none match no segment is selected here. TextUtils.equals also counts two
        // null types as equal.
        for (int i = 0; i < categories.size(); i++) {
            FundIndexCategoryVo c = categories.get(i);
            if (TextUtils.equals(selected.mType, c.mType)) {
                segmentView.setSelectSegment(i);
            }
        }
    }
}
