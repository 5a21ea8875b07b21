/*
 * Copies the six filter-cover views from the given source into a RecordCategoryCoverHolder's
 * fields when bound, and sets those fields back to null when unbound. Each lookup is by resource
 * id, and the four category views are also cast to TextView.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundTradeRecordActivity$RecordCategoryCoverHolder$$ViewBinder <T extends FundTradeRecordActivity.RecordCategoryCoverHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T t, Object source) {
		// findRequiredView throws, with the quoted field description in its message, when the id
		// is not found under source. The TextView lines also go through castView, which reports a
		// view of the wrong class in the same way.
		t.mCoverView = (View) finder.findRequiredView(source, R.id.ll_fund_trade_category_cover, "field 'mCoverView'");
		t.mCoverBgView = (View) finder.findRequiredView(source, R.id.view_fund_trade_cover, "field 'mCoverBgView'");
		t.mCategoryView1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fund_trade_category_1, "field 'mCategoryView1'"), R.id.tv_fund_trade_category_1, "field 'mCategoryView1'");
		t.mCategoryView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fund_trade_category_2, "field 'mCategoryView2'"), R.id.tv_fund_trade_category_2, "field 'mCategoryView2'");
		t.mCategoryView3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fund_trade_category_3, "field 'mCategoryView3'"), R.id.tv_fund_trade_category_3, "field 'mCategoryView3'");
		t.mCategoryView4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fund_trade_category_4, "field 'mCategoryView4'"), R.id.tv_fund_trade_category_4, "field 'mCategoryView4'");
	}

	@Override
	public void unbind(T t) {
		// Clearing the references stops the holder from keeping the view tree alive. Any use of
		// these fields after unbind sees null.
		t.mCoverView = null;
		t.mCoverBgView = null;
		t.mCategoryView1 = null;
		t.mCategoryView2 = null;
		t.mCategoryView3 = null;
		t.mCategoryView4 = null;
	}
}
