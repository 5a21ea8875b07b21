/*
 * Binds the three views of one time-list row into its holder and clears them on unbind, so a
 * holder drops its row's views once unbound.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class GestureTimeSettingActivity$GestureTimeHolder$$ViewBinder<T extends GestureTimeSettingActivity.GestureTimeHolder>
		implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup casts to the field's type and names the field for any failure message, so a
		// changed layout id fails at bind time rather than later.
		target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.gesturetimeitem_tv_time, "field 'tv_time'"), R.id.gesturetimeitem_tv_time, "field 'tv_time'");
		target.img_sel = (ImageView) finder.castView((View) finder.findRequiredView(source,
				R.id.gesturetimeitem_img_selected, "field 'img_sel'"), R.id.gesturetimeitem_img_selected,
				"field 'img_sel'");
		target.lin_parent = (LinearLayout) finder.castView((View) finder.findRequiredView(
				source, R.id.gesturetimeitem_lin_parent,
				"field 'lin_parent'"), R.id.gesturetimeitem_lin_parent,
				"field 'lin_parent'");
	}
	@Override
	public void unbind(T target) {
		target.tv_time = null;
		target.img_sel = null;
		target.lin_parent = null;
	}
}
