/*
 * Copies the five views of DtbTransSuccessActivity's layout into the activity's fields when
 * ButterKnife binds it, and clears them again on unbind. bind must run after the layout is set,
 * because findRequiredView looks up each id in the source and fails with the quoted field name
 * when one is absent.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class DtbTransSuccessActivity$$ViewBinder<T extends DtbTransSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is passed twice: once to find the view, and once to castView, which casts it to the
   * field's type (TextView or Button) and names the field in the error if the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.invest_success_message, "field 'tv_message'"), R.id.invest_success_message, "field 'tv_message'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.dtbtranssuccess_name, "field 'tv_name'"), R.id.dtbtranssuccess_name, "field 'tv_name'");
    target.tv_transmoney = finder.castView(finder.findRequiredView(source, R.id.dtbtranssuccess_money, "field 'tv_transmoney'"), R.id.dtbtranssuccess_money, "field 'tv_transmoney'");
    target.tv_poundmoney = finder.castView(finder.findRequiredView(source, R.id.dtbtranssuccess_poundmoney, "field 'tv_poundmoney'"), R.id.dtbtranssuccess_poundmoney, "field 'tv_poundmoney'");
    target.btn_ok = finder.castView(finder.findRequiredView(source, R.id.dtbtranssuccess_btn_ok, "field 'btn_ok'"), R.id.dtbtranssuccess_btn_ok, "field 'btn_ok'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; any code that reads them
   * afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.tv_message = null;
    target.tv_name = null;
    target.tv_transmoney = null;
    target.tv_poundmoney = null;
    target.btn_ok = null;
  }
}
