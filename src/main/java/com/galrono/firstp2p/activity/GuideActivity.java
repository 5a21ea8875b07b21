/*
 * Runs the first-launch guide: three pages inflated from their own layouts are paged through a
 * ViewPager. The list of page views is filled in initViews order before the adapter is attached,
 * and the adapter is given this activity. A page-change listener restyles the shared button for
 * each page. Tapping the button hands off to SplashActivity.startNextPage and finishes the guide.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 *
 */
public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;// 滑动切换的页面集合
	/**
	 * Package-visible and filled in the order one, two, three, so list index 0 is the first page.
	 */
	List<View> pageViews;// 把滑动的页面加进列表
	private View pageOneView;
	private View pageTwoView;
	private View pageThreeView;
	public Button nextButton;


	@Override
	protected void setLayout() {
		setContentView(R.layout.guide_main);
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// 通过LayoutInflater来把xml文件解析成view
		LayoutInflater inflater = getLayoutInflater();
		// Inflating with a null parent gives detached views, which stay detached until the pager
		// adds them.
		pageOneView = inflater.inflate(R.layout.guide_viewone, null);
		pageTwoView = inflater.inflate(R.layout.guide_viewtwo, null);
		pageThreeView = inflater.inflate(R.layout.guide_viewthree, null);
		nextButton = (Button) findViewById(R.id.guide_onclick);
	}

	@Override
	protected void bindListeners() {
		nextButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.guide_onclick:
			// finish() follows the hand-off so the guide does not stay on the back stack.
			SplashActivity.startNextPage(GuideActivity.this);
			finish();
			break;
		}
	}

	@Override
	protected void initData() {
		pageViews = new ArrayList<View>();
		// 把布局文件里的view添加到滑动的适配器中
		pageViews.add(pageOneView);
		pageViews.add(pageTwoView);
		pageViews.add(pageThreeView);
		GuidePagerAdapter adapter = new GuidePagerAdapter(this);
		// The list must be filled before this line so that it is complete when the adapter is
		// attached.
		viewPager.setAdapter(adapter);
	}

	// 指引页面滑动监听
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// Indices 0 and 1 share the first button style, and the last page (index 2) switches
			// to the second. Any other index leaves the button as it is.
			switch (index) {
			case 0:
			case 1:
				nextButton.setBackgroundResource(R.drawable.setting_guide_button_one);
				nextButton.setTextColor(Color.parseColor("#f64172"));
				break;
			case 2:
				// 设置点击按钮的背景
				nextButton.setBackgroundResource(R.drawable.setting_guide_button_two);
				nextButton.setTextColor(Color.parseColor("#ffffff"));
				break;
			}
		}
	}
}
