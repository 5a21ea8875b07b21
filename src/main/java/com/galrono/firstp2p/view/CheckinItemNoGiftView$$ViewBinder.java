/*
 * Connects CheckinItemNoGiftView's three annotated fields to the inflated layout. bind finds each
 * required view by id, failing with the quoted field name if it is missing, and casts it to the
 * field's type, including the Space; unbind nulls all three.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class CheckinItemNoGiftView$$ViewBinder<T extends CheckinItemNoGiftView>
		implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.itemchecnin_unreward_img_point, "field 'img_point'");
		target.img_point = finder.castView(view, R.id.itemchecnin_unreward_img_point, "field 'img_point'");
		view = finder.findRequiredView(source, R.id.itemchecnin_unreward_img_radar, "field 'img_radar'");
		target.img_radar = finder.castView(view, R.id.itemchecnin_unreward_img_radar, "field 'img_radar'");
		view = finder.findRequiredView(source, R.id.itemchecnin_unreward_space, "field 'space_top'");
		target.space_top = finder.castView(view, R.id.itemchecnin_unreward_space, "field 'space_top'");
	}
	/**
	 * After unbind the fields stay null until bind is called again.
	 */
	@Override
	public void unbind(T target)
	{
		target.img_point = null;
		target.img_radar = null;
		target.space_top = null;
	}
}
