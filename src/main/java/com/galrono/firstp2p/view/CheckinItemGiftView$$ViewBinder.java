/*
 * Connects CheckinItemGiftView's five annotated fields to the views of an inflated layout, and
 * clears them again. For each field, bind looks the view up by id with findRequiredView, which
 * fails with the quoted field description if the id is absent. castView then converts the view to
 * the field's declared type, and unbind sets the same five fields back to null.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class CheckinItemGiftView$$ViewBinder<T extends CheckinItemGiftView>
		implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// One scratch variable is reused for every lookup, and each find is paired with its cast
		// under the same id.
		View view;
		view = finder.findRequiredView(source, R.id.itemchecnin_reward_img_gift, "field 'img_gifticon'");
		target.img_gifticon = finder.castView(view, R.id.itemchecnin_reward_img_gift, "field 'img_gifticon'");
		view = finder.findRequiredView(source, R.id.itemchecnin_reward_tv_giftlevel, "field 'tv_giftlevel'");
		target.tv_giftlevel = finder.castView(view, R.id.itemchecnin_reward_tv_giftlevel, "field 'tv_giftlevel'");
		view = finder.findRequiredView(source, R.id.itemchecnin_reward_img_giftline, "field 'img_giftline'");
		target.img_giftline = finder.castView(view, R.id.itemchecnin_reward_img_giftline, "field 'img_giftline'");
		view = finder.findRequiredView(source, R.id.itemchecnin_reward_img_state, "field 'img_state'");
		target.img_state = finder.castView(view, R.id.itemchecnin_reward_img_state, "field 'img_state'");
		view = finder.findRequiredView(source, R.id.itemchecnin_tv_giftday, "field 'tv_giftday'");
		target.tv_giftday = finder.castView(view, R.id.itemchecnin_tv_giftday, "field 'tv_giftday'");
	}
	@Override
	public void unbind(T target)
	{
		target.img_gifticon = null;
		target.tv_giftlevel = null;
		target.img_giftline = null;
		target.img_state = null;
		target.tv_giftday = null;
	}
}
