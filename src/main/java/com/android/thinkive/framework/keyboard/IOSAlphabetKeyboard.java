/*
 * Builds a four-row QWERTY letter keyboard in code, with a 30dp hint bar on top, and turns key
 * touches into integer key codes for a KeyboardEventListener. The constructor creates every key
 * view and nests the views in row layouts under one vertical root. It then tags each key with its
 * code and walks the view tree to style the keys and attach touch listeners. Later styling and
 * shifting read those tags rather than the field references. Letter keys carry their character
 * code, space carries 32 and function keys carry negative codes. Touch releases reach onClick,
 * which toggles case itself for shift and forwards any other code to the listener.
 */
package com.android.thinkive.framework.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ResourceUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.android.thinkive.framework.view.RoundedCornerImageView;
import com.android.thinkive.framework.view.RoundedCornerTextView;

public class IOSAlphabetKeyboard extends IOSBaseKeyboard implements View.OnClickListener {
	/**
	 * The root stacks the hint bar and the four key rows; each row is a horizontal LinearLayout
	 * whose children are found again by the tree walks in setListenersAndOthers and shift.
	 */
	private LinearLayout mRootLayout, mLine1Layout, mLine2Layout, mLine3Layout, mLine4Layout;
	private RelativeLayout mHintLayout;

	private RoundedCornerTextView mQ, mW, mE, mR, mT, mY, mU, mI, mO, mP, mA, mS, mD, mF, mG, mH, mJ, mK, mL, mZ, mX, 
		mC, mV, mB, mN, mM, mSpace, m123, mConfirm;
	private RoundedCornerImageView mDelete, mShift, mDigital;
	
	private WindowManager mWindowManager;
	private KeyInputPreviewView mPreviewView;
	private KeyboardEventListener mActionListener;
	/**
	 * mIsLowerCase starts true to match the lowercase tags set in initTagValue and is flipped only
	 * in onClick, after shift has run. mIsKeyPreviewAddedToWindow records whether mPreviewView is
	 * currently attached to the window manager.
	 */
	private boolean mIsLowerCase = true, mIsKeyPreviewAddedToWindow;
	
	Context mContext;
	
	/** 按键左右两边的边距，px为单位 */
	private int mKeyLeftRightMargin;
	/** 每行间距，px为单位 */
	private int mLineSpacing;
	/**
	 * Width in px of one ordinary letter key, assuming ten keys per row with mKeyLeftRightMargin
	 * on both sides of each. The wider keys in rows 2 to 4 are sized in this unit so they stay
	 * aligned with the ten-key top row.
	 */
	private int mKeyWidth;
	
	/**
	 * Sizes in dp, converted to px once in the constructor.
	 */
	private final static int LENGTH_KEY_MARGIN = 2, LENGTH_LINE_SPACING = 8;
	
	public IOSAlphabetKeyboard(Context context) {	
		mContext = context;
		
		mKeyLeftRightMargin = dp2Px(LENGTH_KEY_MARGIN);
		mLineSpacing = dp2Px(LENGTH_LINE_SPACING);
		int screenWidth = ScreenUtil.getScreenWidth(mContext);
		// Ten keys, each with two side margins, must fit the screen width. Example: a 1080 px
		// screen where 2dp converts to 6 px gives (1080 - 10*2*6) / 10 = 96 px per key, so one key
		// slot including its margins is 108 px.
		mKeyWidth = (int) ((screenWidth - 10 * 2 * ScreenUtil.dpToPx(mContext, LENGTH_KEY_MARGIN)) / 10);
		
		// Both branches ask the context for its window manager, which is used only to add and
		// remove the key preview window.
		if (mContext instanceof Activity) {
			mWindowManager = (WindowManager) ((Activity)mContext).getSystemService(Context.WINDOW_SERVICE);
		} else {
			mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		}
	
		// Order matters. The create methods fill the row fields that layout() adds to the root.
		// initTagValue must run before setListenersAndOthers, because initKey and initImageKey
		// read each key's tag and throw on a missing one. The styling walk also needs the finished
		// tree under mRootLayout.
		createLine0Layout();
		createLine1Layout();
		createLine2Layout();
		createLine3Layout();
		createLine4Layout();
		
		layout();
		
		initTagValue();
		setListenersAndOthers(mRootLayout);	

		// One preview view is built here and reused by showKeyPreview; it joins a window only
		// while shown.
		mPreviewView = new KeyInputPreviewView(mContext);	
		mPreviewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mPreviewView.setBackgroundResource(ResourceUtil.getResourceID(mContext, "drawable", getResKeyPreviewBg()));
	}
	
	@Override
	public void setTheme(short theme) {
		super.setTheme(theme);
		// Re-runs the styling walk so keys pick up the colours and icon names now held by the base
		// class. It also relabels each text key from its current tag and installs fresh touch
		// listeners.
		setListenersAndOthers(mRootLayout);	
	}

	private void layout() {
		mRootLayout = new LinearLayout(mContext);
		mRootLayout.setOrientation(LinearLayout.VERTICAL);
		mRootLayout.setBackgroundColor(sIOSColorKeyboardBg);
		mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)ScreenUtil.dpToPx(mContext, KeyboardManager.KEYBOARD_HEIGHT)));
		// Bottom padding is 8 raw px, not converted from dp.
		mRootLayout.setPadding(0, 0, 0, 8);
		
		// Each row gets height 0 with weight 1, so the four rows split equally whatever height
		// remains after the fixed hint bar and the padding.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lineParams.weight = 1;
		
		// Added without explicit params, so the hint bar keeps the 30dp height given to it in
		// createLine0Layout.
		mRootLayout.addView(mHintLayout);
		mRootLayout.addView(mLine1Layout, lineParams);
		mRootLayout.addView(mLine2Layout, lineParams);
		mRootLayout.addView(mLine3Layout, lineParams);
		mRootLayout.addView(mLine4Layout, lineParams);
	}
	
	/** 顶部提示栏布局 */
	private void createLine0Layout() {
		// Fixed-height bar whose logo and caption are centred by CENTER_IN_PARENT. Its ImageView
		// and TextView are not rounded keys, so the styling and shift walks pass over them.
		mHintLayout = new RelativeLayout(mContext);
		mHintLayout.setBackgroundColor(sIOSColorCMBBg);
		RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, dp2Px(30));
		mHintLayout.setLayoutParams(hintParams);
		
		LinearLayout contentLayout = new LinearLayout(mContext);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(			
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ImageView image = new ImageView(mContext);
		image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", "ic_keyboard_ios_cmb_logo"));
		image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(image, imageParams);
		
		TextView textView = new TextView(mContext);
		textView.setText("示例安全键盘");
		textView.setTextColor(sIOSColorCMBFont);
		textView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		textParams.leftMargin = (int)ScreenUtil.dpToPx(mContext, 8);
		contentLayout.addView(textView, textParams);
		
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mHintLayout.addView(contentLayout, contentParams);
	}
	
	/** 第一行按键布局 */
	private void createLine1Layout() {
		mLine1Layout = new LinearLayout(mContext);
		mLine1Layout.setOrientation(LinearLayout.HORIZONTAL);
		mLine1Layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The top padding puts mLineSpacing above the row. The ten keys share the width equally by
		// weight, each with the same side margins.
		mLine1Layout.setPadding(0, mLineSpacing, 0, 0);
		
		mQ = new RoundedCornerTextView(mContext);
		mW = new RoundedCornerTextView(mContext);
		mE = new RoundedCornerTextView(mContext);
		mR = new RoundedCornerTextView(mContext);
		mT = new RoundedCornerTextView(mContext);
		mY = new RoundedCornerTextView(mContext);
		mU = new RoundedCornerTextView(mContext);
		mI = new RoundedCornerTextView(mContext);
		mO = new RoundedCornerTextView(mContext);
		mP = new RoundedCornerTextView(mContext);
		
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);	
		keyParams.weight = 1;
		keyParams.leftMargin = mKeyLeftRightMargin;
		keyParams.rightMargin = mKeyLeftRightMargin;
		
		mLine1Layout.addView(mQ, keyParams);
		mLine1Layout.addView(mW, keyParams);
		mLine1Layout.addView(mE, keyParams);
		mLine1Layout.addView(mR, keyParams);
		mLine1Layout.addView(mT, keyParams);
		mLine1Layout.addView(mY, keyParams);
		mLine1Layout.addView(mU, keyParams);
		mLine1Layout.addView(mI, keyParams);
		mLine1Layout.addView(mO, keyParams);
		mLine1Layout.addView(mP, keyParams);
	}

	/** 第二行按键布局 */
	private void createLine2Layout() {
		mLine2Layout = new LinearLayout(mContext);
		mLine2Layout.setOrientation(LinearLayout.HORIZONTAL);
		mLine2Layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Row 2 has nine keys instead of ten, so the spare slot (mKeyWidth plus two margins) is
		// split as padding on both sides. With 96 px keys and 6 px margins that is 48 + 6 = 54 px
		// per side, offsetting the row by half a key.
		mLine2Layout.setPadding(mKeyWidth / 2 + mKeyLeftRightMargin, mLineSpacing, mKeyWidth / 2 + mKeyLeftRightMargin, 0);	

		mA = new RoundedCornerTextView(mContext);
		mS = new RoundedCornerTextView(mContext);
		mD = new RoundedCornerTextView(mContext);
		mF = new RoundedCornerTextView(mContext);
		mG = new RoundedCornerTextView(mContext);
		mH = new RoundedCornerTextView(mContext);
		mJ = new RoundedCornerTextView(mContext);
		mK = new RoundedCornerTextView(mContext);
		mL = new RoundedCornerTextView(mContext);

		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);	
		keyParams.weight = 1;
		keyParams.leftMargin = mKeyLeftRightMargin;
		keyParams.rightMargin = mKeyLeftRightMargin;
		
		mLine2Layout.addView(mA, keyParams);
		mLine2Layout.addView(mS, keyParams);
		mLine2Layout.addView(mD, keyParams);
		mLine2Layout.addView(mF, keyParams);
		mLine2Layout.addView(mG, keyParams);
		mLine2Layout.addView(mH, keyParams);
		mLine2Layout.addView(mJ, keyParams);
		mLine2Layout.addView(mK, keyParams);
		mLine2Layout.addView(mL, keyParams);

	}

	/** 第三行按键布局 */
	private void createLine3Layout() {
		mLine3Layout = new LinearLayout(mContext);
		mLine3Layout.setOrientation(LinearLayout.HORIZONTAL);
		mLine3Layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mLine3Layout.setPadding(0, mLineSpacing, 0, 0);
		
		mShift = new RoundedCornerImageView(mContext);
		mDelete = new RoundedCornerImageView(mContext);
		mZ = new RoundedCornerTextView(mContext);
		mX = new RoundedCornerTextView(mContext);
		mC = new RoundedCornerTextView(mContext);
		mV = new RoundedCornerTextView(mContext);
		mB = new RoundedCornerTextView(mContext);
		mN = new RoundedCornerTextView(mContext);
		mM = new RoundedCornerTextView(mContext);

		// Shift and delete each take one and a half key slots. The width is 5/4 key plus half a
		// margin, and the margins are m and 1/4 key plus 1.5 m, which sum to 1.5 * (key + 2m).
		// With 96 and 6 that is 123 px wide plus 6 and 33 px margins, 162 px in all, leaving
		// exactly seven slots for the weighted letters so they line up under row 1.
		LinearLayout.LayoutParams deleteParams1 = new LinearLayout.LayoutParams(
				mKeyWidth * 5 / 4 + mKeyLeftRightMargin / 2,
				LinearLayout.LayoutParams.MATCH_PARENT);	
		deleteParams1.leftMargin = mKeyLeftRightMargin;
		deleteParams1.rightMargin = mKeyWidth / 4 + mKeyLeftRightMargin * 3 / 2;
		LinearLayout.LayoutParams deleteParams2 = new LinearLayout.LayoutParams(
				mKeyWidth * 5 / 4 + mKeyLeftRightMargin / 2,
				LinearLayout.LayoutParams.MATCH_PARENT);	
		// Mirror of deleteParams1 with the margins swapped, so the wider gap sits between the
		// letters and the delete key.
		deleteParams2.leftMargin = mKeyWidth / 4 + mKeyLeftRightMargin * 3 / 2;
		deleteParams2.rightMargin = mKeyLeftRightMargin;
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);	
		keyParams.weight = 1;
		keyParams.leftMargin = mKeyLeftRightMargin;
		keyParams.rightMargin = mKeyLeftRightMargin;
		
		mLine3Layout.addView(mShift, deleteParams1);
		mLine3Layout.addView(mZ, keyParams);
		mLine3Layout.addView(mX, keyParams);
		mLine3Layout.addView(mC, keyParams);
		mLine3Layout.addView(mV, keyParams);
		mLine3Layout.addView(mB, keyParams);
		mLine3Layout.addView(mN, keyParams);
		mLine3Layout.addView(mM, keyParams);
		mLine3Layout.addView(mDelete, deleteParams2);
	}

	/** 第四行按键布局 */
	private void createLine4Layout() {
		mLine4Layout = new LinearLayout(mContext);
		mLine4Layout.setOrientation(LinearLayout.HORIZONTAL);
		mLine4Layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mLine4Layout.setPadding(0, mLineSpacing, 0, 0);
		
		m123 = new RoundedCornerTextView(mContext);
		mDigital = new RoundedCornerImageView(mContext);
		mConfirm = new RoundedCornerTextView(mContext);
		mSpace = new RoundedCornerTextView(mContext);

		// The 123 key and mDigital each take 1.25 slots (5/4 key plus half a margin wide, plus two
		// margins), and confirm takes 2.5 slots (5/2 key plus three margins wide, plus two
		// margins). Space is weighted and gets the remaining five slots. With 96 px keys and 6 px
		// margins: 135 + 135 + 270 px are fixed, leaving 540 px for space's slot.
		LinearLayout.LayoutParams keyParams1 = new LinearLayout.LayoutParams(
				mKeyWidth * 5 / 4 + mKeyLeftRightMargin / 2,
				LinearLayout.LayoutParams.MATCH_PARENT);	
		keyParams1.leftMargin = mKeyLeftRightMargin;
		keyParams1.rightMargin = mKeyLeftRightMargin;
		mLine4Layout.addView(m123, keyParams1);
		mLine4Layout.addView(mDigital, keyParams1);
		
		LinearLayout.LayoutParams keyParams2 = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);		
		keyParams2.weight = 1;
		keyParams2.leftMargin = mKeyLeftRightMargin;
		keyParams2.rightMargin = mKeyLeftRightMargin;		
		mLine4Layout.addView(mSpace, keyParams2);
		
		LinearLayout.LayoutParams keyParams3 = new LinearLayout.LayoutParams(
				mKeyWidth * 5 / 2 + mKeyLeftRightMargin * 3,
				LinearLayout.LayoutParams.MATCH_PARENT);	
		keyParams3.leftMargin = mKeyLeftRightMargin;
		keyParams3.rightMargin = mKeyLeftRightMargin;		
		mLine4Layout.addView(mConfirm, keyParams3);
	}
	
	/**
	 * Tags are the key codes. Letters start as lowercase character codes, and doShift later
	 * rewrites them, so the tag rather than the field tells a key's current character.
	 */
	private void initTagValue() {
		mQ.setTag(Integer.valueOf('q'));
		mW.setTag(Integer.valueOf('w'));
		mE.setTag(Integer.valueOf('e'));
		mR.setTag(Integer.valueOf('r'));
		mT.setTag(Integer.valueOf('t'));
		mY.setTag(Integer.valueOf('y'));
		mU.setTag(Integer.valueOf('u'));
		mI.setTag(Integer.valueOf('i'));
		mO.setTag(Integer.valueOf('o'));
		mP.setTag(Integer.valueOf('p'));
		
		mA.setTag(Integer.valueOf('a'));
		mS.setTag(Integer.valueOf('s'));
		mD.setTag(Integer.valueOf('d'));
		mF.setTag(Integer.valueOf('f'));
		mG.setTag(Integer.valueOf('g'));
		mH.setTag(Integer.valueOf('h'));
		mJ.setTag(Integer.valueOf('j'));
		mK.setTag(Integer.valueOf('k'));
		mL.setTag(Integer.valueOf('l'));
		
		mZ.setTag(Integer.valueOf('z'));
		mX.setTag(Integer.valueOf('x'));
		mC.setTag(Integer.valueOf('c'));
		mV.setTag(Integer.valueOf('v'));
		mB.setTag(Integer.valueOf('b'));
		mN.setTag(Integer.valueOf('n'));
		mM.setTag(Integer.valueOf('m'));
		mSpace.setTag(Integer.valueOf(' '));
		
		// 功能键使用负数键值
		mDelete.setTag(Integer.valueOf(-5));
		// onClick handles -6 itself; -5, -15, -18 and -3 go to the listener unchanged.
		mDigital.setTag(Integer.valueOf(-15));
		m123.setTag(Integer.valueOf(-18));
		mConfirm.setTag(Integer.valueOf(-3));
		mShift.setTag(Integer.valueOf(-6));
	}
	
	/**
	 * Depth-first walk over the whole tree. Nested layouts are descended into, rounded text keys
	 * go to initKey and rounded image keys go to initImageKey; any other view is left untouched.
	 */
	private void setListenersAndOthers(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View childView = viewGroup.getChildAt(i);
			if (childView instanceof ViewGroup) {
				setListenersAndOthers((ViewGroup) childView);
				continue;
			}
			
			if (childView instanceof RoundedCornerTextView) {
				initKey(childView);
				continue;
			}
			
			if (childView instanceof RoundedCornerImageView) {
				initImageKey((RoundedCornerImageView)childView);
				continue;
			}
		}
	}
	
	/**
	 * Only tags -5, -6 and -15 get an icon and a touch listener; an image key with another tag
	 * would be styled but would send nothing. Each listener shows the selected background on
	 * ACTION_DOWN and restores the default on any action other than MOVE, such as UP or CANCEL,
	 * setting the same icon both times.
	 */
	private void initImageKey(final RoundedCornerImageView imageKey) {
		// Unboxing throws if the tag is missing, which is why initTagValue runs before the styling
		// walk.
		int tag = (Integer) imageKey.getTag();
		imageKey.setCornerRadius(dp2Px(1));	
		imageKey.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
		imageKey.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
		imageKey.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageKey.setLongClickable(true);
		
		if (-5 == tag) {// 删除
			imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
			// Returning true consumes the whole gesture, so onClick is reached only through the
			// ACTION_UP branch; a CANCEL restores the colour without sending a key.
			imageKey.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						imageKey.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
						imageKey.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
						imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
					} else if (MotionEvent.ACTION_MOVE != event.getAction()) {
						imageKey.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
						imageKey.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
						imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
					}
					
					if (MotionEvent.ACTION_UP == event.getAction()) {
						IOSAlphabetKeyboard.this.onClick(v);
					}
					return true;
				}
			});
			
		} else if (-6 == tag) {// shift
			imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftUpperCase));
			imageKey.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						imageKey.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
						imageKey.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
						imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftUpperCase));
					} else if (MotionEvent.ACTION_MOVE != event.getAction()) {
						imageKey.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
						imageKey.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
						imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftUpperCase));
					}
					
					// The branch above has already reset the icon when onClick runs, so the icon
					// chosen by shift() is the one left showing after release.
					if (MotionEvent.ACTION_UP == event.getAction()) {
						IOSAlphabetKeyboard.this.onClick(v);
					}
					return true;
				}
			});
			
		} else if (-15 == tag) {
			imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
			imageKey.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						imageKey.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
						imageKey.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
						imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
					} else if (MotionEvent.ACTION_MOVE != event.getAction()) {
						imageKey.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
						imageKey.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
						imageKey.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
					}
					
					if (MotionEvent.ACTION_UP == event.getAction()) {
						IOSAlphabetKeyboard.this.onClick(v);
					}
					return true;
				}
			});
		}
	}
	
	/**
	 * Applies the shared text-key styling, then labels the key from its tag. The walk hands only
	 * RoundedCornerTextView children here: the letters, space, 123 and confirm.
	 */
	private void initKey(View view) {
		final RoundedCornerTextView key = (RoundedCornerTextView) view;
		key.setGravity(Gravity.CENTER);
		key.setTextSize(20);
		key.setTextColor(sIOSColorDefaultFont);	
		key.setCornerRadius(dp2Px(1));	
		setKeyBackgroundAndFontColor(key, false);
		
		// Parses through toString, which works for the Integer tags set in initTagValue; a missing
		// tag would throw.
		final int tag = Integer.valueOf(key.getTag().toString());
		
		key.setLongClickable(true);
		key.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same press and release pattern as the image keys: highlight on DOWN, restore on
				// UP or CANCEL, ignore MOVE and dispatch only on UP.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setKeyBackgroundAndFontColor((RoundedCornerTextView) v, true);
				} else if (MotionEvent.ACTION_MOVE != event.getAction()) {
					setKeyBackgroundAndFontColor((RoundedCornerTextView) v, false);
				}
				
				if (MotionEvent.ACTION_UP == event.getAction()) {
					IOSAlphabetKeyboard.this.onClick(v);
				}
				return true;
			}
		});
			
		// Space is checked before the general positive case, which would otherwise label it with a
		// blank character. Example: tag 113 falls through to the next branch and shows "q"; after
		// a shift the tag is 81 and the label is "Q".
		if (' ' == tag) {
			key.setTextSize(14);
			key.setText("空格");
		} else if (tag > 0) {
			key.setText(String.valueOf((char)tag));				
		} else if (-3 == tag) {// 确认
			// Confirm's white text is set after the shared styling, and
			// setKeyBackgroundAndFontColor never changes its text colour afterwards.
			key.setTextColor(0xFFFFFFFF);
			key.setTextSize(14);
			key.setText("确认");
		} else if (-18 == tag) {
			key.setTextSize(14);
			key.setText("123");
		}
	}
	
	/**
	 * Picks colours from the tag. Confirm (-3) always keeps a solid 0xFF4A90E2 background and
	 * changes only its foreground overlay: 0x7F4A90E2 (about half alpha) when pressed and
	 * 0x004A90E2 (zero alpha) when released. Other negative codes use the function-key colours,
	 * and non-negative codes, space included, use the ordinary key colours.
	 */
	final void setKeyBackgroundAndFontColor(RoundedCornerTextView key, boolean isSelected) {
		final int tag = (Integer) key.getTag();
		
		if (isSelected) {
			if (-3 == tag) {
				key.setRoundedCornerBgColor(0xFF4A90E2);
				key.setRoundedCornerFgColor(0x7F4A90E2);
			} else {
				key.setRoundedCornerBgColor(sIOSColorSelectedKeyBg);
				key.setTextColor(sIOSColorSelectedFont);
			}
		} else {
			if (tag < 0) {
				if (-3 == tag) {
					key.setRoundedCornerBgColor(0xFF4A90E2);
					key.setRoundedCornerFgColor(0x4A90E2);
				} else {
					key.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);				
					key.setTextColor(sIOSColorDefaultFont);
				}
			} else {
				key.setRoundedCornerBgColor(sIOSColorDefaultKeyBg);
				key.setTextColor(sIOSColorDefaultFont);
			}
		}
	}

	/**
	 * Adds mPreviewView as a separate window sized from the key: 5/3 key width plus 6dp wide and
	 * 11/5 key height tall. It is shifted left by a third of the key plus 3dp so it is centred on
	 * the key, and raised 1.6 key heights. Example: a 96 x 150 px key at screen x 200 gives width
	 * 160 px + 6dp, height 330 px and x 200 - 32 - 3dp.
	 */
	private void showKeyPreview(View view) {
		// The flag prevents a second addView of a view that is already attached, which
		// WindowManager rejects with an exception.
		if (mIsKeyPreviewAddedToWindow == false) {
			int[] loc = new int[2];
			view.getLocationOnScreen(loc);
			
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION, 
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			if (mContext instanceof Activity) {
			
			} else {
				// Without an Activity context the window type is switched from TYPE_APPLICATION to
				// TYPE_SYSTEM_ALERT.
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			
			params.width = (view.getWidth() * 5 / 3 + dp2Px(6));
			params.height = (view.getHeight() * 11 / 5);
			params.x = loc[0] - view.getWidth() / 3 - dp2Px(3);
			params.y = loc[1] - (view.getHeight() * 16 / 10);
			params.gravity = Gravity.LEFT | Gravity.TOP;
			
			mWindowManager.addView(mPreviewView, params);			
			mIsKeyPreviewAddedToWindow = true;
		}
	}
	
	/**
	 * Removes the view only when it was added, since WindowManager throws when asked to remove a
	 * view it does not hold.
	 */
	private void dismissKeyPreview() {
		if (mIsKeyPreviewAddedToWindow) {
			mWindowManager.removeView(mPreviewView);
			mIsKeyPreviewAddedToWindow = false;
		}
	}
	
	/**
	 * Recursive like setListenersAndOthers. The shift icon is chosen from mIsLowerCase before
	 * onClick flips it, so leaving lowercase shows the sIOSResNameShiftLowerCase icon and leaving
	 * uppercase shows the other. The icon is set again at each level of the recursion, with the
	 * same result each time.
	 */
	private void shift(ViewGroup viewGroup) {
		if (mIsLowerCase) {
			mShift.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftLowerCase));
		} else {
			mShift.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftUpperCase));
		}
		
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View childView = viewGroup.getChildAt(i);
			if (childView instanceof ViewGroup) {
				shift((ViewGroup) childView);
				continue;
			}
			
			if (childView instanceof RoundedCornerTextView) {		
				doShift(childView);
			}
		}
	}
	
	/**
	 * Skips untagged views, function keys and space. Letter codes move by 32, the distance between
	 * ASCII lower and upper case: for example 'q' 113 becomes 'Q' 81. Both label and tag change,
	 * so the listener then receives the uppercase code.
	 */
	private void doShift(View view) {
		if (view.getTag() == null) {
			return;
		}
		
		int tag = (Integer) view.getTag();
		if (tag < 0 || ' ' == tag) {
			return;
		}
		
		RoundedCornerTextView key = (RoundedCornerTextView) view;
		if (mIsLowerCase) {
			key.setText(String.valueOf((char)(tag - 32)));
			key.setTag(Integer.valueOf(tag - 32));
		} else {
			key.setTag(Integer.valueOf(tag + 32));
			key.setText(String.valueOf((char)(tag + 32)));
		}
	}
	
	/**
	 * Truncates the converted value toward zero, so 2.6 px becomes 2.
	 */
	private int dp2Px(int dp) {
		return (int) ScreenUtil.dpToPx(mContext, dp);
	}

	/**
	 * Holds a single listener; a later call replaces the earlier one, and null makes onClick drop
	 * all non-shift keys.
	 */
	public void setOnKeyboardActionListener(KeyboardEventListener listener) {
		mActionListener = listener;
	}

	@Override
	public void onClick(View view) {
		// Shift is handled here and never reaches the listener; other codes are dropped when no
		// listener is set.
		if (view.getTag() == null) {
			return;
		}
		
		int tag = (Integer) view.getTag();
		if (-6 == tag) {// shift
			// shift must run before the flag flips, because it and doShift read mIsLowerCase to
			// choose the direction. Swapping the two lines would subtract 32 from codes that are
			// already uppercase.
			shift(mRootLayout);
			mIsLowerCase = !mIsLowerCase;
		} else if (mActionListener != null) {
			mActionListener.onKeyEvent(tag);
		}
	}

	public void show() {
		mRootLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * GONE, unlike INVISIBLE, removes the keyboard from layout so it takes no space.
	 */
	public void hide() {
		mRootLayout.setVisibility(View.GONE);
	}

	/**
	 * Returns the root built in the constructor, the same view whose visibility show and hide
	 * toggle.
	 */
	protected View getView() {
		return mRootLayout;
	}
}
