/*
 * Lays out the fund home list as one flat run of rows: an optional banner, an optional
 * contract-fund entry, a hot-funds title with its fund rows, then a category title followed by the
 * recommended funds of every category. setData works out where each section starts and flattens
 * the category recommendations into recommendItems. getItemViewType maps a position back to one of
 * five row types, and getComposeItemView turns the position into an index within its section
 * before calling the matching bind method. Fund rows are bound by the inherited FundListAdapter
 * methods, with the holder factories overridden so the extra views of this screen are cached too.
 */
package com.galrono.firstp2p.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.FundBannerView;
import com.galrono.firstp2p.vo.FundIndexCategoryVo;
import com.galrono.firstp2p.vo.FundIndexVo;
import com.galrono.firstp2p.vo.FundListItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金首页Adapter
 */
public class FundIndexAdapter extends FundListAdapter {

    /**
     * Section start positions; -1 means the section is absent, and setData resets all six before
     * recomputing them.
     */
    int bannerPosition = -1;
    int secondPosition = -1;
    int hotSessionPosition = -1;
    int hotFundsPosition = -1;
    int categorySessionPosition = -1;
    int recommendSessionPosition = -1;
    DisplayImageOptions imageOptions;

    FundIndexVo indexVo;
    /**
     * Total row count computed by setData; getCount only uses it once indexVo has been set.
     */
    int itemCount = 0;
    /**
     * Flattened category recommendations; a row position minus recommendSessionPosition indexes
     * into it.
     */
    List<IndexItem> recommendItems = new ArrayList<IndexItem>();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FundIndexAdapter(Activity context) {
        super(context);
        // The same placeholder colour is used while loading, for an empty URI and on failure, and
        // images are cached in memory and on disk.
        imageOptions =
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                        .showImageOnLoading(new ColorDrawable(context.getResources().getColor(R.color.ui_fund_default_img_load)))
                        .showImageForEmptyUri(new ColorDrawable(context.getResources().getColor(R.color.ui_fund_default_img_load)))
                        .showImageOnFail(new ColorDrawable(context.getResources().getColor(R.color.ui_fund_default_img_load))).build();

    }

    /**
     * 新的视图数据
     *
     * @param response 数据对象
     */
    public void setData(FundIndexVo response) {
        // The response and its banner, hot-fund and category lists must be non-null, since isEmpty
        // is called on each. Worked example: banners present, contract entry enabled, 3 hot funds
        // and two categories with 2 and 1 recommendations give banner 0, contract 1, hot title 2,
        // hot rows 3-5, category title 6, recommendations 7-9 and a count of 10.
        indexVo = response;
        // Cleared first so a repeated call does not append to the rows of an earlier response.
        recommendItems.clear();
        bannerPosition = -1;
        secondPosition = -1;
        hotSessionPosition = -1;
        hotFundsPosition = -1;
        categorySessionPosition = -1;
        recommendSessionPosition = -1;
        if (!indexVo.mBanners.isEmpty()) {
            bannerPosition = 0;
        }
        if (SiteConfig.isContractFundEnabled()) {
            secondPosition = bannerPosition + 1;
        }
        if (!indexVo.mHotFunds.isEmpty()) {
            // Placed after whichever of the banner and contract rows exist; with neither of them
            // it becomes 0.
            hotSessionPosition = Math.max(bannerPosition, secondPosition) + 1; // 固定标题
        }
        if (!indexVo.mHotFunds.isEmpty()) {
            hotFundsPosition = hotSessionPosition + 1;
        }
        // The category title is only added when some section comes before it. With categories
        // alone it stays -1, recommendSessionPosition becomes 0, and the recommendations start at
        // the top with no title.
        if ((bannerPosition >= 0 || secondPosition >= 0 || !indexVo.mHotFunds.isEmpty())
                && !indexVo.mCategory.isEmpty()) {
            // Skips past the last earlier single row plus every hot-fund row: in the example
            // max(0, 1, 2) + 3 + 1 = 6.
            categorySessionPosition = CommonUtil.max(new int[]{bannerPosition, secondPosition, hotSessionPosition}) + indexVo.mHotFunds.size() + 1;
        }
        if (!indexVo.mCategory.isEmpty()) {
            recommendSessionPosition = categorySessionPosition + 1;
        }
        // One past the last single row placed so far, to which the list rows are added next; with
        // no sections at all this is 0.
        int count = CommonUtil.max(new int[]{bannerPosition, secondPosition, hotSessionPosition, categorySessionPosition}) + 1;
        if (!indexVo.mCategory.isEmpty()) {
            for (FundIndexCategoryVo cate : indexVo.mCategory) {
                int recommendSize = cate.mRecommendFunds.size();
                count += recommendSize;
                for (int i = 0; i < recommendSize; i++) {
                    IndexItem recommendItem = new IndexItem();
                    recommendItem.category = cate;
                    // first and last let bindCategoryView draw the header above a group and the
                    // spacer below it; a category with one fund has both set.
                    recommendItem.first = i == 0;
                    recommendItem.last = i == recommendSize - 1;
                    recommendItem.fund = cate.mRecommendFunds.get(i);
                    recommendItems.add(recommendItem);
                }
            }
        } else {
            // Without categories the hot-fund rows are the last section, so they are counted here.
            // Otherwise they are already inside categorySessionPosition.
            count += indexVo.mHotFunds.size();
        }
        itemCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setData has been called.
        return indexVo == null ? 0 : itemCount;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned; rows are bound from the section data, not from this
        // value.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five values 0 to 4 that getItemViewType returns.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: exact section positions are tested before the hot-fund range, and any
        // position left over is a recommendation row. Positions at or past itemCount, or any
        // position before data arrives, report the banner type. With no hot funds the range test
        // matches nothing, because it would need position > hotSessionPosition and position <=
        // hotSessionPosition.
        if (indexVo == null || position >= itemCount)
            return 0;
        else if (position == bannerPosition)
            return 0;
        else if (position == secondPosition)
            return 1;
        else if (position == hotSessionPosition)
            return 2;
        else if (position == categorySessionPosition)
            return 2;
        else if (position > hotSessionPosition && position <= hotSessionPosition + indexVo.mHotFunds.size())
            return 3;
        else
            return 4;
    }

    @Override
    protected View getComposeItemView(View convertView, int type, int position) {
        if (type == 0) // PAGER
            return bindBannerView(convertView);
        else if (type == 1) // CONTRACT
            return bindContractView(convertView);
        else if (type == 2) // TITLE
            return bindSessionView(convertView, position);
        else if (type == 3) { // LIST
            // Turns the list position into an index into mHotFunds; in the example row 4 gives 4 -
            // 3 = 1.
            position = position - hotFundsPosition;
            return bindHotFundView(convertView, position);
        } else if (type == 4) { // LIST
            // Turns the position into an index into recommendItems; in the example row 7 gives 7 -
            // 7 = 0.
            position = position - recommendSessionPosition;
            return bindCategoryView(convertView, position);
        }
        return convertView;
    }

    private View bindBannerView(View convertView) {
        FundBannerView pager;
        // 用一层LinearLayout包装轮播图
        if (convertView == null) {
            pager = new FundBannerView(getActivity());
            // Height keeps a 375:150 ratio to the screen width, so a width of 1080 gives 1080 /
            // 375 * 150 = 432.
            pager.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (CommonUtil
                            .getScreenWidth(getActivity()) / 375f * 150f)
            ));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.addView(pager);
            convertView = layout;
        } else {
            // A recycled banner view is the wrapper built above, so the pager is its first child.
            ViewGroup layout = (ViewGroup) convertView;
            pager = (FundBannerView) layout.getChildAt(0);
        }
        pager.setBanners(indexVo.mBanners);
        return convertView;
    }

    private View bindContractView(View convertView) {

        if (convertView == null) {
            convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_index_contract, null);
        }
        // A new listener is set on every bind; it opens FundSMListActivity.
        convertView.setOnClickListener(new SmListClickListener(this));
        return convertView;
    }

    public View bindSessionView(View convertView, int position) {
        if (convertView == null) {
            convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_index_session, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_fund_index_session);
        // The title text is picked by looking at the next row: a hot-fund row (type 3) after it
        // selects the first heading, anything else selects the second.
        if (getItemViewType(position + 1) == 3) {
            nameView.setText("热门基金");
        } else {
            nameView.setText("分类浏览");
        }
        return convertView;
    }

    public View bindHotFundView(View convertView, int position) {
        if (convertView == null) {
            convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_index_hot, null);
        }
        // The cast holds because createRecommendHolder is overridden to build a HotFundViewHolder,
        // which bindRecommendView stores in the view's tag.
        HotFundViewHolder holder =
                (HotFundViewHolder) bindRecommendView(convertView, indexVo.mHotFunds.get(position));
        // A null moreView marks a holder not yet set up here, so the lookup and its listener
        // happen once per inflated view.
        if (holder.moreView == null) {
            holder.moreView = convertView.findViewById(R.id.ll_fund_index_more_hot);
            holder.moreView.setOnClickListener(new TopicHotClickListener(this));
        }
        // The more link shows only on the last loaded hot fund when mHotFundsCount is larger, for
        // example 3 loaded out of a count of 10. It is hidden otherwise so a recycled row does not
        // keep it.
        if (position == indexVo.mHotFunds.size() - 1 && indexVo.mHotFundsCount > indexVo.mHotFunds.size()) {
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public View bindCategoryView(View convertView, int position) {
        if (convertView == null) {
            convertView = getActivity().getLayoutInflater().inflate(R.layout.item_fund_index_recommend, null);
        }

        // position has already been offset by recommendSessionPosition, so it indexes the
        // flattened list built in setData.
        IndexItem item = recommendItems.get(position);

        // The cast holds because createListHolder returns a CategoryViewHolder; a null
        // categoryLayout means the extra views have not yet been looked up for this holder.
        CategoryViewHolder holder = (CategoryViewHolder) bindListView(convertView, item.fund);
        if (holder.categoryLayout == null) {
            holder.dividerTopView = convertView.findViewById(R.id.view_fund_index_divider_top);
            holder.dividerBottomView = convertView.findViewById(R.id.view_fund_index_divider_bottom);
            holder.spaceView = convertView.findViewById(R.id.view_fund_index_space);
            holder.categoryLayout = convertView.findViewById(R.id.ll_fund_index_category);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_fund_index_category_icon);
            holder.nameView2 = (TextView) convertView.findViewById(R.id.tv_fund_index_category_name);
            holder.introView = (TextView) convertView.findViewById(R.id.tv_fund_index_category_intro);
        }
        // Only the first fund of a category carries the header with its name, intro, icon and
        // click target; later funds in the group hide it.
        if (item.first) {
            holder.categoryLayout.setVisibility(View.VISIBLE);
            holder.dividerTopView.setVisibility(View.VISIBLE);

            holder.nameView2.setText(item.category.mTypeName);
            holder.introView.setText(item.category.mTypeIntro);

            CommonUtil.getImageLoader(getActivity()).displayImage(item.category.mIcon, holder.iconView, imageOptions);
            holder.categoryLayout.setOnClickListener(new CategoryClickListener(this, item));
        } else {
            holder.categoryLayout.setVisibility(View.GONE);
            holder.dividerTopView.setVisibility(View.GONE);
        }

        // The last fund of a category ends with a spacer instead of a bottom divider, which
        // separates it from the next category.
        if (item.last) {
            holder.dividerBottomView.setVisibility(View.GONE);
            holder.spaceView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerBottomView.setVisibility(View.VISIBLE);
            holder.spaceView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    protected RecommendViewHolder createRecommendHolder() {
        return new HotFundViewHolder();
    }

    @Override
    protected FundListViewHolder createListHolder() {
        return new CategoryViewHolder();
    }

    /**
     * 分类项信息
     */
    class IndexItem {

        /**
         * 分类信息
         */
        FundIndexCategoryVo category;
        /**
         * 基金信息
         */
        FundListItemVo fund;
        /**
         * 分类中第一项
         */
        boolean first;
        /**
         * 分类中最后一项
         */
        boolean last;
    }

    /**
     * Adds the more link shown under the last hot fund.
     */
    static class HotFundViewHolder extends RecommendViewHolder {

        View moreView;
    }

    /**
     * Adds the category header, dividers and spacer that bindCategoryView toggles per row.
     */
    static class CategoryViewHolder extends FundListViewHolder {

        View dividerTopView;
        View dividerBottomView;
        View spaceView;
        View categoryLayout;
        ImageView iconView;
        TextView nameView2;
        TextView introView;
    }
}
