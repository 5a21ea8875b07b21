/*
 * Wires three views from CutScreenActivity's layout into its fields. bind looks up each id as a
 * required view in the given source and casts it to the field's type. unbind sets the same three
 * fields back to null, so the activity no longer holds its views. The string passed with each id
 * names the field in the failure message if the view is missing or has the wrong type.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.DrawImageView;

public class CutScreenActivity$$ViewBinder<T extends CutScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cutscreen_img_redraw, "field 'img_redraw'");
    target.img_redraw = (ImageView) finder.castView(view, R.id.cutscreen_img_redraw, "field 'img_redraw'");
    view = finder.findRequiredView(source, R.id.cutscreen_img_content, "field 'img_content'");
    target.img_content = (DrawImageView) finder.castView(view, R.id.cutscreen_img_content, "field 'img_content'");
    view = finder.findRequiredView(source, R.id.cutscreen_btn_reback, "field 'btn_reback'");
    target.btn_reback = (Button) finder.castView(view, R.id.cutscreen_btn_reback, "field 'btn_reback'");
  }

  @Override public void unbind(T target) {
    target.img_redraw = null;
    target.img_content = null;
    target.btn_reback = null;
  }
}
