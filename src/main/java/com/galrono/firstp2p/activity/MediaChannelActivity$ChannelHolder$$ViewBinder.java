/*
 * Fills tv_title, tv_sourcetimes, img_icon and lin_parent of a MediaChannelActivity.ChannelHolder
 * by id from the given source, and nulls them again in unbind. Every lookup is required, so a row
 * layout missing any of the four ids makes bind fail with a message naming that field. castView
 * turns each found View into the field's declared type.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class MediaChannelActivity$ChannelHolder$$ViewBinder<T extends MediaChannelActivity.ChannelHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.tv_title = finder.castView((View)finder.findRequiredView(source, R.id.mediachannelitem_tv_title, "field 'tv_title'"), R.id.mediachannelitem_tv_title, "field 'tv_title'");
		target.tv_sourcetimes = finder.castView((View)finder.findRequiredView(source, R.id.mediachannelitem_tv_sourcetimes, "field 'tv_sourcetimes'"), R.id.mediachannelitem_tv_sourcetimes, "field 'tv_sourcetimes'");
		target.img_icon = finder.castView((View)finder.findRequiredView(source, R.id.mediachannelitem_img_icon, "field 'img_icon'"), R.id.mediachannelitem_img_icon, "field 'img_icon'");
		target.lin_parent = finder.castView((View)finder.findRequiredView(source, R.id.mediachannelitem_lin_parent, "field 'lin_parent'"), R.id.mediachannelitem_lin_parent, "field 'lin_parent'");
	}

	@Override
	public void unbind(T target) {
		target.tv_title = null;
		target.tv_sourcetimes = null;
		target.img_icon = null;
		target.lin_parent = null;
	}

}
