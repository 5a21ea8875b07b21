/*
 * Builds a symbol keyboard entirely in code: a 30 dp hint strip with a logo and a label, then four
 * weighted rows of rounded keys, each tagged with an integer key code. The constructor creates the
 * rows and stacks them in a vertical root layout. It then tags and labels every key from a
 * character-code table and walks the view tree to style each key and attach a touch listener. A
 * touch highlights the key on press, restores it on any later action other than a move, and on
 * release goes through onClick, which hands the tag to the registered KeyboardEventListener.
 * setTheme repeats the styling walk, and show, hide and getView work on the single root view.
 */
package com.android.thinkive.framework.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ResourceUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.android.thinkive.framework.view.RoundedCornerImageView;
import com.android.thinkive.framework.view.RoundedCornerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * OnClickListener is implemented so the touch handlers can call onClick directly; no key in this
 * class registers it with setOnClickListener, so clicks arrive only through the ACTION_UP branches
 * of the touch listeners.
 */
public class IOSSignKeyboard extends IOSBaseKeyboard implements OnClickListener {
    private LinearLayout mRootLayout;
    private RelativeLayout mHintLayout;
    private LinearLayout mLine1Layout;
    private LinearLayout mLine2Layout;
    private LinearLayout mLine3Layout;
    private LinearLayout mLine4Layout;
    
    /**
     * Both sizes are in dp and normally go through dp2Px; the root layout's bottom padding is the
     * exception and uses LENGTH_LINE_SPACING as a raw 8 pixels.
     */
    private final static int LENGTH_KEY_MARGIN = 2;
    private final static int LENGTH_LINE_SPACING = 8;
    /**
     * Pixel value of 2 dp applied to both sides of every key, so neighbouring keys sit 4 dp apart
     * and the outermost keys sit 2 dp from the screen edge.
     */
    private int mLeftRightMargin;
    /**
     * Pixel value of 8 dp used as the top padding of every key row, which makes it the vertical
     * gap between rows.
     */
    private int mLineSpacing;
    private RoundedCornerTextView leftSquareBracketKey;
    private RoundedCornerTextView rightSquareBracketKey;
    private RoundedCornerTextView leftCurlyBraceKey;
    private RoundedCornerTextView rightCurlyBraceKey;
    private RoundedCornerTextView hashKey;
    private RoundedCornerTextView percentKey;
    private RoundedCornerTextView caretKey;
    private RoundedCornerTextView asteriskKey;
    private RoundedCornerTextView plusKey;
    private RoundedCornerTextView equalsKey;
    private RoundedCornerTextView mHyphen;
    private RoundedCornerTextView mSlash;
    private RoundedCornerTextView mColon;
    private RoundedCornerTextView mSemicolon;
    private RoundedCornerTextView mLRoundBrackets;
    private RoundedCornerTextView mRRoundBrackets;
    private RoundedCornerTextView mDollar;
    private RoundedCornerTextView mAmpersand;
    private RoundedCornerTextView mAt;
    private RoundedCornerTextView mDoubleQuotes;
    private RoundedCornerTextView mShift;
    private RoundedCornerTextView mDot;
    private RoundedCornerTextView mComma;
    private RoundedCornerTextView mQuestion;
    private RoundedCornerTextView mExclamation;
    private RoundedCornerTextView mSingleQuote;
    private RoundedCornerImageView mDelete;
    private RoundedCornerTextView mABC;
    private RoundedCornerImageView mDigital;
    private RoundedCornerTextView mConfirm;
    private RoundedCornerTextView mSpace;
    
    /**
     * Stays null until setOnKeyboardActionListener is called; until then onClick drops every key
     * code.
     */
    private KeyboardEventListener mActionListener;
    
    Context mContext;
    /**
     * Width in pixels of one key when ten keys and their 2 dp side margins fill the screen. Rows 1
     * and 2 size their keys by weight instead, so only the fixed-width function keys in rows 3 and
     * 4 use this value.
     */
    private int mKeyWidth; 
    /**
     * 1) [		2) ]		3) {	4) }			5) #			6) %		7) ^
     * 8) *		9) +		10) =	11) _			12) \		13) |		14) ~			15) <		16) >
     * 
     * 17) ¥	18) €		19) £	20) ·(中点)    21) .		22) ,		23) ?		24) !			25) '
     */
    private int[] mASCII2TagValue = new int[]{91, 93, 123, 125, 35, 37, 94, 42, 43, 61,
    										  95, 92, 124, 126, 60, 62, 165, 8364, 163, 183,
    										  46,44,63,33,'\''};
    /**
     * Boxed copy of mASCII2TagValue filled in the constructor. initTagValue reads indices 0 to 24
     * by position, so the list must be filled before that call and must hold all 25 values, or it
     * throws IndexOutOfBoundsException.
     */
    private List<Integer> mASCII2TagValueList = new ArrayList<Integer>();
    

    /**
     * The call order is required: layout() adds the row layouts that the createLine methods build,
     * initTagValue reads the filled list, and setListenersAndOthers reads each key's tag, so it
     * has to come last.
     */
    public IOSSignKeyboard(Context context) {
        mContext = context;
        mLeftRightMargin = dp2Px(LENGTH_KEY_MARGIN);
        mLineSpacing = dp2Px(LENGTH_LINE_SPACING);
        // Example: on a 1080 px wide screen where 2 dp is 6 px, the margins take 6*2*10 = 120 px,
        // so each key is (1080 - 120) / 10 = 96 px.
        mKeyWidth = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(mContext, LENGTH_KEY_MARGIN)*2*10)/10);
        createLine0Layout();
        createLine1Layout();
        createLine2Layout();
        createLine3Layout();
        createLine4Layout();
        layout();
        
        for (int i = 0; i < mASCII2TagValue.length ; i++) {
        	mASCII2TagValueList.add(mASCII2TagValue[i]);
        }
        initTagValue();
        setListenersAndOthers(mRootLayout);
    }
    
   

    @Override
    public void setTheme(short themeType) {
        super.setTheme(themeType);
        // Re-walks every key after the base call, so initKey and initImageKey re-read the
        // inherited sIOSColor fields and any values the base call changed take effect; each key's
        // touch listener is replaced in the same pass.
        setListenersAndOthers(mRootLayout);
    }

    /**
     * 行布局
     */
    private void layout() {
    	mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(sIOSColorKeyboardBg);
        // The total keyboard height is fixed at KeyboardManager.KEYBOARD_HEIGHT dp; the four rows
        // only share what the hint strip and the bottom padding leave.
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) ScreenUtil.dpToPx(mContext, KeyboardManager.KEYBOARD_HEIGHT)));
        mRootLayout.setPadding(0, 0, 0, LENGTH_LINE_SPACING);
        
        // A height of 0 with weight 1 makes the four rows split the leftover height equally, e.g.
        // 400 px left gives each row 100 px. The same params object is attached to all four rows.
        LinearLayout.LayoutParams straightLineLayoutParams  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        straightLineLayoutParams.weight = 1;
        
        // The strip is added without explicit params, so the LinearLayout adopts the params the
        // strip already carries, which keeps its fixed 30 dp height out of the weighted share.
        mRootLayout.addView(mHintLayout);
        mRootLayout.addView(mLine1Layout, straightLineLayoutParams);
        mRootLayout.addView(mLine2Layout, straightLineLayoutParams);
        mRootLayout.addView(mLine3Layout, straightLineLayoutParams);
        mRootLayout.addView(mLine4Layout, straightLineLayoutParams);
    }
    
    /**
     * 第0行布局.
     */
    private void createLine0Layout() {
    	// The hint strip is a fixed 30 dp bar with its own background color. It holds no keys, so
    	// the key walk in setListenersAndOthers passes over its plain ImageView and TextView.
    	mHintLayout = new RelativeLayout(mContext);
    	mHintLayout.setBackgroundColor(sIOSColorCMBBg);
    	RelativeLayout.LayoutParams paramsHint  = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2Px(30));
    	mHintLayout.setLayoutParams(paramsHint);
    	
    	LinearLayout linearLayout = new LinearLayout(mContext);
    	linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    	linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	
    	ImageView imageView = new ImageView(mContext);
    	// The drawable is looked up by name at runtime through ResourceUtil rather than through a
    	// generated R constant.
    	imageView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", "ic_keyboard_ios_cmb_logo"));
    	imageView.setScaleType(ScaleType.CENTER_INSIDE);
    	
    	LinearLayout.LayoutParams imageViewParams  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	linearLayout.addView(imageView, imageViewParams);
    	
    	TextView textView = new TextView(mContext);
    	textView.setText("示例安全键盘");
    	textView.setTextColor(sIOSColorCMBFont);
    	textView.setGravity(Gravity.CENTER);
    	
    	LinearLayout.LayoutParams textViewParams  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    	// Puts 8 dp between the logo and the label; the pair is then centred as one unit in the
    	// strip by the CENTER_IN_PARENT rule.
    	textViewParams.leftMargin = (int)ScreenUtil.dpToPx(mContext, LENGTH_LINE_SPACING);
    	linearLayout.addView(textView, textViewParams);
    	
    	RelativeLayout.LayoutParams linearlayoutParams  = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	linearlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    	
    	mHintLayout.addView(linearLayout, linearlayoutParams);
    }

    /**
     * 第1行布局.
     *  [		]		{	}			#			%		^		*		+		=
     */
    private void createLine1Layout() {
        mLine1Layout = new LinearLayout(mContext);
        mLine1Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine1Layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The top padding is the 8 dp gap between this row and the one above; rows 2 to 4 do the
        // same.
        mLine1Layout.setPadding(0, mLineSpacing, 0, 0);
        leftSquareBracketKey = new RoundedCornerTextView(mContext);
        rightSquareBracketKey = new RoundedCornerTextView(mContext);
        leftCurlyBraceKey = new RoundedCornerTextView(mContext);
        rightCurlyBraceKey = new RoundedCornerTextView(mContext);
        hashKey = new RoundedCornerTextView(mContext);
        percentKey = new RoundedCornerTextView(mContext);
        caretKey = new RoundedCornerTextView(mContext);
        asteriskKey = new RoundedCornerTextView(mContext);
        plusKey = new RoundedCornerTextView(mContext);
        equalsKey = new RoundedCornerTextView(mContext);
        // Width 0 with weight 1 splits the row equally among the ten keys. This one params object
        // is attached to all ten keys, so changing it later would resize every key in the row.
        LinearLayout.LayoutParams oneKeyParams  = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        oneKeyParams.weight = 1;
        oneKeyParams.leftMargin = mLeftRightMargin;
        oneKeyParams.rightMargin = mLeftRightMargin;
        mLine1Layout.addView(leftSquareBracketKey, oneKeyParams);
        mLine1Layout.addView(rightSquareBracketKey, oneKeyParams);
        mLine1Layout.addView(leftCurlyBraceKey, oneKeyParams);
        mLine1Layout.addView(rightCurlyBraceKey, oneKeyParams);
        mLine1Layout.addView(hashKey, oneKeyParams);
        mLine1Layout.addView(percentKey, oneKeyParams);
        mLine1Layout.addView(caretKey, oneKeyParams);
        mLine1Layout.addView(asteriskKey, oneKeyParams);
        mLine1Layout.addView(plusKey, oneKeyParams);
        mLine1Layout.addView(equalsKey, oneKeyParams);
    }

    /**
     * 第2行布局.
     *   _		\		|		~		<		>		¥		€		£		·
     */
    private void createLine2Layout() {
        mLine2Layout = new LinearLayout(mContext);
        mLine2Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine2Layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mLine2Layout.setPadding(0, mLineSpacing, 0, 0);
        // The character each key shows comes from its list index in initTagValue, not from the
        // field name; this row reads indices 10 to 19.
        mHyphen = new RoundedCornerTextView(mContext);
        mSlash = new RoundedCornerTextView(mContext);
        mColon = new RoundedCornerTextView(mContext);
        mSemicolon = new RoundedCornerTextView(mContext);
        mLRoundBrackets = new RoundedCornerTextView(mContext);
        mRRoundBrackets = new RoundedCornerTextView(mContext);
        mDollar = new RoundedCornerTextView(mContext);
        mAmpersand = new RoundedCornerTextView(mContext);
        mAt = new RoundedCornerTextView(mContext);
        mDoubleQuotes = new RoundedCornerTextView(mContext);
        LinearLayout.LayoutParams oneKeyParams  = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        oneKeyParams.weight = 1;
        oneKeyParams.leftMargin = mLeftRightMargin;
        oneKeyParams.rightMargin = mLeftRightMargin;
        mLine2Layout.addView(mHyphen, oneKeyParams);
        mLine2Layout.addView(mSlash, oneKeyParams);
        mLine2Layout.addView(mColon, oneKeyParams);
        mLine2Layout.addView(mSemicolon, oneKeyParams);
        mLine2Layout.addView(mLRoundBrackets, oneKeyParams);
        mLine2Layout.addView(mRRoundBrackets, oneKeyParams);
        mLine2Layout.addView(mDollar, oneKeyParams);
        mLine2Layout.addView(mAmpersand, oneKeyParams);
        mLine2Layout.addView(mAt, oneKeyParams);
        mLine2Layout.addView(mDoubleQuotes, oneKeyParams);
    }

    /**
     * 第3行布局.
     *  123		.		,		?		!		\	    del
     */
    private void createLine3Layout() {
    	mLine3Layout = new LinearLayout(mContext);
    	mLine3Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine3Layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mLine3Layout.setPadding(0, mLineSpacing, 0, 0);
        mShift = new RoundedCornerTextView(mContext);
        mDelete = new RoundedCornerImageView(mContext);
        mDot = new RoundedCornerTextView(mContext);
        mComma = new RoundedCornerTextView(mContext);
        mQuestion = new RoundedCornerTextView(mContext);
        mExclamation = new RoundedCornerTextView(mContext);
        mSingleQuote = new RoundedCornerTextView(mContext);
        // Example with a 96 px key and a 6 px margin: the 123 key is 96*5/4 + 6/2 = 123 px wide,
        // and its right margin is 96*3/4 + 6*9/10 = 72 + 5 = 77 px after integer division.
        LinearLayout.LayoutParams funcKeyParams  = new LinearLayout.LayoutParams(mKeyWidth*5/4 + mLeftRightMargin/2, LayoutParams.MATCH_PARENT);
        funcKeyParams.leftMargin = mLeftRightMargin;
        // The wide inner margin pushes the five symbol keys in from the 123 and delete keys; the
        // delete key mirrors it on its left side.
        funcKeyParams.rightMargin = (mKeyWidth * 3/4) + mLeftRightMargin*9/10;
        LinearLayout.LayoutParams funcDelKeyParams  = new LinearLayout.LayoutParams(mKeyWidth*5/4 + mLeftRightMargin/2, LayoutParams.MATCH_PARENT);
        funcDelKeyParams.leftMargin = (mKeyWidth * 3/4) + mLeftRightMargin*9/10;
        funcDelKeyParams.rightMargin = mLeftRightMargin;
        // The five symbol keys in the middle share by weight whatever width the two fixed-width
        // function keys and their margins leave.
        LinearLayout.LayoutParams oneKeyParams  = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        oneKeyParams.weight = 1;
        oneKeyParams.leftMargin = mLeftRightMargin;
        oneKeyParams.rightMargin = mLeftRightMargin;
        mLine3Layout.addView(mShift, funcKeyParams);
        mLine3Layout.addView(mDot, oneKeyParams);
        mLine3Layout.addView(mComma, oneKeyParams);
        mLine3Layout.addView(mQuestion, oneKeyParams);
        mLine3Layout.addView(mExclamation, oneKeyParams);
        mLine3Layout.addView(mSingleQuote, oneKeyParams);
        mLine3Layout.addView(mDelete, funcDelKeyParams);
    }
    
    /**
     * 第4行布局.
     *   ABC		图片功能键	               空格               确认
     */
    private void createLine4Layout() {
    	mLine4Layout = new LinearLayout(mContext);
    	mLine4Layout.setOrientation(LinearLayout.HORIZONTAL);
    	mLine4Layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    	mLine4Layout.setPadding(0, mLineSpacing, 0, 0);
    	mABC = new RoundedCornerTextView(mContext);
    	mDigital = new RoundedCornerImageView(mContext);
    	mConfirm = new RoundedCornerTextView(mContext);
    	mSpace = new RoundedCornerTextView(mContext);
    	// ABC and the picture function key share this one fixed-width params object, e.g. 123 px
    	// each with a 96 px key and a 6 px margin.
    	LinearLayout.LayoutParams funcKeyParams  = new LinearLayout.LayoutParams(mKeyWidth*5/4 + mLeftRightMargin/2, LayoutParams.MATCH_PARENT);
    	funcKeyParams.leftMargin = mLeftRightMargin;
    	funcKeyParams.rightMargin = mLeftRightMargin;
    	mLine4Layout.addView(mABC, funcKeyParams);
    	mLine4Layout.addView(mDigital, funcKeyParams);
    	// The space key has weight 1, so it takes all the width left over by the ABC, picture and
    	// confirm keys.
    	LinearLayout.LayoutParams spaceParams  = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
    	spaceParams.weight = 1;
    	spaceParams.leftMargin = mLeftRightMargin;
    	spaceParams.rightMargin = mLeftRightMargin;
    	mLine4Layout.addView(mSpace, spaceParams);
    	// The confirm key is fixed at two and a half keys plus three margins, e.g. 96*5/2 + 6*3 =
    	// 240 + 18 = 258 px.
    	LinearLayout.LayoutParams confirmParams  = new LinearLayout.LayoutParams(mKeyWidth*5/2 + mLeftRightMargin*3, LayoutParams.MATCH_PARENT);
    	confirmParams.leftMargin = mLeftRightMargin;
    	confirmParams.rightMargin = mLeftRightMargin;
    	mLine4Layout.addView(mConfirm, confirmParams);
    }

    /**
     * 针对第1~2行的按键值设置：
     * 
     * [		]		{	}		#		%		^		*		+		=
     * _		\		|	~		<		>		¥		€		£		·
     * 
     * 针对第3行的按键值设置：
     * 
     * .		,		?		!		\	
     * 
     * 针对第4行的按键值设置：
     * 
     * ABC	图片功能键	            空格                 确认
     * 
     */
    private void initTagValue() {
    	// Each key's tag is its integer code, and its label is that same code cast to char. For
    	// example, index 0 holds 91, so the first key shows "[" and sends 91. Tags are stored as
    	// Integer, which the later (Integer) casts depend on.
    	List<Integer> intList = mASCII2TagValueList;
    	leftSquareBracketKey.setTag(intList.get(0));
    	rightSquareBracketKey.setTag(intList.get(1));
    	leftCurlyBraceKey.setTag(intList.get(2));
    	rightCurlyBraceKey.setTag(intList.get(3));
    	hashKey.setTag(intList.get(4));
    	percentKey.setTag(intList.get(5));
    	caretKey.setTag(intList.get(6));
    	asteriskKey.setTag(intList.get(7));
    	plusKey.setTag(intList.get(8));
    	equalsKey.setTag(intList.get(9));
    	// The (int) unboxes the Integer before the (char) cast, because an Integer cannot be cast
    	// straight to char.
    	leftSquareBracketKey.setText(String.valueOf((char)(int)intList.get(0)));
    	rightSquareBracketKey.setText(String.valueOf((char)(int)intList.get(1)));
    	leftCurlyBraceKey.setText(String.valueOf((char)(int)intList.get(2)));
    	rightCurlyBraceKey.setText(String.valueOf((char)(int)intList.get(3)));
    	hashKey.setText(String.valueOf((char)(int)intList.get(4)));
    	percentKey.setText(String.valueOf((char)(int)intList.get(5)));
    	caretKey.setText(String.valueOf((char)(int)intList.get(6)));
    	asteriskKey.setText(String.valueOf((char)(int)intList.get(7)));
    	plusKey.setText(String.valueOf((char)(int)intList.get(8)));
    	equalsKey.setText(String.valueOf((char)(int)intList.get(9)));
    	mHyphen.setTag(intList.get(10));
    	mSlash.setTag(intList.get(11));
    	mColon.setTag(intList.get(12));
    	mSemicolon.setTag(intList.get(13));
    	mLRoundBrackets.setTag(intList.get(14));
    	mRRoundBrackets.setTag(intList.get(15));
    	mDollar.setTag(intList.get(16));
    	mAmpersand.setTag(intList.get(17));
    	mAt.setTag(intList.get(18));
    	mDoubleQuotes.setTag(intList.get(19));
    	mHyphen.setText(String.valueOf((char)(int)intList.get(10)));
    	mSlash.setText(String.valueOf((char)(int)intList.get(11)));
    	mColon.setText(String.valueOf((char)(int)intList.get(12)));
    	mSemicolon.setText(String.valueOf((char)(int)intList.get(13)));
    	mLRoundBrackets.setText(String.valueOf((char)(int)intList.get(14)));
    	mRRoundBrackets.setText(String.valueOf((char)(int)intList.get(15)));
    	mDollar.setText(String.valueOf((char)(int)intList.get(16)));
    	mAmpersand.setText(String.valueOf((char)(int)intList.get(17)));
    	mAt.setText(String.valueOf((char)(int)intList.get(18)));
    	mDoubleQuotes.setText(String.valueOf((char)(int)intList.get(19)));
    	mDot.setTag(intList.get(20));
    	mComma.setTag(intList.get(21));
    	mQuestion.setTag(intList.get(22));
    	mExclamation.setTag(intList.get(23));
    	mSingleQuote.setTag(intList.get(24));
        mDot.setText(String.valueOf((char)(int)intList.get(20)));
    	mComma.setText(String.valueOf((char)(int)intList.get(21)));
    	mQuestion.setText(String.valueOf((char)(int)intList.get(22)));
    	mExclamation.setText(String.valueOf((char)(int)intList.get(23)));
    	mSingleQuote.setText(String.valueOf((char)(int)intList.get(24)));

        // The space key's tag 32 is the space character code, so it is treated as an ordinary key.
        // Its "空格" label is set later in initKey, not here.
        mSpace.setTag(32);
        mDelete.setTag(-5); // 删除键
        mDigital.setTag(-15); // 图片功能键
        mABC.setTag(-16); // ABC键
        mConfirm.setTag(-3); // 确认键
        /**
         * 第3行的“123”这个键，标记为-18
         */
        mShift.setTag(-18);
        // Only the label is set here. Because its tag is negative, the key gets the function-key
        // background on release and a 14 sp text size in initKey.
        mShift.setText("123");
    }

    /**
     * 给ViewGroup中的所有按键设置监听
     * 
     * @param viewGroup 要遍历的布局
     */
    private void setListenersAndOthers(ViewGroup viewGroup) {
        // Recurses into nested ViewGroups, so keys inside each row are reached from the root. Leaf
        // views that are neither RoundedCornerTextView nor RoundedCornerImageView, such as the
        // hint strip's logo and label, get no listener.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setListenersAndOthers((ViewGroup) view);
            } else {
                if (view instanceof RoundedCornerTextView) {
                	initKey(view);
                } else if (view instanceof RoundedCornerImageView) {
                    initImageKey((RoundedCornerImageView) view);
                }
            }
        }
    }
    
    /**
     * 设置带图片的按键的背景和图片
     * 
     * @param image 带图片的按键
     */
    private void initImageKey(final RoundedCornerImageView image) {
        // Relies on the tag being an Integer set by initTagValue; an image key without a tag would
        // throw a NullPointerException here.
        final int keyCode = (Integer) image.getTag();
        image.setCornerRadius(dp2Px(1));
        image.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
        image.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
        image.setScaleType(ScaleType.CENTER_INSIDE);

        image.setLongClickable(true);

        if (-5 == keyCode) {
            // The delete key (-5) and the picture function key (-15) get identical press handling
            // and differ only in their drawable; an image key with any other code gets the styling
            // but no touch listener.
            image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));

            image.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
                    // Highlights on ACTION_DOWN. Any later action other than ACTION_MOVE, such as
                    // ACTION_UP or ACTION_CANCEL, restores the default look, so a cancelled
                    // gesture un-highlights without sending a key.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        image.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
                        image.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                        image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                    } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                    	image.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
                    	image.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                        image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                    }

                    // The key fires on ACTION_UP, with no check of where the finger was lifted.
                    // Returning true claims the gesture, so this listener keeps receiving its
                    // later events.
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        onClick(v);
                    }
                    return true;
				}
            });
        } else if (-15 == keyCode) {
        	image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
            
            image.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
                	if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        image.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
                        image.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                		image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
                    } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                        image.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
                        image.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                        image.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
                    }
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        onClick(v);
                    }
                    return true;
				}
            });
        }
    }
    
    /**
     * 初始化普通按键的键值、背景和字体（按键FgColor）
     * @param view 按键实例
     */
    private void initKey(View view) {
        // The cast holds because setListenersAndOthers calls this only for RoundedCornerTextView
        // instances.
        RoundedCornerTextView key = (RoundedCornerTextView) view;
        
        key.setGravity(Gravity.CENTER);
        key.setTextSize(20);
        key.setTextColor(sIOSColorDefaultFont);
        key.setCornerRadius(dp2Px(1));
        // The base style is applied to every key first; the code-specific branches below then
        // override the text size, label or color.
        setKeyBackgroundAndFontColor(key, false);
        
        // Parses the tag through its string form; a key without a tag would throw a
        // NullPointerException here, so tags must be set before the walk.
        final int keyCode = Integer.valueOf(key.getTag().toString());
        
        key.setLongClickable(true);

        key.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same press pattern as the image keys: highlight on DOWN, restore on any non-MOVE
				// action, and send the key on UP.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					setKeyBackgroundAndFontColor((RoundedCornerTextView) v, true);
				} else if (MotionEvent.ACTION_MOVE != event.getAction()) {
					setKeyBackgroundAndFontColor((RoundedCornerTextView) v, false);
				}

                if (MotionEvent.ACTION_UP == event.getAction()) {
                    onClick(v);
                }
                return true;
			}
        });

        if (32 == keyCode) {
            /**
             * 空格键
             */
            key.setTextSize(14);
            key.setText("空格");
        } else if (-3 == keyCode) {
            /**
             * 确认键
             */
            key.setTextColor(0xFFFFFFFF);
            key.setTextSize(14);
            key.setText("确认");
        } else if (-16 == keyCode) {
            /**
             * ABC按键
             */
            key.setTextSize(14);
            key.setText("ABC");
        } else if (-17 == keyCode || -18 == keyCode) {
        	key.setTextSize(14);
        }
    }
    
    /**
     * 设置按键按下或抬起时的背景和字体颜色
     * @param isHighlight 是否高亮
     */
    final void setKeyBackgroundAndFontColor(RoundedCornerTextView roundedCornerTextView, boolean isHighlight) {
        // The tag must be an Integer; initKey has already parsed it the same way before the first
        // call.
        int keyCode = (Integer)roundedCornerTextView.getTag();
        
        /**
         * 按下时高亮；抬起时，功能键（键值为负）和普通键使用不同的默认背景，确认键单独处理
         */
        if (isHighlight) {
        	// The confirm key (-3) keeps its background when pressed and only raises the
        	// foreground alpha to 0x7F; on release the same color returns with alpha 0x00.
        	if (-3 == keyCode) {
                roundedCornerTextView.setRoundedCornerBgColor(0xFF4A90E2);
                roundedCornerTextView.setRoundedCornerFgColor(0x7F4A90E2);
        	} else {
        		roundedCornerTextView.setRoundedCornerBgColor(sIOSColorSelectedKeyBg);
        		roundedCornerTextView.setTextColor(sIOSColorSelectedFont);
        	}
        } else {
        	// On release, negative codes such as ABC (-16) and 123 (-18) get the function-key
        	// background, while symbols and space (32) get the regular key background.
        	if (keyCode < 0) {
        		if (-3 == keyCode) {
                    roundedCornerTextView.setRoundedCornerBgColor(0xFF4A90E2);
                    roundedCornerTextView.setRoundedCornerFgColor(0x004A90E2);
        		} else {
        			roundedCornerTextView.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
        			roundedCornerTextView.setTextColor(sIOSColorDefaultFont);
        		}
        	} else {
        		roundedCornerTextView.setRoundedCornerBgColor(sIOSColorDefaultKeyBg);
        		roundedCornerTextView.setTextColor(sIOSColorDefaultFont);
        	}
        }
    }
    
    private int dp2Px(int scale) {
        // The float result is truncated, e.g. 1 dp at density 1.5 gives 1.5, which becomes 1 px.
        return (int) ScreenUtil.dpToPx(mContext, scale);
    }

    public void setOnKeyboardActionListener(KeyboardEventListener listener) {
        // Replaces any earlier listener; passing null makes onClick drop key codes again.
        mActionListener = listener;
    }

    @Override
    public void onClick(View view) {
        // A view without a tag sends nothing. Otherwise the raw tag goes to the listener, e.g. '{'
        // sends 123, delete sends -5 and confirm sends -3.
        if (view.getTag() != null) {
            int keyCode = (Integer) view.getTag();
            if (mActionListener != null) {
                mActionListener.onKeyEvent(keyCode);
            }
        }
    }
    
    public void show() {
    	mRootLayout.setVisibility(View.VISIBLE);
    }
    
    public void hide() {
    	// GONE, unlike INVISIBLE, also frees the keyboard's layout space in its parent.
    	mRootLayout.setVisibility(View.GONE);
    }
    
    protected View getView() {
    	// Returns the one root built in the constructor, with the same instance on every call.
    	return mRootLayout;
    }
}
