/*
 * Connects ZdxIndexViewImpl's @Bind fields to views: bind looks up each id in source through the
 * Butter Knife finder, casts the view to the field's type and assigns it, and unbind sets all
 * eight fields back to null. The quoted field names go into the error the finder raises when a
 * required view is missing or of the wrong type. Each findRequiredView and castView pair uses the
 * same id as the matching @Bind annotation.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class ZdxIndexViewImpl$$ViewBinder<T extends ZdxIndexViewImpl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup; a missing id stops binding at that field with an
    // exception from the finder.
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_project, "field 'mProjectTV'");
    target.mProjectTV = finder.castView(view, R.id.tv_investcard_zhiduoxin_project, "field 'mProjectTV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_tag_1, "field 'mTag1TV'");
    target.mTag1TV = finder.castView(view, R.id.tv_investcard_zhiduoxin_tag_1, "field 'mTag1TV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_tag_2, "field 'mTag2TV'");
    target.mTag2TV = finder.castView(view, R.id.tv_investcard_zhiduoxin_tag_2, "field 'mTag2TV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_hint, "field 'mServiceHintTV'");
    target.mServiceHintTV = finder.castView(view, R.id.tv_investcard_zhiduoxin_hint, "field 'mServiceHintTV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_profit_title, "field 'mProfitTitleTV'");
    target.mProfitTitleTV = finder.castView(view, R.id.tv_investcard_zhiduoxin_profit_title, "field 'mProfitTitleTV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_profit, "field 'mProfitTV'");
    target.mProfitTV = finder.castView(view, R.id.tv_investcard_zhiduoxin_profit, "field 'mProfitTV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_invest_min, "field 'mLeastInvestAmountTV'");
    target.mLeastInvestAmountTV = finder.castView(view, R.id.tv_investcard_zhiduoxin_invest_min, "field 'mLeastInvestAmountTV'");
    view = finder.findRequiredView(source, R.id.tv_investcard_zhiduoxin_invest_person, "field 'mCurrentInvestCountTV'");
    target.mCurrentInvestCountTV = finder.castView(view, R.id.tv_investcard_zhiduoxin_invest_person, "field 'mCurrentInvestCountTV'");
  }

  @Override public void unbind(T target) {
    // Drops the target's references to all eight bound views.
    target.mProjectTV = null;
    target.mTag1TV = null;
    target.mTag2TV = null;
    target.mServiceHintTV = null;
    target.mProfitTitleTV = null;
    target.mProfitTV = null;
    target.mLeastInvestAmountTV = null;
    target.mCurrentInvestCountTV = null;
  }
}
