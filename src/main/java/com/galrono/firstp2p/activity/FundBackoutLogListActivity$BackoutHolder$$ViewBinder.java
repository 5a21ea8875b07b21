/*
 * Binds the five views of a backout list row to the matching fields of a BackoutHolder, and clears
 * them again. bind looks up each id in the source, requires it to be present and casts it to the
 * field's type; the quoted field name identifies the field in the error when a view is missing.
 * unbind sets every field to null so the holder no longer refers to the row's views.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundBackoutLogListActivity$BackoutHolder$$ViewBinder<T extends FundBackoutLogListActivity.BackoutHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fundbackout_tv_typename, "field 'tv_typename'");
    target.tv_typename = finder.castView(view, R.id.fundbackout_tv_typename, "field 'tv_typename'");
    view = finder.findRequiredView(source, R.id.fundbackout_tv_fundname, "field 'tv_fundname'");
    target.tv_fundname = finder.castView(view, R.id.fundbackout_tv_fundname, "field 'tv_fundname'");
    view = finder.findRequiredView(source, R.id.fundbackout_tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.fundbackout_tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.fundbackout_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.fundbackout_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.fundbackout_img_type, "field 'img_type'");
    target.img_type = finder.castView(view, R.id.fundbackout_img_type, "field 'img_type'");
  }

  @Override public void unbind(T target) {
    target.tv_typename = null;
    target.tv_fundname = null;
    target.tv_amount = null;
    target.tv_time = null;
    target.img_type = null;
  }
}
