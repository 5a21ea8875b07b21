/*
 * Real-name verification screen: the user types a name and an ID number, and the submit button is
 * enabled only while both trimmed fields are non-empty. The BaseActivity hooks split the setup.
 * initViews finds the views, inflates a banner header into the banner container and requests
 * banner ads. bindListeners wires clicks, focus and text watching, and initData reads the app mark
 * from the launch intent. Submitting posts both values to "user/authInfo", and
 * AuthenticationResultCallback receives the reply. A custom in-app keyboard panel is shown for the
 * ID field, and the back key hides it before normal back handling applies.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.HomeGalleryPagerAdapter;
import com.galrono.firstp2p.adapter.KeyboardAdapter;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.InfiniteViewPager;
import com.galrono.firstp2p.vo.AuthInfoVo;
import com.galrono.firstp2p.vo.HomeGalleryProject;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 实名认证界面
 */
public class AuthenticationActivity extends BaseActivity implements TextWatcher {
	/**
	 * name and idNo are filled from the trimmed fields just before submitAuthInfo reads them;
	 * appMark is set by readIntentParams and stays null if the intent has no extras.
	 */
	public String name;
	public String idNo;
	public String appMark;

	private EditText nameEdit;
	private EditText idEdit;
	LinearLayout softKeyboardLayout;
	private GridView keyboardGrid;

	InfiniteViewPager bannerPager;
	LinearLayout pointLayout;
	/**
	 * updatePageIndicator loops over this list's size, so the size must not exceed the length of
	 * pointImages.
	 */
	ArrayList<HomeGalleryProject> homeGalleryProjects = new ArrayList<HomeGalleryProject>();
	HomeGalleryPagerAdapter galleryAdapter;
	/**
	 * Created only when setupPageIndicators receives a size above 1; until then it is null.
	 */
	private ImageView[] pointImages;
	private LinearLayout headView;
	RelativeLayout productInfoLayout;
	RelativeLayout bannerLayout;

	ScrollView scrollView;
	View placeHolderView;
	
	TextView tipsText;
	String areaId;
	String areaName;
	/**
	 * Reset to two empty strings each time showSoftKeyboard runs.
	 */
	String[] areaIds;

	TextView  agreeText;
	CheckBox agreeCheckBox;
	Button submitButton;
	LinearLayout bankNameLayout;
	LinearLayout nameLayout;
	LinearLayout cardIdLayout;

	LinearLayout nameLinearLayout;

	/**
	 * Stores appMark under "appmarkskey", the same key readIntentParams reads back in the
	 * plain-bundle case.
	 */
	public static Intent createIntent(Context context, String appMark) {
		Intent intent = new Intent(context, AuthenticationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("appmarkskey", appMark);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.authentication_activity);
	}

	/**
	 * Two launch forms are accepted: a serializable HashMap under "key_activityparam", whose
	 * "appmarkskey" entry is used, or a plain string extra. When the map is present, any direct
	 * string extra is ignored.
	 */
	private void readIntentParams() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.getSerializable("key_activityparam") != null) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) bundle.getSerializable("key_activityparam");
				if (map != null) {
					appMark = (String) map.get("appmarkskey");
				}

			} else {
				appMark = bundle.getString("appmarkskey");
			}
		}
	}

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.authentication));
		showTitleButtons(true,true);
		submitButton = (Button) findViewById(R.id.authentication_layout);
		nameEdit = (EditText) findViewById(R.id.authentication_person_name);
		softKeyboardLayout = (LinearLayout) findViewById(R.id.layout_softkeyboard);
		bankNameLayout = (LinearLayout) findViewById(R.id.authentication_lin_bankname);
		idEdit = (EditText) findViewById(R.id.authentication_person_id);
		scrollView = (ScrollView) findViewById(R.id.authentication_scroll_main);
		placeHolderView = findViewById(R.id.authentication_lin_placehold);

		agreeCheckBox = (CheckBox) findViewById(R.id.authentication_cb_agree);
		agreeText = (TextView) findViewById(R.id.authentication_tv_agree);

		nameLinearLayout = (LinearLayout) findViewById(R.id.authentication_name_linearlayout);
		bannerLayout = (RelativeLayout) findViewById(R.id.authentication_rela_banner);
		nameLayout = (LinearLayout) findViewById(R.id.authentication_lin_name);
		cardIdLayout = (LinearLayout) findViewById(R.id.authentication_lin_cardid);
		tipsText = (TextView) findViewById(R.id.authentication_tv_tips);

		LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
		// INVISIBLE hides the banner but still reserves its layout space.
		bannerLayout.setVisibility(View.INVISIBLE);
		headView = (LinearLayout) inflater.inflate(R.layout.home_main_head, null);
		bannerPager = (InfiniteViewPager) headView.findViewById(R.id.productGallery);
		pointLayout = (LinearLayout) headView.findViewById(R.id.gallery_point_linear);
		productInfoLayout = (RelativeLayout) headView.findViewById(R.id.productInfo);
		bannerLayout.addView(headView);
		// The page listener is attached before loadBannerAds, so it is in place before any ad data
		// can arrive.
		bannerPager.setOnPageChangeListener(new AuthenticationPageChangeListener(this));

		loadBannerAds();
	}

	/**
	 * Highlights only the dot at pos. For example, with 3 projects and pos 1, dot 1 gets the light
	 * image and dots 0 and 2 get the plain one. pointImages must be non-null with at least as many
	 * entries as the list.
	 */
	protected void updatePageIndicator(int pos) {
		int count = homeGalleryProjects.size();
		for (int i = 0; i < count; i++) {
			if (pos == i) {
				pointImages[i].setImageResource(R.drawable.main_pagebar_light);
			} else {
				pointImages[i].setImageResource(R.drawable.main_pagebar);
			}
		}
	}

	/**
	 * With size 0 or 1, no dots are built and auto-scroll is not started. Each slot adds a dot and
	 * a tag view, so size 3 leaves 6 children in pointLayout. The highlight is then synced to the
	 * pager's current item.
	 */
	public void setupPageIndicators(int size) {
		if (size > 1) {
			pointImages = new ImageView[size];
			pointLayout.removeAllViews();
			for (int i = 0; i < size; i++) {
				ImageView imageView = new ImageView(getContext());
				ImageView tagView = new ImageView(getContext());
				pointImages[i] = imageView;
				imageView.setBackgroundResource(R.drawable.main_pagebar);
				tagView.setBackgroundResource(R.drawable.tag);
				pointLayout.addView(imageView);
				pointLayout.addView(tagView);
			}
			updatePageIndicator(bannerPager.getCurrentItem());
			bannerPager.startAutoScroll();
		}
	}

	/**
	 * Sends a GET to "common/Adv" with the ad slot id and the screen size in pixels. The reply is
	 * parsed as HomeGalleryProject and handed to AuthenticationBannerCallback.
	 */
	public void loadBannerAds() {
		AppLog.logDebug("tabinvestfragement ondestory");
		RequestVo config = new RequestVo();
		config.setRequestUrl("common/Adv");
		config.type = "get";
		config.context = getActivityContext();
		config.obj = HomeGalleryProject.class;
		config.requestDataMap = new HashMap<String, String>();
		config.requestDataMap.put("advid", "APP_CLIENT_VERIFY_AD");
		config.requestDataMap.put("screenHeight", "" + ScreenUtil2.getPxHeight());
		config.requestDataMap.put("screenWidth", "" + ScreenUtil2.getPxWidth());
		RequestDispatcher.dispatch(config, new AuthenticationBannerCallback(this, getActivityContext()), getRequestTag());

	}

	@Override
	protected void bindListeners() {
		submitButton.setOnClickListener(this);
		nameEdit.setOnClickListener(this);
		bankNameLayout.setOnClickListener(this);
		agreeText.setOnClickListener(this);
		idEdit.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(new AuthenticationCheckListener(this));
		idEdit.setOnFocusChangeListener(focusListener);
        // Both fields share this activity as their TextWatcher, so afterTextChanged re-checks both
        // fields whenever either one changes.
        idEdit.addTextChangedListener(this);
		nameEdit.addTextChangedListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.authentication_person_id:
			setSoftKeyboardVisible(true);
			break;
		case R.id.authentication_edit_bankno:
			setSoftKeyboardVisible(true);
			break;

		case R.id.authentication_lin_bankname:// 搜索银行名称
			Intent i = new Intent(this, SearchBankNameActivity.class);
			startActivityForResult(i, 1002);
			break;

		// Values are trimmed and stored in the fields that submitAuthInfo sends. If either is
		// empty after trimming, only a toast is shown and no request is made.
		case R.id.authentication_layout:// 提交认证信息
			name = nameEdit.getText().toString().trim();
			idNo = idEdit.getText().toString().trim();
			if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(idNo)) {
				submitAuthInfo();
			}else{
				showToast("姓名和身份证号不能为空");
			}
			break;
		case R.id.authentication_tv_agree:
			Intent serviceItent = new Intent(getContext(), WebViewActivity.class);
			serviceItent.putExtra("title", getString(R.string.user_agreement));
			serviceItent.putExtra("url", "https://m.payment.example/mobilepay-p2p/zjtgProtocol.html");
			startActivity(serviceItent);
			break;
		}
	}


	/**
	 * Relies on name and idNo having been set by the submit click. They are sent as the POST
	 * fields "name" and "idno", and the loading dialog is shown before dispatch.
	 */
	public void submitAuthInfo() {
		getDialogManager().showLoading();
		RequestVo config = new RequestVo();
		config.setRequestUrl("user/authInfo");
		config.requestDataMap = new HashMap<String, String>();
		config.requestDataMap.put("name", name);
		config.requestDataMap.put("idno", idNo);
		config.type = "post";
		config.context = this;
		config.obj = AuthInfoVo.class;
		RequestDispatcher.dispatch(config, new AuthenticationResultCallback(this, this), getRequestTag());
	}


	/**
	 * Acts only when the visibility actually changes, so repeated calls do not post the scroll
	 * runnable again. Hiding uses GONE, so the panel frees its space, and the post runs
	 * AuthScrollRunnable on the panel's message queue after the visibility change.
	 */
	private void setSoftKeyboardVisible(boolean isVisible) {
		int visibility;
		if (isVisible) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.GONE;
		}
		if (visibility != softKeyboardLayout.getVisibility()) {
			softKeyboardLayout.setVisibility(visibility);
			softKeyboardLayout.post(new AuthScrollRunnable(this));
		}
	}

	/**
	 * Initialized at construction, before any lifecycle hook, so it already exists when
	 * bindListeners attaches it to idEdit.
	 */
	View.OnFocusChangeListener focusListener = new AuthFocusChangeListener(this);
	

	/**
	 * Each call builds a new adapter and item listener bound to the given editText, replacing
	 * those from earlier calls.
	 */
	public void showSoftKeyboard(EditText editText, boolean isShow) {
		setSoftKeyboardVisible(isShow);// 显示软键盘
		areaIds = new String[] { "", "" };
		keyboardGrid = (GridView) findViewById(R.id.gridview_softkeyboard);
		KeyboardAdapter adapter = new KeyboardAdapter(this);
		keyboardGrid.setAdapter(adapter);
		// A ColorDrawable of 0 is fully transparent, so tapped keys show no selector highlight.
		keyboardGrid.setSelector(new ColorDrawable(0));
		keyboardGrid.setOnItemClickListener(new AuthKeyboardItemClickListener(this,editText));
	}

	@Override
	protected void initData() {
		getAppManager().addActivity(this);
		readIntentParams();
		CommonUtil.trackEvent(getActivityContext(), "idverifyenter");
		tipsText.setText(CommonUtil.getFormattedStringRes(R.string.authentication_hintmessage));
		String agreeString = getString(R.string.bindcardagree);
		// The length check guards the range passed to the color helper: for a 10-character string
		// the arguments are 2 and 8.
		if (agreeString.length() > 2) {
			agreeText.setText(CommonUtil.setForegroundColor(CommonUtil.toSpannable(getString(R.string.bindcardagree)),
					2, agreeString.length() - 2, getResColor(R.color.new_bg)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 1002, the bank-name search started in
		// onClickEvent, updates areaId and areaName. Null data keeps the earlier values.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1002) {
				if (data != null) {
					areaId = data.getStringExtra("key_searchareaid");
					areaName = data.getStringExtra("key_searchareaname");
				}
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the user returns to this screen, the name field is made focusable again and takes
		// focus.
		nameEdit.setFocusable(true);
		nameEdit.setFocusableInTouchMode(true);
		nameEdit.requestFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// resetSelectedId is a static call, so it clears state shared across
		// SearchBankNameActivity instances when this screen is destroyed.
		SearchBankNameActivity.resetSelectedId();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back while the custom keyboard is visible only hides it and returns true, consuming the
		// event. Any other key or state falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && softKeyboardLayout.getVisibility() == View.VISIBLE) {
			setSoftKeyboardVisible(false);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
        // For example, a name of "  " trims to empty and keeps submit disabled.
        if (!StringUtil.isEmpty(nameEdit.getText().toString().trim()) && !StringUtil.isEmpty(idEdit.getText().toString().trim())) {
			setSubmitEnabled(true);
		}else{
			setSubmitEnabled(false);
		}
	}

    /**
     * Enabled and clickable are toggled together so a disabled button ignores taps.
     */
    public void setSubmitEnabled(boolean isEnabled){
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);
    }
}
