/*
 * Drives a card view from a presenter: the constructor binds the card's text views, creates a
 * ZdxIndexPresenter with itself as the listener, and either loads data or hides the card.
 * bindData, the ZdxIndexListener callback, fills the text views from a ZdxIndexVo and is where the
 * card is made visible. A click on the card goes to ZdxIndexClickListener.
 */
package com.galrono.firstp2p.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.zdx.ZdxIndexPresenter;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.listener.ZdxIndexListener;
import com.galrono.firstp2p.vo.ZdxIndexVo;

public class ZdxIndexViewImpl implements ZdxIndexListener {
    @Bind(R.id.tv_investcard_zhiduoxin_project)
    public TextView mProjectTV;
    @Bind(R.id.tv_investcard_zhiduoxin_tag_1)
    public TextView mTag1TV;
    @Bind(R.id.tv_investcard_zhiduoxin_tag_2)
    public TextView mTag2TV;
    @Bind(R.id.tv_investcard_zhiduoxin_hint)
    public TextView mServiceHintTV;
    @Bind(R.id.tv_investcard_zhiduoxin_profit_title)
    public TextView mProfitTitleTV;
    @Bind(R.id.tv_investcard_zhiduoxin_profit)
    public TextView mProfitTV;
    @Bind(R.id.tv_investcard_zhiduoxin_invest_min)
    public TextView mLeastInvestAmountTV;
    @Bind(R.id.tv_investcard_zhiduoxin_invest_person)
    public TextView mCurrentInvestCountTV;

    /**
     * Created in the constructor before refreshVisibility, which calls loadIndex on it.
     */
    ZdxIndexPresenter presenter;
    private View rootView;

    public ZdxIndexViewImpl(final BaseActivity activity, View root) {
        // Fills the @Bind fields from root through ZdxIndexViewImpl$$ViewBinder, so every bound id
        // must exist in root.
        ButterKnife.bind(this, root);
        rootView = root;
        presenter = new ZdxIndexPresenter(activity, this);

        // rootView and presenter are both set by now; refreshVisibility needs each of them.
        refreshVisibility();
        rootView.setOnClickListener(new ZdxIndexClickListener(this));
    }

    public void refreshVisibility() {
        // Loads data only for a logged-in user with the feature enabled in SiteConfig and the
        // isDuotou flag set; otherwise hides the card. This method never shows the card itself.
        if (UserInfoUtil.isLogin() && SiteConfig.isZdxEnabled() && UserInfoUtil.getUserinfo().isDuotou()) {
            presenter.loadIndex();
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(ZdxIndexVo indexVo) {
        // Empty or null text leaves the previous value in place, except for the two tags, which
        // are hidden instead.
        if (!TextUtils.isEmpty(indexVo.mProjectName)) {
            mProjectTV.setText(indexVo.mProjectName);
        }
        if (!TextUtils.isEmpty(indexVo.mFirstTag)) {
            mTag1TV.setText(indexVo.mFirstTag);
            mTag1TV.setVisibility(View.VISIBLE);
        } else {
            mTag1TV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(indexVo.mSecondTag)) {
            mTag2TV.setText(indexVo.mSecondTag);
            mTag2TV.setVisibility(View.VISIBLE);
        } else {
            mTag2TV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(indexVo.mServiceHint)) {
            mServiceHintTV.setText(indexVo.mServiceHint);
        }
        if (!TextUtils.isEmpty(indexVo.mProfitTitle)) {
            mProfitTitleTV.setText(indexVo.mProfitTitle);
        }
        if (!TextUtils.isEmpty(indexVo.mProfit)) {
            mProfitTV.setText(indexVo.mProfit);
        }
        if (!TextUtils.isEmpty(indexVo.mLeastInvestAmount)) {
            // Appends the amount suffix, e.g. "100" becomes "100元起投"; the count below gets "人" the
            // same way.
            mLeastInvestAmountTV.setText(indexVo.mLeastInvestAmount + "元起投");
        }
        if (!TextUtils.isEmpty(indexVo.mCurrentInvestCount)) {
            mCurrentInvestCountTV.setText(indexVo.mCurrentInvestCount + "人");
        }

        rootView.setVisibility(View.VISIBLE);
    }
}
