/*
 * Binds the activity's xlv_content field to the view with id mediachannel_lv_content and clears it
 * on unbind. findRequiredView fails with an error naming the field if that view is missing.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class MediaChannelActivity$$ViewBinder<T extends MediaChannelActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.xlv_content = finder.castView((View)finder.findRequiredView(source, R.id.mediachannel_lv_content, "field 'xlv_content'"), R.id.mediachannel_lv_content, "field 'xlv_content'");
	}

	@Override
	public void unbind(T target) {
		target.xlv_content = null;
	}

}
