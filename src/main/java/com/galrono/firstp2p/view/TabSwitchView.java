/*
 * Runs a segmented tab switcher whose TextViews and container already exist in the activity's
 * layout. It finds them by id, sets the container to a share of the screen width, and restyles the
 * segments when the selection changes. Clicking an unselected tab first asks the ActionHandler
 * with -1 whether switching is allowed, then selects the tab and reports 1 for left, 2 for right
 * or 3 for middle. pageType chooses the style set, so it takes effect only on a later selectTab
 * call; the constructor's own selectTab(1) always uses the default set.
 */
package com.galrono.firstp2p.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.util.StringUtil;

/**
 * 
 * 标签切换View
 * 
 */
public class TabSwitchView implements View.OnClickListener {

	/**
	 * 1 is left, 2 is right and 3 is middle, the only values selectTab accepts.
	 */
	int selectedTab = 1;

	Resources resources;
	TextView leftTab;
	TextView rightTab;
	private TextView messageCountView;
	
	TextView middleTab;

	LinearLayout container;
	BaseActivity activity;
	ActionHandler listener;
	int leftTabId;
	int rightTabId;
	int middleTabId;
	int containerId;
	/**
	 * Compared with TabPageType names in selectTab; the empty starting value selects the default
	 * styles.
	 */
	private String pageType ;

	/**
	 * Only medalPage and fund have their own styling; redGiftPage and couponPage get the default
	 * styles.
	 */
	private enum TabPageType {
		medalPage, redGiftPage, couponPage,fund;
	}
	

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}


	/**
	 * isMedalPage only widens the container and shows the middle tab; pageType stays empty until
	 * setPageType is called.
	 */
	public TabSwitchView(BaseActivity activity, ActionHandler listener, int leftTabId, int middleTabId,int rightTabId,
			int containerId, boolean isMedalPage) {
		this.activity = activity;
		this.listener = listener;
		this.leftTabId = leftTabId;
		this.rightTabId = rightTabId;
		this.middleTabId = middleTabId;
		this.containerId = containerId;
		this.pageType= "";
		initViews(isMedalPage);
	}
	
	public TabSwitchView(BaseActivity activity, ActionHandler listener) {
		this(activity, listener, R.id.tab_tv_leftsel,  R.id.tab_tv_middlesel, R.id.tab_tv_rightsel, R.id.tab_lin_parent,false);
	}
	
	public TabSwitchView(BaseActivity activity, ActionHandler listener,boolean isMedlaPage) {
		this(activity, listener, R.id.tab_tv_leftsel,  R.id.tab_tv_middlesel, R.id.tab_tv_rightsel, R.id.tab_lin_parent,isMedlaPage);
	}

	/**
	 * selectTab(1) runs before middleTab is assigned. This works only because pageType is still
	 * empty here, so the branch that styles middleTab is not reached.
	 */
	private void initViews(boolean medalPage) {
		resources = activity.getResources();
		leftTab = (TextView) activity.findViewById(leftTabId);
		rightTab = (TextView) activity.findViewById(rightTabId);
		
		container = (LinearLayout) activity.findViewById(containerId);
		container.setVisibility(View.VISIBLE);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		// 消息个数显示
		messageCountView = (TextView) activity.findViewById(R.id.tv_tittlebar_messsagecount);
		if (medalPage) {
			setContainerWidth(0.5f);
		} else {
			setContainerWidth(0.4f);
		}
		selectTab(1);
		middleTab = (TextView) activity.findViewById(middleTabId);
		middleTab.setOnClickListener(this);
		// The middle tab gets its click listener in every case, but only medal pages make it
		// visible here.
		if (medalPage) {
			middleTab.setVisibility(View.VISIBLE);
		}
		
	}
	/**
	 * 方法说明：给切换区域设置宽度
	 */
	private void setContainerWidth(float rate) {
		// The container's layout params must be RelativeLayout.LayoutParams for this cast to work.
		// For example, a 1080 px screen at rate 0.4 gives 432 px.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
		int w = (int)(ScreenUtil2.getPxWidth() * rate);
		params.width = w;
		container.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		// Clicking the tab that is already selected returns before the handler is asked anything.
		if ((id == leftTabId && selectedTab == 1) || (id==rightTabId && selectedTab == 2) || (id==middleTabId && selectedTab == 3)) {
			return;
		}
		// Action -1 asks the handler whether switching is allowed; false leaves the selection and
		// styling unchanged.
		if(!listener.onAction(-1,"")){   //切换前检查是否能切换
			return;
		}
		// After restyling, the handler gets the new tab number as its action.
		if (id == leftTabId) {
			selectTab(1);
			if(listener!=null){     //进行切换
				listener.onAction(1,"");
			}
		} else if (id == rightTabId) {
			selectTab(2);
			if(listener!=null){
				listener.onAction(2,"");
			}
		}else if(id == middleTabId){
			selectTab(3);
			if(listener!=null){
				listener.onAction(3,"");
			}
		}
	}

	/**
	 * Values outside 1, 2 and 3 are ignored. Medal pages restyle all three tabs; the fund and
	 * default sets style only the left and right tabs, so selecting 3 there only stores the value.
	 */
	public void selectTab(int selectedTab) {
		if (!StringUtil.containsInt(selectedTab,1,2,3)) {
			return;
		}
		this.selectedTab = selectedTab;
		// 勋章
		if(pageType.equals(TabPageType.medalPage.name())){
			if (this.selectedTab == 1) {
				leftTab.setBackgroundResource(R.drawable.tab_left_sel_shape_medal);
				rightTab.setBackgroundResource(R.drawable.tab_right_normal_shape_medal);
				middleTab.setBackgroundResource(R.drawable.tab_mid_normal_shape_medal);
				leftTab.setTextColor(getColor(R.color.ui_hny_black2));
				rightTab.setTextColor(getColor(R.color.ui_hny_white2));
				middleTab.setTextColor(getColor(R.color.ui_hny_white2));
			}else if(this.selectedTab == 3){
				leftTab.setBackgroundResource(R.drawable.tab_left_normal_shape_medal);
				rightTab.setBackgroundResource(R.drawable.tab_right_normal_shape_medal);
				middleTab.setBackgroundResource(R.drawable.tab_mid_sel_shape_medal);
				leftTab.setTextColor(getColor(R.color.ui_hny_white2));
				rightTab.setTextColor(getColor(R.color.ui_hny_white2));
				middleTab.setTextColor(getColor(R.color.ui_hny_black2));
			} else if (this.selectedTab == 2) {
				leftTab.setBackgroundResource(R.drawable.tab_left_normal_shape_medal);
				middleTab.setBackgroundResource(R.drawable.tab_mid_normal_shape_medal);
				rightTab.setBackgroundResource(R.drawable.tab_right_sel_shape_medal);
				leftTab.setTextColor(getColor(R.color.ui_hny_white2));
				middleTab.setTextColor(getColor(R.color.ui_hny_white2));
				rightTab.setTextColor(getColor(R.color.ui_hny_black2));
			}
		}else if(pageType.equals(TabPageType.fund.name())){
			if (this.selectedTab == 1) {
				leftTab.setBackgroundResource(R.drawable.tab_left_sel_shape_fund);
				rightTab.setBackgroundResource(R.drawable.tab_right_normal_shape_fund);
				leftTab.setTextColor(getColor(R.color.tabtext_color));
				rightTab.setTextColor(getColor(R.color.white));
			} else if (this.selectedTab == 2) {
				leftTab.setBackgroundResource(R.drawable.tab_left_normal_shape_fund);
				rightTab.setBackgroundResource(R.drawable.tab_right_sel_shape_fund);
				leftTab.setTextColor(getColor(R.color.white));
				rightTab.setTextColor(getColor(R.color.tabtext_color));
			}
		}else{
			if (this.selectedTab == 1) {
				leftTab.setBackgroundResource(R.drawable.tab_left_sel_shape);
				rightTab.setBackgroundResource(R.drawable.tab_right_normal_shape);
				leftTab.setTextColor(getColor(R.color.white));
				rightTab.setTextColor(getColor(R.color.tabtext_color));
			} else if (this.selectedTab == 2) {
				leftTab.setBackgroundResource(R.drawable.tab_left_normal_shape);
				rightTab.setBackgroundResource(R.drawable.tab_right_sel_shape);
				leftTab.setTextColor(getColor(R.color.tabtext_color));
				rightTab.setTextColor(getColor(R.color.white));
			}
		}
	}

	private int getColor(int colorId) {
		return resources.getColor(colorId);
	}

	public void setTabTexts(String leftText, String rightText) {
		// Two-tab form: the middle tab's text is set to empty.
		setThreeTabTexts(leftText, "", rightText);
	}
	
	public void setThreeTabTexts(String leftText, String middleText,String rightText){
		leftTab.setText(leftText);
		middleTab.setText(middleText);
		rightTab.setText(rightText);
	}

	public void showContainer() {
		if (container != null) {
			container.setVisibility(View.VISIBLE);
		}
	}
	
	public TextView getMessageCountView() {
		return messageCountView;
	}
	
}
