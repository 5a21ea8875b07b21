/*
 * Wires the settings activity's list view field to its layout view when bound and clears it on
 * unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class GestureTimeSettingActivity$$ViewBinder<T extends GestureTimeSettingActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field name when the layout lacks the view.
		target.lv_gesturetimes = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.gesturetime_lv,
				"field 'lv_gesturetimes'"), R.id.gesturetime_lv, "field 'lv_gesturetimes'");
	}
	@Override
	public void unbind(T target) {
		target.lv_gesturetimes = null;
	}
}
