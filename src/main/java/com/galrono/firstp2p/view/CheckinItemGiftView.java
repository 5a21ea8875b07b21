/*
 * Builds one gift node of the check-in row by inflating the reward layout, binding its views and
 * styling them from a ChecninItemViewBean whose uitype picks the resource set. The constructor
 * stores the bean and activity before calling initView, because inflation and every styling call
 * read them. Callers then place getRootView in their layout and can reach the day label through
 * getGiftDayView.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.ChecninItemViewBean;

public class CheckinItemGiftView
{

	BaseActivity activity;
	View rootView;
	@Bind(R.id.itemchecnin_reward_img_gift)
	ImageView img_gifticon;
	@Bind(R.id.itemchecnin_reward_tv_giftlevel)
	TextView tv_giftlevel;
	@Bind(R.id.itemchecnin_reward_img_giftline)
	ImageView img_giftline;
	@Bind(R.id.itemchecnin_reward_img_state)
	ImageView img_state;
	@Bind(R.id.itemchecnin_tv_giftday)
	TextView tv_giftday;
	ChecninItemViewBean itemBean;


	public CheckinItemGiftView(BaseActivity activity, ChecninItemViewBean itemBean)
	{
		this.itemBean = itemBean;
		this.activity = activity;
		initView();
	}

	public void initView()
	{
		rootView = View.inflate(activity, R.layout.item_checkin_reward, null);
		// Binding must come before the branches below, which dereference the annotated fields.
		ButterKnife.bind(this, rootView);
		//已经连续签到上的礼品图片节点
		if (itemBean.getInt_uitype() == 1)
		{
			// Types 1 and 2 get identical styling, with the true variant of each resource and a
			// visible state image. Type 0 gets the false variants and a state image that is hidden
			// but still takes up space. Any other type keeps the layout's own styling, and only
			// the two texts are set.
			img_gifticon.setBackgroundResource(itemBean.getGiftIconResId(true));
			img_giftline.setBackgroundResource(itemBean.getGiftLineResId(true));
			tv_giftday.setBackgroundResource(itemBean.getGiftDaybgResId(true));
			tv_giftday.setTextColor(activity.getColor2(itemBean.getnodesdayColor(true)));
			tv_giftlevel.setTextColor(activity.getColor2(itemBean.getGiftLevelTvColor(true)));
			img_state.setVisibility(View.VISIBLE);
		}
		//需要连续签到才能到的礼品图片节点
		else if (itemBean.getInt_uitype() == 2)
		{
			img_gifticon.setBackgroundResource(itemBean.getGiftIconResId(true));
			img_giftline.setBackgroundResource(itemBean.getGiftLineResId(true));
			tv_giftday.setBackgroundResource(itemBean.getGiftDaybgResId(true));
			tv_giftday.setTextColor(activity.getColor2(itemBean.getnodesdayColor(true)));
			tv_giftlevel.setTextColor(activity.getColor2(itemBean.getGiftLevelTvColor(true)));
			img_state.setVisibility(View.VISIBLE);

		}
		//无法达到的礼品图片节点
		else if (itemBean.getInt_uitype() == 0)
		{
			img_gifticon.setBackgroundResource(itemBean.getGiftIconResId(false));
			img_giftline.setBackgroundResource(itemBean.getGiftLineResId(false));
			tv_giftday.setBackgroundResource(itemBean.getGiftDaybgResId(false));
			tv_giftday.setTextColor(activity.getColor2(itemBean.getnodesdayColor(false)));
			tv_giftlevel.setTextColor(activity.getColor2(itemBean.getGiftLevelTvColor(false)));
			img_state.setVisibility(View.INVISIBLE);
		}
		// Both texts are set for every type, including one that matches no branch.
		tv_giftlevel.setText(itemBean.getStr_roundNodesName());
		tv_giftday.setText(itemBean.getStr_nodesday());
	}

	public View getGiftDayView()
	{
		return tv_giftday;
	}
	public View getRootView()
	{
		return rootView;
	}
}
