/*
 * Binds the web view, the transfer button and the layout that holds it into
 * DtbTransWebviewActivity's fields, and nulls them on unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.MyWebView;

public class DtbTransWebviewActivity$$ViewBinder<T extends DtbTransWebviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing from the layout, and
   * castView converts each view to MyWebView, Button or LinearLayout to match its field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mwv_content = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mwv_content'"), R.id.webview, "field 'mwv_content'");
    target.btn_trans = finder.castView(finder.findRequiredView(source, R.id.dtb_btn_trans, "field 'btn_trans'"), R.id.dtb_btn_trans, "field 'btn_trans'");
    target.lin_trans = finder.castView(finder.findRequiredView(source, R.id.dtb_lin_trans, "field 'lin_trans'"), R.id.dtb_lin_trans, "field 'lin_trans'");
  }

  /**
   * After unbind, the activity's getWebView returns null, since it returns mwv_content.
   */
  @Override public void unbind(T target) {
    target.mwv_content = null;
    target.btn_trans = null;
    target.lin_trans = null;
  }
}
