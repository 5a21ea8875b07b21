/*
 * Builds the user-center screen: a layout inflated once into rootView is the only row of an
 * XListView, which adds pull-to-refresh around an otherwise static page. initViews inflates, binds
 * the @Bind fields, wires clicks and attaches the refresh helper, and it must run before
 * refreshData or any click, since those read the bound fields. refreshData sets row visibility
 * from SiteConfig switches and cached user flags, then fills the user text and sends requests
 * through RequestDispatcher with callbacks built from this view. For avatars, an rl_takephoto
 * click opens a chooser, onActivityResult scales the returned image, saveAvatar writes it to a
 * cache file and uploadAvatar posts it.
 */
package com.galrono.firstp2p.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.AuthenticationFinishActivity;
import com.galrono.firstp2p.activity.CheckinActivity;
import com.galrono.firstp2p.activity.DonationRecordActivity;
import com.galrono.firstp2p.activity.InvestCouponActivity;
import com.galrono.firstp2p.activity.InviteNewActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.WebViewO2OAct;
import com.galrono.firstp2p.activity.WebViewO2ONotabAct;
import com.galrono.firstp2p.activity.WebViewRedGiftActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftNewActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.AvatarLoader;
import com.galrono.firstp2p.util.ImageUtils;
import com.galrono.firstp2p.util.PicCacheUtil;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.SuspendIconManager;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.CheckinVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.RookieProgressVo;
import com.galrono.firstp2p.vo.UnUsedBonusVo;
import com.galrono.firstp2p.vo.UnUsedCouponVo;
import com.galrono.firstp2p.vo.UnUsedInvestCouponVo;
import com.galrono.firstp2p.vo.WxbVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts both as the list's refresh listener and as the single click listener for every bound row
 * and for the three buttons of the avatar dialog, so onClick has to tell them apart by view id.
 */
public class MyCenterView implements XListView.XListViewListener, View.OnClickListener{

	/*** tv_bonuscount, 红包个数：1. 如果用户的现金红包总金额大于0，则显示(x元)；2.如果用户的现金红包总金额小于等于0， 但是用户的未使用红包数量大于0，则显示(x个)；3.如果用户的现金红包总金额小于等于0， 但是用户的未使用红包数量等于0， 则显示(0.00元)。 */
	@Bind(R.id.mycenter_tv_bonuscount) TextView tv_bonuscount;
	@Bind(R.id.mycenter_tv_bonustitle) TextView tv_bonustitle;
	@Bind(R.id.mycenter_lin_buybonus) LinearLayout lin_buybonus;
	@Bind(R.id.mycenter_tv_buybonus) TextView tv_buybonus;
	@Bind(R.id.mycenter_line1) View line1;
	@Bind(R.id.mycenter_tv_couponecount) TextView tv_couponcount;
	@Bind(R.id.mycenter_lin_coupons) LinearLayout lin_coupon;
	@Bind(R.id.mycenter_tv_investcouponecount) TextView tv_investcouponcount;
	@Bind(R.id.mycenter_lin_investcoupon) LinearLayout lin_investcoupon;
	@Bind(R.id.mycenter_tv_medalprogress) TextView tv_medalprogress;
	@Bind(R.id.mycenter_lin_medal) LinearLayout lin_medal;

	@Bind(R.id.mycenter_lin_authen) LinearLayout lin_authen;
	@Bind(R.id.mycenter_lin_invitecoupon) LinearLayout lin_invitecoupon;
	@Bind(R.id.mycenter_tv_donatemoney) TextView tv_donatemoney;
	@Bind(R.id.mycenter_lin_donate) LinearLayout lin_donate;
	@Bind(R.id.mycenter_lin_isseller) LinearLayout lin_isseller;
	@Bind(R.id.ll_root) LinearLayout ll_root;

	@Bind(R.id.mycenter_lin_bonus)
	LinearLayout lin_bonus;

	public static int idleState = 0;
	public static int defaultState = 1;
	/**
	 * Holds the inflated layout; it stays null until inflateView runs, and SingleViewAdapter
	 * returns this same view for its single row.
	 */
	View rootView;

	XListView listView;//listview wrapper
	BaseActivity activity;

	boolean isRefreshing;
	SuspendIconManager listRefreshHelper; //listview添加头部helper
	AvatarLoader avatarLoader;//用户头像loader

	private Dialog photoDialog;//头像选择框
	//保存用户头像相关
	public Bitmap photoBitmap;//拍照返回后bitmap缓存
	/**
	 * Read from the cached user info once in setupViews and used as the cache file name in
	 * saveAvatar, so each new avatar overwrites the same local file.
	 */
	String avatarFileName;//用户头像文件的本地名称
	Uri photoUri;

	/**
	 * 构造
	 */
	public MyCenterView(BaseActivity activity,  XListView listView) {
		this.activity = activity;
		this.listView = listView;
		// The helper is created here but is attached to listView only in attachListHelper, and it
		// is refreshed from onRefresh.
		this.listRefreshHelper = new SuspendIconManager(activity, 1);
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		// Order matters: setupViews binds the fields from rootView, so rootView must exist first,
		// and bindClickListeners dereferences those fields, so it must come after the bind.
		inflateView();
		setupViews();
		bindClickListeners();
		attachListHelper();
	}

	/**
	 * 填充布局
	 */
	protected void inflateView() {
		rootView = View.inflate(activity, R.layout.view_my_center, null);
	}

	/**
	 * 列表初始化
	 */
	protected void setupViews() {
		// Fills every @Bind field from rootView through this class's binder; if the layout lacks
		// any of those ids, this call throws.
		ButterKnife.bind(this, rootView);
		//内容listview初始化
		listView.setXListViewListener(this);
		// Load-more is turned off, which is why onLoadMore is left empty.
		listView.setPullLoadEnable(false);
		listView.setHeadType(XListViewHeader.HeadType.BLUE);
		listView.setAdapter(new SingleViewAdapter());

		avatarFileName = UserInfoUtil.getUserinfo().getAvatar();
		avatarLoader = new AvatarLoader(activity);
		avatarLoader.loadAvatar(img_circleimg, R.drawable.profile_photo_large);
		// The hint over the avatar is shown only while head_isFirstIn is absent or true in this
		// private preference file. The flag is written false at once with commit, so the hint
		// appears on the first setupViews call and not afterwards unless the preference data is
		// cleared.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("head_first_pref", BaseActivity.MODE_PRIVATE);
		isFirstIn = sharedPreferences.getBoolean("head_isFirstIn", true);
		if(isFirstIn){
			mimg_head_text.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("head_isFirstIn", false);
			editor.commit();
		}else{
			mimg_head_text.setVisibility(View.GONE);
		}
	}


	/**
	 * 设置点击事件
	 */
	protected void bindClickListeners() {
		lin_bindcard.setOnClickListener(this);
		lin_bonus.setOnClickListener(this);
		lin_buybonus.setOnClickListener(this);
		lin_coupon.setOnClickListener(this);
		lin_invitecoupon.setOnClickListener(this);
		lin_medal.setOnClickListener(this);
		lin_authen.setOnClickListener(this);
		lin_investcoupon.setOnClickListener(this);
		lin_donate.setOnClickListener(this);
		lin_isseller.setOnClickListener(this);
		rl_takephoto.setOnClickListener(this);
		lin_signin.setOnClickListener(this);
	}

	/**
	 * 下拉刷新帮助类
	 */
	protected void attachListHelper() {
		listRefreshHelper.attachToListView(listView);
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {
		// Visibility is worked out from local config before any request is sent, so rows are
		// already shown or hidden when the results arrive.
		updateVisibility() ;
		loadAllData();
	}

	/**
	 * 根据配置项调整界面数据
	 */
	private void updateVisibility() {
		// The medal label stays hidden, while keeping its space, until showMedalProgress decides
		// what to show.
		tv_medalprogress.setVisibility(View.INVISIBLE);
		// The coupon and seller rows follow one decision table. If the O2O switch is off, or it is
		// on and getShowO2O() == 0, both rows are hidden. Otherwise each row shows only when its
		// own flag equals 1; for example, IsO2oUser 1 with IsSeller 0 shows coupons and hides the
		// seller row.
		if (SiteConfig.isO2oEnabled()) { // 礼券兑换功能开关, 总开关
			if (UserInfoUtil.getUserinfo().getShowO2O() == 0) {
				lin_coupon.setVisibility(View.GONE);
				lin_isseller.setVisibility(View.GONE);
			} else {
				if (UserInfoUtil.getUserinfo().getIsO2oUser() == 1) { // 是否是O2O用户
					lin_coupon.setVisibility(View.VISIBLE);
				} else {
					lin_coupon.setVisibility(View.GONE);
				}

				if (UserInfoUtil.getUserinfo().getIsSeller() == 1) { // 是否商户
					lin_isseller.setVisibility(View.VISIBLE);
				} else {
					lin_isseller.setVisibility(View.GONE);
				}
			}
		} else {
			lin_coupon.setVisibility(View.GONE);
			lin_isseller.setVisibility(View.GONE);
		}

		if(SiteConfig.isMedalEnabled()){
			lin_medal.setVisibility(View.VISIBLE);
		}else{
			lin_medal.setVisibility(View.GONE);
		}

		if (SiteConfig.isDonateEnabled()){ // 捐赠功能开关
			lin_donate.setVisibility(View.VISIBLE);
		} else {
			lin_donate.setVisibility(View.GONE);
		}

		if (SiteConfig.isDiscountCouponEnabled()) { // 投资券开关
			lin_investcoupon.setVisibility(View.VISIBLE);
		} else {
			lin_investcoupon.setVisibility(View.GONE);
		}

		if (SiteConfig.isBuyBonusAndroidEnabled()) { // 购买红包开关
			lin_buybonus.setVisibility(View.VISIBLE);
		} else {
			lin_buybonus.setVisibility(View.GONE);
		}

		if (SiteConfig.isCheckinEnabled()) { // 签到开关
			lin_signin.setVisibility(View.VISIBLE);
		}else {
			lin_signin.setVisibility(View.GONE);
		}

		// The divider line1 is shown only when both the buy-bonus and check-in switches are on; if
		// either one is off, it is hidden.
		if (SiteConfig.isBuyBonusAndroidEnabled() && SiteConfig.isCheckinEnabled()) {
			line1.setVisibility(View.VISIBLE);
		} else {
			line1.setVisibility(View.GONE);
		}

		tv_bonustitle.setText(SiteConfig.getBonusName());

		tv_buybonus.setText(SiteConfig.getBuyBonusText()); // 购买红包的文案
	}

	/**
	 * 远程拉取数据
	 */
	private void loadAllData() {
		// updateUserInfo works from cached user info right away; each of the other steps starts a
		// request whose callback updates the view later.
		updateUserInfo();

		loadBonus();

		loadInvestCouponCount() ;

		loadCouponCount();

		loadMedalProgress();

		loadCheckinInfo();

		UserInfoUtil.getUserinfo().refreshSummary(activity, new MyCenterRefreshListener(this));
	}

	/**
	 * 获取徽章进度
	 */
	public void loadMedalProgress() {
		RequestVo getRequest = new RequestVo();
		getRequest.type = "post";
		getRequest.context = activity;
		getRequest.obj = RookieProgressVo.class;
		getRequest.setRequestUrl("medal/progress");
		RequestDispatcher.dispatch(getRequest, new RookieProgressCallback(this, activity), activity.getRequestHandler());
	}

	/**
	 * 获取红包总数
	 */
	public void loadBonus() {
		// The WXB switch picks both the endpoint and the response class, so in one refresh a bonus
		// result goes to either WxbSummaryCallback or UnusedBonusCallback, not both.
		if (SiteConfig.isWxbEnabled()) {
			loadWxbBonus();
		} else {
			loadUnusedBonusCount();
		}
	}

	/**
	 * 获取wxbbonus
	 */
	private void loadWxbBonus() {
		RequestVo bonusRequest = new RequestVo();
		bonusRequest.setRequestUrl("bonus/get_unused");
		bonusRequest.requestDataMap = new HashMap<String, String>();
		bonusRequest.type = "post";
		bonusRequest.context = activity;
		bonusRequest.obj = WxbVo.class;
		RequestDispatcher.dispatch(bonusRequest, new WxbSummaryCallback(this, activity), activity.getRequestHandler());
	}


	/**
	 * 获取未使用的红包数量
	 */
	private void loadUnusedBonusCount() {
		RequestVo bonusRequest = new RequestVo();
		bonusRequest.setRequestUrl("bonus/get_unused_count");
		bonusRequest.requestDataMap = new HashMap<String, String>();
		bonusRequest.type = "post";
		bonusRequest.context = activity;
		bonusRequest.obj = UnUsedBonusVo.class;
		RequestDispatcher.dispatch(bonusRequest, new UnusedBonusCallback(this, activity), activity.getRequestHandler());
	}

	/**
	 * 更新红包显示
	 */
	final void updateBonusText() {

		// The amount wins over the count. A bonus of 12.5 shows the formatted amount plus 元; a
		// bonus of 0 with an unused count of 3 shows 3个; a bonus of 0 with a count of 0 shows
		// 0.00元. A negative amount is handled like zero.
		double bonus = UserInfoUtil.getUserinfo().getBonus(); // 用户的现金红包总金额

		double unUsedBonus = CommonUtil.parseCleanDouble(UserInfoUtil.getUserinfo().getUnuseBonus()); // 用户的未使用红包数量
		if (bonus > 0.00) {
			String formatBonus = CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, bonus);
			tv_bonuscount.setText(formatBonus + "元");
		} else if (bonus <= 0.00 && unUsedBonus <= 0.00 ) {
			tv_bonuscount.setText("0.00元");
		} else {
			// This branch prints the raw string from user info, not the parsed double, so the
			// count appears exactly as it is stored there.
			tv_bonuscount.setText(UserInfoUtil.getUserinfo().getUnuseBonus() + "个");
		}


	}

	/**
	 * 查询未使用投资券列表
	 */
	private void loadInvestCouponCount() {
		RequestVo couponRequest = new RequestVo();
		couponRequest.setRequestUrl("discount/GetUnusedCount");
		couponRequest.requestDataMap = new HashMap<String, String>();
		couponRequest.type = "post";
		couponRequest.context = activity;
		couponRequest.obj = UnUsedInvestCouponVo.class;
		RequestDispatcher.dispatch(couponRequest, new UnusedInvestCouponCallback(this, activity), activity.getRequestHandler());
	}

	/**
	 * 获取礼券个数
	 */
	private void loadCouponCount() {
		RequestVo couponRequest = new RequestVo();
		couponRequest.setRequestUrl("gift/unpick_count");
		couponRequest.requestDataMap = new HashMap<String, String>();
		couponRequest.type = "post";
		couponRequest.context = activity;
		couponRequest.obj = UnUsedCouponVo.class;
		RequestDispatcher.dispatch(couponRequest, new UnusedCouponCallback(this, activity), activity.getRequestHandler());
	}


	/**
	 * 显示徽章进度
	 */
	void  showMedalProgress(RookieProgressVo medalProgressVo){
		// unawardedMedals is read without a null check, so the response must carry an array,
		// possibly empty; a non-empty array means some medals are waiting to be claimed.
		boolean hasAwardedList = medalProgressVo.unawardedMedals.length != 0; // 用户是否有待领奖的徽章
		int MedalCountHasGot = medalProgressVo.MedalCountHasGot; // 已获得的徽章数量
		int rookieMedalamount = medalProgressVo.rookieMedalamount; // 本期新手任务总量
		// Pending awards take priority over rookie progress: with 2 of 5 rookie medals and one
		// unclaimed medal, the label reads 待领奖 in grey, not 新手任务2/5.
		if (hasAwardedList) { // 去领奖
			tv_medalprogress.setTextColor(activity.getColorValue(R.color.ui_400_grey));
			tv_medalprogress.setText("待领奖");
			tv_medalprogress.setVisibility(View.VISIBLE);
		} else { // 统计新手任务进度

			// With no pending awards, 2 of 5 shows 新手任务2/5 in red; 5 of 5, or any count at or
			// above the total, hides the label but keeps its space.
			if (MedalCountHasGot < rookieMedalamount) {
				tv_medalprogress.setTextColor(activity.getColorValue(R.color.ui_320_red1));
				tv_medalprogress.setText("新手任务" + MedalCountHasGot + "/" + rookieMedalamount);
				tv_medalprogress.setVisibility(View.VISIBLE);
			} else {
				tv_medalprogress.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 更新用户信息显示
	 */
	final void updateUserInfo() {
		//已实名认证时显示真实姓名和实名认证图标
		if (AuthUtil.isIdcardPassed()) {
			// When ID verification has passed, the real name is shown with the user number in
			// parentheses. Otherwise the number takes the name slot and the separate number label
			// is cleared so the number is not shown twice.
			tv_truename.setText(UserInfoUtil.getUserinfo().getTruename());
			tv_usernum.setText("(" + UserInfoUtil.getUserinfo().getUsernum() + ")");
			img_bindcard.setImageResource(R.drawable.real_name_done);
		} else {
			tv_truename.setText(UserInfoUtil.getUserinfo().getUsernum());
			tv_usernum.setText("");
			img_bindcard.setImageResource(R.drawable.bank_card_bond);
		}
		// 更新捐款记录
		if (UserInfoUtil.getUserinfo().getGySum() > 0) {
			// Only a positive donation sum is shown, formatted and followed by 元; zero or a
			// negative sum leaves the label empty.
			String gySum = CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, UserInfoUtil.getUserinfo().getGySum());
			tv_donatemoney.setText(gySum + "元");
		}else{
			tv_donatemoney.setText("");
		}
		tv_phoneno.setText(UserInfoUtil.getUserinfo().getMobile());
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reloads the data but does not call updateVisibility, so changes to
		// SiteConfig switches or user flags appear only on the next refreshData.
		loadAllData();
		listRefreshHelper.refresh();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// These three ids belong to the chooser built in showPhotoDialog, which assigns
			// photoDialog before its buttons can be clicked.
			case R.id.camera:
				// The dialog is dismissed before the permission probe, so it closes even when the
				// camera cannot be opened; the photo is expected back in onActivityResult.
				photoDialog.dismiss();
				if (checkCameraPermission()) {
					ImageUtils.takePhoto(activity);
				}
				break;
			case R.id.pic:
				ImageUtils.pickFromGallery(activity);
				photoDialog.dismiss();
				break;
			case R.id.cancel:
				photoDialog.dismiss();
				break;
			case R.id.rl_takephoto:
				// Tapping the avatar hides the first-run hint for the rest of this screen's life.
				mimg_head_text.setVisibility(View.GONE);
				showPhotoDialog();
				break;
			case R.id.mycenter_lin_bindcard:
				CommonUtil.trackEvent(activity, "userCenterInformation");
				// This row acts only for users who are not yet authenticated; for anyone else the
				// click is tracked and nothing opens.
				if (!AuthUtil.isAuthenticated()) {
					AuthUtil.gotoVerifyStep(activity, "");
				}
				break;
			case R.id.mycenter_lin_bonus:
				CommonUtil.trackEvent(activity, "userCenterRedpacket");
				Intent bonusIntent;
				if (SiteConfig.isWxbEnabled()) {
					bonusIntent = new Intent(activity, WebViewRedGiftNewActivity.class);
				} else {
					bonusIntent = new Intent(activity, WebViewRedGiftActivity.class);
				}
				activity.startActivity(bonusIntent);
				break;
			case R.id.mycenter_lin_coupons:
				CommonUtil.trackEvent(activity, "userCenterTicket");
				Intent couponIntent = new Intent(activity, WebViewO2OAct.class);
				String couponUrl = Constant.getServerUrl() + "gift/mine";
				couponIntent.putExtra("url", couponUrl);
				activity.startActivity(couponIntent);
				break;
			case R.id.mycenter_lin_investcoupon:
				CommonUtil.trackEvent(activity, "userCenterInvestmentTicket");
				Intent investCouponIntent = new Intent(activity, InvestCouponActivity.class);
				// couponUrl is the variable declared in the coupons case; all cases of a Java
				// switch share one scope, so it is assigned again here instead of being declared a
				// second time.
				couponUrl = Constant.getServerUrl().concat("discount/mine");
				investCouponIntent.putExtra("url", couponUrl);
				activity.startActivity(investCouponIntent);
				break;
			case R.id.mycenter_lin_medal:
				CommonUtil.trackEvent(activity, "userCenterMedal");
				Intent medalIntent = new Intent(activity, MedalWallActivity.class);
				activity.startActivity(medalIntent);
				break;
			case R.id.mycenter_lin_signin:
				CommonUtil.trackEvent(activity, "UserCenterCheckIn");
				Intent checkinIntent = new Intent(activity, CheckinActivity.class);
				activity.startActivity(checkinIntent);
				break;
			case R.id.mycenter_lin_buybonus:
				RedGiftHelper.openRedGiftBuy(activity);  //购买红包
				break;
			case R.id.mycenter_lin_authen:
				CommonUtil.trackEvent(activity, "userCenterInformation");
				// This row tests ID verification, not the isAuthenticated check used by the
				// bind-card row. Unverified users go to the verify step with a source tag, and
				// verified users see the finished page.
				if (!AuthUtil.isIdcardPassed()) {
					AuthUtil.gotoVerifyStep(activity, "maks_mycenter");
				} else {
					activity.startActivity(new Intent(activity, AuthenticationFinishActivity.class));
				}
				break;
			case R.id.mycenter_lin_invitecoupon:
				CommonUtil.trackEvent(activity, "userCenterInvite");
				Intent inviteIntent = new Intent(activity, InviteNewActivity.class);
				activity.startActivity(inviteIntent);
				break;
			case R.id.mycenter_lin_donate:
				CommonUtil.trackEvent(activity, "userCenterDonate");
				Intent donateIntent = new Intent(activity, DonationRecordActivity.class);
				activity.startActivity(donateIntent);
				break;
			case R.id.mycenter_lin_isseller:
				Intent exchangeIntent = new Intent(activity, WebViewO2ONotabAct.class);
				String exchangeUrl = Constant.getServerUrl() + "seller/appliedList";
				exchangeIntent.putExtra("url", exchangeUrl);
				String title = "";
				// The dialog title comes from the title query parameter of the user's coupon URL.
				// An empty URL, a missing parameter or an empty value falls back to 礼券兑换; for
				// example, a URL ending in ?title=Shop gives Shop.
				String url = UserInfoUtil.getUserinfo().getCouponUrl();
				if (!StringUtil.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					title = uri.getQueryParameter("title");
				}
				if (StringUtil.isEmpty(title))
					title = "礼券兑换";
				exchangeIntent.putExtra("title", title);
				activity.startActivity(exchangeIntent);
				break;
		}
	}

	/**
	 * 检查相机权限
	 */
	private boolean checkCameraPermission() {
		// Tests permission by actually opening the camera and passing its parameters back to it;
		// any exception counts as denied and shows a toast.
		Camera c = null;
		boolean openSuccess = true;
		try {
			c = Camera.open();
			c.setParameters(c.getParameters());
		} catch (Exception e) {
			openSuccess = false;
			activity.showToast("请打开示例应用照相机权限");
		} finally {
			// Releasing in finally frees the camera whether or not the probe succeeded, so the
			// capture started by takePhoto can use it; a failed release is only logged.
			if (c != null) {
				try {
					c.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return openSuccess;
	}



	/**
	 * 显示头像选择框
	 */
	private void showPhotoDialog(){
		// A new dialog is built on every avatar tap and kept in photoDialog so onClick can dismiss
		// it. It sits at the bottom of the window, at full width and content height.
		photoDialog = new Dialog(activity, R.style.HalfTranslucent_NoTitle);
		photoDialog.getWindow().setGravity(Gravity.BOTTOM);
		LayoutInflater lf = activity.getLayoutInflater();
		View view = lf.inflate(R.layout.chooseitemdialog, null);
		view.findViewById(R.id.camera).setOnClickListener(this);
		view.findViewById(R.id.pic).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
		photoDialog.setContentView(view);
		photoDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		photoDialog.show();
	}

	/**
	 * 接收拍照或相册选取的图片
	 */
	public void onActivityResult(final int requestCode, Intent data) {
		// Request codes: 200 reads a bitmap from the extras under data, so data must not be null;
		// 201 resolves a gallery pick to a file path; 202 decodes the image at photoUri. Any other
		// code is ignored, and each handled case caps the image at 360 pixels per side before
		// saving.
		if (requestCode == 200) { // 拍摄由camera处理

			Bundle extras = data.getExtras();
			photoBitmap = (Bitmap) extras.get("data");
			photoBitmap = ImageUtils.scaleAndRotate(photoBitmap, 360.0,360.0, 0); //设置图像最大像素（即一个方向上像素上限）
			this.saveAvatar(photoBitmap);

		} else if (requestCode == 201) { // 相册选取
			// A null path ends the gallery case without a message; a file that is too large only
			// shows a toast, and a failed decode saves nothing.
			String path = ImageUtils.getImagePathFromResult(activity, data);
			if (path != null) {
				// 有大小限制
				if (ImageUtils.isFileSmallEnough(path)) {
					Bitmap fullImg = ImageUtils.decodeSampledBitmap(path, activity);

					if (fullImg != null) {
						// Unlike the other two cases, which pass 0, this one passes the rotation
						// PicCacheUtil reports for the file.
						photoBitmap = ImageUtils.scaleAndRotate(fullImg, 360.0, 360.0, PicCacheUtil.getImageRotation(path)); // 设置图像最大像素（即一个方向上像素上限）
						this.saveAvatar(photoBitmap);
					}
				} else {
					Toast.makeText(activity, "图片尺寸过大", Toast.LENGTH_SHORT).show();
				}
			}
		}else if (requestCode==202){
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(photoUri));
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}
			photoBitmap = ImageUtils.scaleAndRotate(bitmap, 360.0,360.0, 0); //设置图像最大像素（即一个方向上像素上限）

			this.saveAvatar(photoBitmap);
		}
	}

	/**
	 * 保存用户头像到本地
	 */
	private void saveAvatar(Bitmap bitmap) {
		try {
			// The bitmap is encoded to PNG in memory, where the quality value 100 has no effect
			// because PNG is lossless. The bytes are then copied in 8192-byte chunks into the
			// cache file named by avatarFileName.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			InputStream is = new ByteArrayInputStream(baos.toByteArray());

			File pic = PicCacheUtil.getPicCacheFile(activity, avatarFileName);
			OutputStream os = new FileOutputStream(pic);
			byte buff[] = new byte[8192];
			int len = 0;
			while ((len = is.read(buff, 0, buff.length)) != -1) {
				os.write(buff, 0, len);
			}
			os.close();
			is.close();
			// The upload starts only after both streams are closed, so the file on disk is
			// complete; any exception while encoding or writing is logged, and the upload is
			// skipped.
			uploadAvatar(pic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传用户头像
	 */
	private void uploadAvatar(File pic) {
		if (pic != null || pic.exists()) {
			activity.getLoadingHelper().setLoading(false) ;
			RequestVo bonusRequest = new RequestVo();
			bonusRequest.setRequestUrl("user/ModifyUserImage");
			bonusRequest.type="postFile";
			bonusRequest.context= activity;
			bonusRequest.nameList=new ArrayList<String>();
			bonusRequest.fileList=new ArrayList<File>();
			// The request carries a single file entry: nameList holds the name file, and fileList
			// holds the saved avatar.
			bonusRequest.nameList.add("file");
			bonusRequest.fileList.add(pic);
			bonusRequest.obj= Object.class;
			RequestDispatcher.dispatch(bonusRequest, new ProfileAvatarCallback(this, activity), activity.getRequestHandler());
		}
	}

	/**
	 * 获取用户账户信息
	 */
	public void loadAccountSummary(BaseActivity activity, ResultCallback cb) {
		// Uses the activity passed in, not the field, for the context and the request handler, and
		// wraps cb in an AvatarUploadCallback together with this view.
		RequestVo avatarRequest = new RequestVo();
		avatarRequest.setRequestUrl("account/summary");
		avatarRequest.type = "post";
		avatarRequest.context = activity;
		avatarRequest.obj = AccountVo.class;
		RequestDispatcher.dispatch(avatarRequest, new AvatarUploadCallback(this, activity, cb), activity.getRequestHandler());
	}

	/**
	 * 获取签到动画handler
	 */
	final Handler getHandler() {
		// Created lazily and then reused, so every caller gets the same ShakeHandler tied to this
		// view.
		if (handler == null) {
			handler = new ShakeHandler(this);
		}
		return handler;
	}

	/**
	 * 获取签到图标动画
	 */
	final ObjectAnimator getCheckinAnimator() {
		if (checkinAnimator == null) {
			// Shakes the check-in icon sideways through translationX -9, 9, -9, 9 and back to 0
			// pixels over 200 ms; ending at 0 returns the icon to rest. The first call must come
			// after binding, because the cached animator keeps whatever miv_checkedin_icon held at
			// that moment.
			checkinAnimator = ObjectAnimator.ofFloat(miv_checkedin_icon, "translationX", -9, 9, -9, 9, 0);
			checkinAnimator.setDuration(200);
		}
		return checkinAnimator;
	}

	/**
	 * 获取签到信息
	 */
	private void loadCheckinInfo() {
		RequestVo checkinRequest = new RequestVo();
		checkinRequest.setRequestUrl("activity/get_checked_info");
		checkinRequest.context = activity;
		checkinRequest.type = "post";
		checkinRequest.obj = CheckinVo.class;
		RequestDispatcher.dispatch(checkinRequest, new CheckinCallback(this, activity), activity.getRequestHandler());
	}

	/**
	 * 所有信息的容器adapter，只有一个item
	 */
	class SingleViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// There is always one row, and getView ignores position and convertView and returns
			// rootView, so the whole page scrolls as a single item in the list.
			return 1;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return rootView;
		}
	}

	@Bind(R.id.mycenter_img_headicon) public CircleImageView img_circleimg;//头像
	@Bind(R.id.img_head_text) ImageView mimg_head_text;//更换头像
	@Bind(R.id.iv_checkedin_icon) ImageView miv_checkedin_icon;
	@Bind(R.id.tv_have_signin_today) TextView mtv_signin_today;
	@Bind(R.id.rl_takephoto) RelativeLayout rl_takephoto;
	@Bind(R.id.mycenter_tv_usernum) TextView tv_usernum;//用户名
	@Bind(R.id.mycenter_tv_truename) TextView tv_truename;//真实姓名
	@Bind(R.id.mycenter_tv_phoneno) TextView tv_phoneno;//手机
	@Bind(R.id.mycenter_img_bindcard) ImageView img_bindcard;//绑定银行卡
	@Bind(R.id.mycenter_lin_bindcard) LinearLayout lin_bindcard;//绑定银行卡
	@Bind(R.id.mycenter_lin_signin) LinearLayout lin_signin;//签到
	/**
	 * Set in setupViews from the preference; it is true only on the first run.
	 */
	boolean isFirstIn = false;
	ObjectAnimator checkinAnimator;
	Handler handler;


}
