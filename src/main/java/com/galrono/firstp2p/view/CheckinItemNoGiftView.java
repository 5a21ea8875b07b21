/*
 * Builds one plain node of the check-in row from the unreward layout. The bean's uitype chooses
 * between a radar image and a point image, and a flag decides whether a top spacer is shown.
 * getIndicatorView repeats the same type test, so it always returns the view that initView made
 * visible.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.ChecninItemViewBean;

public class CheckinItemNoGiftView
{

	@Bind(R.id.itemchecnin_unreward_img_point)
	ImageView img_point;
	@Bind(R.id.itemchecnin_unreward_img_radar)
	ImageView img_radar;
	@Bind(R.id.itemchecnin_unreward_space)
	Space space_top;
	BaseActivity activity;
	View rootView;
	ChecninItemViewBean itemBean;

	public CheckinItemNoGiftView(BaseActivity activity, ChecninItemViewBean itemBean)
	{
		this.activity = activity;
		this.itemBean = itemBean;
		initView();
	}

	public void initView()
	{
		rootView = View.inflate(activity, R.layout.item_checkin_unreward, null);
		ButterKnife.bind(this, rootView);
		if (itemBean.getInt_uitype() == 1)
		{
			img_radar.setVisibility(View.VISIBLE);
			img_point.setVisibility(View.GONE);
		}
		else if (itemBean.getInt_uitype() == 0)
		{
			img_point.setBackgroundResource(R.drawable.checkin_before_bg);
			img_radar.setVisibility(View.GONE);
			img_point.setVisibility(View.VISIBLE);
		}
		else
		{
			// Any type other than 0 and 1 lands here, so type 2 gets the after background.
			img_point.setBackgroundResource(R.drawable.checkin_after_bg);
			img_radar.setVisibility(View.GONE);
			img_point.setVisibility(View.VISIBLE);
		}
		// GONE takes the spacer out of the layout entirely instead of only hiding it.
		if (itemBean.isBool_needpaddspace())
			space_top.setVisibility(View.VISIBLE);
		else space_top.setVisibility(View.GONE);
	}

	public View getIndicatorView()
	{
		return itemBean.getInt_uitype() == 1 ? img_radar : img_point;
	}

	public View getRootView()
	{
		return rootView;
	}
}
