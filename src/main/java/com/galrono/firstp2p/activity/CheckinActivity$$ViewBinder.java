/*
 * Looks up the five views the check-in screen needs in the given source through the ButterKnife
 * finder, casts each one to its field type and stores it on the target activity. unbind clears the
 * same five fields to null. findRequiredView fails when an id is missing, so the layout must
 * contain every id bound here.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class CheckinActivity$$ViewBinder<T extends CheckinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name ends up in the error message when the view is absent or has the
        // wrong type.
        target.img_head = finder.castView((View) finder.findRequiredView(source, R.id.checnin_img_head, "field 'img_head'"), R.id.checnin_img_head, "field 'img_head'");
        target.tv_checkcountday = finder.castView((View) finder.findRequiredView(source, R.id.checnin_tv_checkcountday, "field 'tv_checkcountday'"), R.id.checnin_tv_checkcountday, "field 'tv_checkcountday'");
        target.tv_remainday = finder.castView((View) finder.findRequiredView(source, R.id.checnin_tv_remainday, "field 'tv_remainday'"), R.id.checnin_tv_remainday, "field 'tv_remainday'");
        target.lin_parent = finder.castView((View) finder.findRequiredView(source, R.id.checnin_lin_parent, "field 'lin_parent'"), R.id.checnin_lin_parent, "field 'lin_parent'");
        target.tv_tips = finder.castView((View) finder.findRequiredView(source, R.id.checnin_tv_tips, "field 'tv_tips'"), R.id.checnin_tv_tips, "field 'tv_tips'");
    }

    @Override
    public void unbind(T target) {
        target.img_head = null;
        target.tv_checkcountday = null;
        target.tv_remainday = null;
        target.lin_parent = null;
        target.tv_tips = null;
    }
}
