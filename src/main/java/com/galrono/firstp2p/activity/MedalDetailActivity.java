/*
 * Shows one medal, read from the launching intent, in a top section, a bottom section, a condition
 * list and a prize list, and animates a separate copy of the large medal icon. initViews looks up
 * the views, initData builds the image loader, adapters and animators and keeps the sections and
 * title buttons hidden or disabled for the animation, and initListeners adds global layout
 * observers to the drag container and the top icon. The collect button either opens a prize dialog
 * or claims every prize in one POST. Back runs an exit animator set before finishing, and finish
 * cancels every animator the activity holds.
 */
package com.galrono.firstp2p.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AnimationHelper;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.ShareHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.AutoHeightListView;
import com.galrono.firstp2p.view.DragLinearLayout;
import com.galrono.firstp2p.view.MedalPrizeDialog;
import com.galrono.firstp2p.vo.MedalPrizeVo;
import com.galrono.firstp2p.vo.MedalProgressVo;
import com.galrono.firstp2p.vo.MedalVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class MedalDetailActivity extends BaseActivity {

	private ImageView backImage,shareImage;

	RelativeLayout titleBar;

	DragLinearLayout dragContainer;

	LinearLayout topSection,bottomSection;

	TextView scrollHintText;

	ImageView scrollHintIcon;

	private View titleBottomLine;

	ImageView topIcon;

	private TextView topLimitHint;

	private TextView topPrizeHint;

	private TextView titleText;

	Button collectButton;

	TextView deadlineHint;

	private TextView sketchText;

	private ImageView bottomIcon;

	private TextView bottomTitleText;

	private TextView bottomLimitHint;

	private TextView bottomPrizeHint;

	private TextView activityTimeHint;

	private TextView limitCountText;

	private TextView descriptionText;

	private TextView progressTitleText;

	private TextView prizeTitleText;

	private AutoHeightListView conditionList;

	private AutoHeightListView prizeList;

	private LinearLayout bottomPrizeBlock;

	private ScrollView contentScroll;

	/**
	 * Read from the "MedalVo" intent extra in initData. Both adapters read its arrays in their
	 * field initializers, so they must be built after it is assigned.
	 */
	private MedalVo medalVo;

	private MedalPrizeDialog prizeDialog;

	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;

	FrameLayout parentView;

	/**
	 * Created in code rather than found in the layout. It carries the entry rotate, translate and
	 * scale animation and the exit animator, and loads the same icon key as topIcon.
	 */
	ImageView medalIconView;

	FrameLayout.LayoutParams iconLayoutParams;

	float iconPivotX;

	float iconPivotY;

	private ValueAnimator shakeAnimator;

	/**
	 * Built once in initData and reused, so each playEntryAnimation call adds four animators and
	 * one listener to the same set.
	 */
	AnimatorSet entryAnimator;

	/**
	 * Runs the section animators together on back; it is ended before playTogether so that a
	 * reused set starts from a finished state.
	 */
	AnimatorSet exitAnimator;

	AnimationHelper animHelper;

	/**
	 * Filled by loadBitmaps with a copy of originalBitmap turned 180 degrees; rotatedVaryingBitmap
	 * does the same for varyingBitmap.
	 */
	Bitmap rotatedOriginalBitmap;

	Bitmap rotatedVaryingBitmap;

	/**
	 * Set to this in initData; requestAwards shows the loading dialog through it, so it must be
	 * set before any collect click.
	 */
	BaseActivity hostActivity;

	Bitmap originalBitmap;

	Bitmap varyingBitmap;

	/**
	 * Comma-separated prize ids sent as the prizeId parameter. It is reset to an empty string on
	 * every collect click.
	 */
	String selectedPrizeIds;

	int[] tempIntsA ;

	int[] tempIntsB ;

	private ShareHelper shareHelper;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_medal_detail);
	}

	@Override
	public void initViews() {
		animHelper = new AnimationHelper();
		backImage = (ImageView) findViewById(R.id.backImg);
		titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
		dragContainer = (DragLinearLayout) findViewById(R.id.drl_parent_container);
		topSection = (LinearLayout) findViewById(R.id.inc_medal_detail_top);
		bottomSection = (LinearLayout) findViewById(R.id.inc_medal_detail_bottom);
		scrollHintText = (TextView) findViewById(R.id.tv_medal_detail_scroll_hint);
		scrollHintIcon = (ImageView) findViewById(R.id.iv_medal_detail_scroll_hint);
		shareImage = (ImageView) findViewById(R.id.titlebar_img_right) ;
		titleBottomLine = findViewById(R.id.titlebar_bottom_line);

		parentView = (FrameLayout) findViewById(R.id.medal_detail_parentview);
		topIcon = (ImageView) findViewById(R.id.iv_medal_detail_top_icon);
		topLimitHint = (TextView) findViewById(R.id.tv_medal_detail_top_limit_hint);
		topPrizeHint = (TextView) findViewById(R.id.tv_medal_detail_top_prize_hint);
		titleText = (TextView) findViewById(R.id.tv_medal_detail_top_medaltitle);
		collectButton = (Button) findViewById(R.id.btn_medal_detail_top);
		deadlineHint = (TextView) findViewById(R.id.tv_medal_detail_top_deadline_hint);
		sketchText = (TextView) findViewById(R.id.tv_medal_detail_sketch);
		bottomIcon = (ImageView) findViewById(R.id.iv_medal_detail_bottom_icon);
		bottomTitleText = (TextView) findViewById(R.id.tv_medal_detail_bottom_medaltitle);
		bottomLimitHint = (TextView) findViewById(R.id.tv_medal_detail_bottom_limit_hint);
		bottomPrizeHint = (TextView) findViewById(R.id.tv_medal_detail_bottom_prize_hint);
		activityTimeHint = (TextView) findViewById(R.id.tv_medal_detail_activity_time_hint);
		limitCountText = (TextView) findViewById(R.id.tv_medal_detail_limit_count);
		descriptionText = (TextView) findViewById(R.id.tv_medal_detail_description);
		progressTitleText = (TextView) findViewById(R.id.tv_medal_detail_progresstitle);
		prizeTitleText = (TextView) findViewById(R.id.tv_medal_detail_prizetitle);
		conditionList = (AutoHeightListView) findViewById(R.id.lv_medal_detail_condition_list);
		prizeList = (AutoHeightListView) findViewById(R.id.lv_medal_detail_prize_list);
		bottomPrizeBlock = (LinearLayout) findViewById(R.id.ll_medal_detail_bottom_prize_block);
		contentScroll = (ScrollView) findViewById(R.id.sv_medal_detail_bottom_content);
	}

	@Override
	public void initData() {
		// Caches in memory and on disk, shows medaldefault while loading, and decodes as RGB_565,
		// which uses 2 bytes per pixel instead of 4.
		imageLoader = CommonUtil.getImageLoader(getContext()
				.getApplicationContext());
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.medaldefault)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		entryAnimator = new AnimatorSet();
		backImage.setImageDrawable(this.getResources().getDrawable(R.drawable.left_back_white));
		backImage.setVisibility(ImageView.VISIBLE);
		backImage.setOnClickListener(new MedalDetailClickListener(this));
		this.hostActivity = this;
		// Must run before startHintShake, which receives the bitmaps decoded here.
		loadBitmaps();
		titleBar.setBackgroundResource(R.drawable.medalbg);
		dragContainer.setCallback(dragListener);
		dragContainer.setScrollView(contentScroll);
		titleBottomLine.setVisibility(ImageView.GONE);
		medalVo = getIntent().getParcelableExtra("MedalVo");
		// The share button appears only when title, url and content are all non-empty; otherwise
		// it keeps its layout state and gets no listener.
		if(!StringUtil.isEmpty(medalVo.shareinfo.get("title"))&&
				!StringUtil.isEmpty(medalVo.shareinfo.get("url"))&&
				!StringUtil.isEmpty(medalVo.shareinfo.get("content"))){
			shareImage.setImageResource(R.drawable.medal_detail_share);
			shareImage.setOnClickListener(this);
			shareImage.setVisibility(View.VISIBLE);
		}
		medalIconView = new ImageView(getContext());
		// History medals start with the unlit large icon. refreshMedalStatus then loads
		// medalIconView again with the key its status picks, this time without displayOptions.
		imageLoader.displayImage(
				medalVo.history ? medalVo.icon
						.get("iconLargeUnlighted")
						: medalVo.icon.get("iconLarge"),
				medalIconView, displayOptions);
		refreshMedalStatus();

		// Both lists are disabled so that their rows react to no taps; they only display rows.
		MedalDetailActivity.ProgressAdapter progressAdapter = new MedalDetailActivity.ProgressAdapter();
		conditionList.setAdapter(progressAdapter);
		conditionList.setEnabled(false);
		MedalDetailActivity.PrizeAdapter prizeAdapter = new MedalDetailActivity.PrizeAdapter();
		prizeList.setAdapter(prizeAdapter);
		prizeList.setEnabled(false);
		// The sections and title bar start invisible and the title buttons start disabled.
		topSection.setVisibility(LinearLayout.INVISIBLE);
		bottomSection.setVisibility(LinearLayout.INVISIBLE);
		titleBar.setVisibility(LinearLayout.INVISIBLE);
		setControlsEnabled(false);
		startHintShake(originalBitmap,varyingBitmap);
		// Tagged "medal"; it is released in finish.
		shareHelper = new ShareHelper(getActivity(), "medal") {};
		exitAnimator = new AnimatorSet();
	}


	/**
	 * 设置动画播放过程中，按钮的可用性
	 */
	public void setControlsEnabled(boolean enabled){
		backImage.setEnabled(enabled);
		shareImage.setEnabled(enabled);
	}

	/**
	 * Looks up the platform's status_bar_height dimension. getIdentifier returns 0 when it is
	 * absent, so the method then returns 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * The argument is used as a key into medalVo.icon. The top and floating icons follow it, while
	 * the bottom icon always uses "iconLarge", so status 1 shows an unlit top icon over a lit
	 * bottom icon.
	 */
	public void setMedalIcon(String largeIconUrl){
		imageLoader.displayImage(medalVo.icon.get(largeIconUrl), topIcon);
		imageLoader.displayImage(medalVo.icon.get("iconLarge"), bottomIcon);
		imageLoader.displayImage(medalVo.icon.get(largeIconUrl), medalIconView);
	}

	/**
	 * isInvisible takes a View visibility constant such as Button.VISIBLE, and labelId and colorId
	 * are resource ids resolved here.
	 */
	public void configureButton(int backgroundId,int labelId,boolean isClickable,int isInvisible,int colorId){
		collectButton.setBackgroundResource(backgroundId);
		collectButton.setText(getResources().getString(labelId));
		collectButton.setClickable(isClickable);
		collectButton.setVisibility(isInvisible);
		collectButton.setTextColor(getResources().getColor(colorId));
	}

	/**
	 * Picks the icon key and the button style from myStatus, then sets the hint visibility and
	 * copies the text fields. It runs once from initData.
	 */
	public void  refreshMedalStatus(){
		switch (medalVo.myStatus) {
		case 5:
			/*
			 * 已领取奖品
			 */
			setMedalIcon("iconLarge");
			collectButton.setClickable(false);
			configureButton(R.drawable.medal_wall_rectangle_grey_side, R.string.medal_detail_btn_has_got_prize, false, Button.VISIBLE, R.color.ui_hny_grey1);
			break;
		case 4:
			/*
			 * 奖品过期
			 */
			setMedalIcon("iconLarge");
			configureButton(R.drawable.medal_wall_rectangle_grey_side, R.string.medal_detail_btn_prize_outoftime, false, Button.VISIBLE, R.color.ui_hny_grey1);
			break;
		case 3:
			/*
			 * 勋章已点亮
			 */
			setMedalIcon("iconLarge");
			// A lighted medal with no prizes gets a disabled grey "already lighted" label. With
			// prizes, the button turns yellow and clickable and the deadline hint is shown.
			if(medalVo.prizes==null||medalVo.prizes.length==0){
				configureButton(R.drawable.medal_wall_rectangle_grey_side, R.string.medal_already_lighted, false, Button.VISIBLE, R.color.ui_hny_grey1);
			}else{
				configureButton(R.drawable.medalwall_rectangle_yellow_bg, R.string.medal_detail_btn_readytocollect, true, Button.VISIBLE, R.color.ui_hny_black1);
				deadlineHint.setText(medalVo.deadlineHint);
				deadlineHint.setVisibility(TextView.VISIBLE);
			}
			break;
		case 2:
			/*
			 * 已过期
			 */
			setMedalIcon("iconLargeUnlighted");
			configureButton(R.drawable.medal_wall_rectangle_grey_side, R.string.medal_detail_btn_outoftime, false, Button.VISIBLE, R.color.ui_hny_grey1);
			break;
		case 1:
			/*
			 * 未完成
			 */
			setMedalIcon("iconLargeUnlighted");
			configureButton(R.drawable.medalwall_rectangle_white_bg, R.string.medal_detail_btn_uncompleted, false, Button.VISIBLE, R.color.ui_hny_white1);
			break;
		// Any status outside 1 to 5 uses the unlit icon and hides the button while keeping its
		// space.
		default:
			setMedalIcon("iconLargeUnlighted");
			collectButton.setClickable(false);
			collectButton.setVisibility(Button.INVISIBLE);
			break;
		}

		// The limit hints are shown here for limited medals and again below whenever an end date
		// exists, so nothing in this method hides them.
		if(medalVo.limited){
			topLimitHint.setVisibility(TextView.VISIBLE);
			bottomLimitHint.setVisibility(TextView.VISIBLE);
		}
		if(medalVo.prizes!=null&&medalVo.prizes.length!=0){
			topPrizeHint.setVisibility(TextView.VISIBLE);
			bottomPrizeHint.setVisibility(TextView.VISIBLE);
		}
		if(medalVo.prizes.length==0){
			bottomPrizeBlock.setVisibility(View.GONE);
		}

		// An endTime that starts with "1970" is treated as having no end date and shows the fixed
		// no-deadline text. Any other endTime shows "start ~ end".
		if(!medalVo.endTime.startsWith("1970")){
			activityTimeHint.setText(medalVo.startTime+" ~ "+medalVo.endTime);
			topLimitHint.setVisibility(TextView.VISIBLE);
			bottomLimitHint.setVisibility(TextView.VISIBLE);
		}else{
			activityTimeHint.setText("无期限");
		}
		titleText.setText(medalVo.medalTitle);
		bottomTitleText.setText(medalVo.medalTitle);
		sketchText.setText(medalVo.medalSketch);
		descriptionText.setText(medalVo.description);
		progressTitleText.setText(medalVo.progressTitle);
		prizeTitleText.setText(medalVo.prizeTitle);
		// The count is shown only for limited medals; otherwise the fixed unlimited text is shown.
		if(medalVo.limited){
			limitCountText.setText(medalVo.limitCount+"");
		}else{
			limitCountText.setText("无限制");
		}
	}

	@Override
	public void initListeners() {
		// collectButton is handled by id in onClickEvent.
		dragContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MedalLayoutListener(this));
		collectButton.setOnClickListener(this);
		setRefreshListener(new MedalGotListener(this));
		topIcon.getViewTreeObserver().addOnGlobalLayoutListener(new MedalEnterAnimationListener(this));
	}


	/**
	 * Mode 0 adds the enter listener and mode 1 the exit listener, both on entryAnimator; any
	 * other value adds none.
	 */
	public void addAnimatorListener(int animType){
		switch (animType) {
		case 0:
			entryAnimator.addListener(new MedalDetailEnterAnimListener(this));
			break;
		case 1:
			entryAnimator.addListener(new MedalDetailExitAnimListener(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Over duration ms, the icon turns once about its Y axis while three ValueAnimators run 0 to
	 * startX, 0 to startY and scaleStart to scaleEnd; their update listeners apply the values.
	 * With startX 200, the value halfway is 100, because the default interpolator is symmetric.
	 */
	public void playEntryAnimation(float startX,float startY,float scaleStart,float scaleEnd,int duration,int mode){
		medalIconView.setVisibility(ImageView.VISIBLE);
		ObjectAnimator iconRotate = ObjectAnimator.ofFloat(medalIconView,"rotationY",0.0f,360);
		iconRotate.setDuration(duration);
		ValueAnimator iconTranslateX = ValueAnimator.ofFloat(0,startX);
		iconTranslateX.setTarget(medalIconView);
		iconTranslateX.setDuration(duration);
		iconTranslateX.addUpdateListener(new MedalDetailTranslationXUpdater(this));
		ValueAnimator iconTranslateY = ValueAnimator.ofFloat(0,startY);
		iconTranslateY.setTarget(medalIconView);
		iconTranslateY.setDuration(duration);
		iconTranslateY.addUpdateListener(new MedalDetailTranslationYUpdater(this));
		ValueAnimator iconScale = ValueAnimator.ofFloat(scaleStart,scaleEnd);
		iconScale.setTarget(medalIconView);
		iconScale.setDuration(duration);
		iconScale.addUpdateListener(new MedalDetailScaleUpdater(this));
		entryAnimator.playTogether(iconRotate,iconTranslateX,iconTranslateY,iconScale);
		addAnimatorListener(mode);
		entryAnimator.start();
	}

	/**
	 * Both rotated copies use originalBitmap's width and height, so varyingBitmap must be at least
	 * that large or createBitmap throws IllegalArgumentException. The filter flag smooths the
	 * transformed copies.
	 */
	public void loadBitmaps(){
		Resources resources = getContext().getResources();
		originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.medal_up_drag_original);
		varyingBitmap = BitmapFactory.decodeResource(resources, R.drawable.medal_up_drag_varing);
		Matrix matrix = new Matrix();
		matrix.postRotate(180);  
		int bWidth = originalBitmap.getWidth();
		int bhHeight = originalBitmap.getHeight();
		rotatedOriginalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, bWidth, bhHeight, matrix, true);
		rotatedVaryingBitmap = Bitmap.createBitmap(varyingBitmap, 0, 0, bWidth, bhHeight, matrix, true);
	}

	/**
	 * Swings from -5 to 5 over 1000 ms and reverses forever, so one full back-and-forth takes 2000
	 * ms. Only finish cancels it.
	 */
	public void startHintShake(Bitmap originalHint,Bitmap varyingHint){
		shakeAnimator = ValueAnimator.ofFloat(-5.0f,5.0f);
		shakeAnimator.setTarget(scrollHintIcon);
		shakeAnimator.addUpdateListener(new MedalAnimatorUpdateListener(this));
		shakeAnimator.setDuration(1000);
		shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
		shakeAnimator.start();
	}

	@Override
	public void onClickEvent(View view){
		switch (view.getId()) {
		case R.id.btn_medal_detail_top:
			handleCollectClick();
			break;
		case R.id.titlebar_img_right:
			// The share image is always the lit large icon, whatever the medal's status.
			shareHelper.showShare(getActivity(), medalVo.shareinfo.get("title"), medalVo.shareinfo.get("url"), medalVo.shareinfo.get("content"), medalVo.icon.get("iconLarge"));
			break;
		default:
			break;
		}
	}

	/**
	 * When prizeSelectCount is below the number of prizes, the user picks in the dialog. Otherwise
	 * all prizes are claimed at once: ids 7, 9 and 12 give "7,9,12". The dialog is built on every
	 * click, even when it is not shown.
	 */
	public void handleCollectClick(){
		prizeDialog = new MedalPrizeDialog(getContext(),medalVo,this);
		selectedPrizeIds = "";
		if(medalVo.prizeSelectCount<medalVo.prizes.length){
			prizeDialog.showWithCallback(getActivity(), prizeCallback);				
		}else{
			for(int i = 0;i<medalVo.prizes.length;i++){
				if(i ==medalVo.prizes.length-1 ){
					selectedPrizeIds += medalVo.prizes[i].prizeId;
				}else{
					selectedPrizeIds += medalVo.prizes[i].prizeId+",";
				}
			}
			requestAwards();
		}
	}

	/**
	 * Field initializers run at construction and pass this; initData hands it to dragContainer.
	 */
	ResultCallback dragListener = new MedalDetailEventListener(this);

	private ResultCallback prizeCallback = new MedalDetailDataListener(this);

	/**
	 * Posts medalId and the joined prize ids to "medal/getAwards" under the activity's request
	 * tag. The loading dialog is shown before the dispatch.
	 */
	public void requestAwards(){
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("medal/getAwards");
		requestVo.type = "post";
		requestVo.context = getActivity();
		requestVo.obj = Object.class;
		requestVo.requestDataMap = new HashMap<>();
		requestVo.requestDataMap.put("medalId", medalVo.medalId+"");
		requestVo.requestDataMap.put("prizeId", selectedPrizeIds);
		hostActivity.getLoadingDialog().show();
		RequestDispatcher.dispatch(requestVo, new MedalDetailPrizeCallback(this,getActivity()), getActivity().getRequestTag());
	}

	/**
	 * Reads keys 0 to size-1, so the map needs a Boolean for each of those indexes and must not be
	 * larger than prizes. Checked ids are joined and the trailing comma is cut:
	 * {0:true,1:false,2:true} with ids 7, 9, 12 gives "7,12". If nothing is checked, it returns
	 * null.
	 */
	public String buildPrizeIds(HashMap<Integer,Boolean> prizeSelections){
		String prizeIds = "";
		MedalPrizeVo[] prizeVoes = medalVo.prizes;
		for (int i = 0; i < prizeSelections.size(); i++) {
			if(prizeSelections.get(i)){
				prizeIds += prizeVoes[i].prizeId+",";
			}
		}
		if(!StringUtil.isEmpty(prizeIds)){
			prizeIds = prizeIds.substring(0, prizeIds.length()-1);
		}else{
			return null;
		}
		return prizeIds;
	}
	
	/**
	 * Lists the prize titles in white. The array is captured when the adapter is constructed.
	 */
	class PrizeAdapter extends BaseAdapter{
		
		MedalPrizeVo[] prizes = medalVo.prizes;
		MedalDetailActivity.ViewHolder holder;
		
		@Override
		public int getCount() {
			return prizes.length;
		}

		@Override
		public Object getItem(int position) {
			return prizes[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.medal_detail_xlist_item, null);
				holder = new MedalDetailActivity.ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_medal_detail_xlistitem_title);
				convertView.setTag(holder);
			}
			// holder is an adapter field, so it is overwritten by each getView call; rows reuse
			// the holder stored in their tag.
			holder = (MedalDetailActivity.ViewHolder) convertView.getTag();
			holder.titleView.setText(prizes[position].prizeTitle);
			holder.titleView.setTextColor(getResources().getColor(R.color.ui_hny_white1));
			return convertView;
		}
		
	}

	class ProgressAdapter extends BaseAdapter{

		MedalProgressVo[] progressItems = medalVo.progress;

		@Override
		public int getCount() {
			return progressItems.length;
		}

		@Override
		public Object getItem(int position) {
			return progressItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// When a status is present, it follows the name after two spaces and is passed to
			// highlightWords with the white color; otherwise only the name is shown.
			MedalProgressVo progressVo = progressItems[position];
			if(convertView==null){
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.medal_detail_xlist_item, null);
				MedalDetailActivity.ViewHolder holder = new MedalDetailActivity.ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_medal_detail_xlistitem_title);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_medal_detail_satisfy_condition);				
				convertView.setTag(holder);
			}
			MedalDetailActivity.ViewHolder holder = (MedalDetailActivity.ViewHolder) convertView.getTag();
			if(!StringUtil.isEmpty(progressVo.status)){
				SpannableString sp = CommonUtil.highlightWords(progressVo.name+"  "+progressVo.status, getColorValue(R.color.ui_hny_white1), new String[]{progressVo.status});
				holder.titleView.setText(sp);
			}else{
				holder.titleView.setText(progressVo.name);
			}
			// INVISIBLE rather than GONE keeps the row layout the same whether or not the
			// condition is met.
			holder.iconView.setVisibility(progressVo.isCompleted?ImageView.VISIBLE:ImageView.INVISIBLE);
			return convertView;
		}

	}

	/**
	 * iconView is filled only for progress rows; prize rows leave it null.
	 */
	class ViewHolder{
		TextView titleView;
		ImageView iconView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, is consumed to start the exit animation;
		// held-key repeats go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			playExitAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops both sets and the helper's current animator before rebuilding. The three sections
	 * animate together while the floating icon gets its own animator, with
	 * MedalAnimatorEndListener attached.
	 */
	public void playExitAnimation(){
		backImage.setClickable(false);
		exitAnimator.end();
		entryAnimator.end();
		animHelper.currentAnimator.cancel();
		exitAnimator.playTogether(
				animHelper.buildAnimator(bottomSection, 1.0f, 0.0f, 500), 
				animHelper.buildAnimator(titleBar, 1.0f, 0.0f, 500),
				animHelper.buildAnimator(topSection, 1.0f, 0.0f, 500));
		exitAnimator.start();
		animHelper.prepareAnimator(medalIconView, 0.0f, 1.0f, 400);
		animHelper.currentAnimator.addListener(new MedalAnimatorEndListener(this));
		animHelper.currentAnimator.start();
	}


	/**
	 * After super.finish, every animator is stopped so that none keeps updating views, and the
	 * transition is replaced by no enter animation and the medal_fade_out exit.
	 */
	@Override
	public void finish() {
		super.finish();
		
		scrollHintIcon.clearAnimation();
		shakeAnimator.cancel();
		animHelper.currentAnimator.cancel();
		medalIconView.clearAnimation();
		exitAnimator.cancel();
		entryAnimator.cancel();
		overridePendingTransition(0, R.anim.medal_fade_out);
		shareHelper.release();
	}

	/**
	 * Logs a line when the garbage collector finalizes the instance.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		AppLog.log("MedalDetailActivity finalize");
	}

}
