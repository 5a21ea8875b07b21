/*
 * Builds a numeric keypad entirely in code and reports each key release to a registered listener
 * as an integer code. The constructor creates the key views and row containers, nests them under
 * one root view, tags every key with its code, then walks the tree once to style keys and attach
 * touch handlers; setTheme repeats that walk. Each handler shows a pressed look on finger down,
 * restores the normal look on lift or cancel, and on lift passes the key to onClick, which
 * forwards the key's tag. Callers embed the root from getView and toggle it with show and hide.
 */
package com.android.thinkive.framework.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.util.ResourceUtil;
import com.android.thinkive.framework.util.ScreenUtil;
import com.android.thinkive.framework.view.RoundedCornerImageView;
import com.android.thinkive.framework.view.RoundedCornerTextView;

/*
* 安全键盘
*/

public class IOSDigitalKeyboard extends IOSBaseKeyboard implements View.OnClickListener {

    Context mContext;
    private RoundedCornerImageView mFullKeyboard;
    private RoundedCornerTextView mConfirm;
    private RoundedCornerImageView mDelete;
    private RoundedCornerTextView zeroKey;
    private RoundedCornerTextView two,three,four,five,eight,nine,one,six,seven;
    private LinearLayout mRootLayout,mNumLine1Layout,mNumLine2Layout;
    private LinearLayout mNumLine3Layout,mNumLine4Layout,mFunLineLayout;
    private com.android.thinkive.framework.keyboard.KeyboardEventListener mActionListener;
    /**
     * Raw pixels, not dp; used both as the margin between key rows and as the top padding of the
     * key area.
     */
    private static int mLineLayoutPadding = 2;
    private int mKeyGap = 1; //按键间隙
    private RoundedCornerTextView mDot;
    /**
     * Character codes for '0' to '9' by index, so index 7 holds 55, which initKey later turns back
     * into the label "7".
     */
    private int[] mASCIITagValue = {48,49,50,51,52,53,54,55,56,57};
    private RelativeLayout mHintLayout;

    /**
     * Everything is built eagerly here, so the root view and every key field are non-null once the
     * constructor returns.
     */
    public IOSDigitalKeyboard(Context context) {
        mContext = context;
        init();
    }

    @Override
    public void setTheme(short theme){
        // The base theme is applied first; the walk then reads the inherited color and resource
        // fields again, sets them on every key and replaces each key's touch listener.
        super.setTheme(theme);
        setListenersAndOthers(mRootLayout);
    }
    private void init(){
        //初始化各个布局
        createHintLayout();
        // The rows and the function column must exist before layout(), which adds those containers
        // through their fields.
        createLine1Layout();
        createLine2Layout();
        createLine3Layout();
        createLine4Layout();
        createFunLayout();
        layout();
        // Tags must be set before the styling walk, because initKey and initImageKey read each
        // key's tag, and unboxing a missing tag would throw.
        initDefaultTagValue();  //初始化默认的tag值
        setListenersAndOthers(mRootLayout);
    }

    /**
     * 设置各按键默认的tag值
     */
    private void initDefaultTagValue(){
        zeroKey.setTag(mASCIITagValue[0]);
        one.setTag(mASCIITagValue[1]);
        two.setTag(mASCIITagValue[2]);
        three.setTag(mASCIITagValue[3]);
        four.setTag(mASCIITagValue[4]);
        five.setTag(mASCIITagValue[5]);
        six.setTag(mASCIITagValue[6]);
        seven.setTag(mASCIITagValue[7]);
        eight.setTag(mASCIITagValue[8]);
        nine.setTag(mASCIITagValue[9]);
        // Function keys get negative tags, which keeps them apart from the positive digit codes;
        // initKey and setKeyBackgroundAndFontColor branch on the sign and on these exact values,
        // so changing a value here means changing those checks too.
        mConfirm.setTag(-3);
        mDelete.setTag(-5);
        mDot.setTag(-26);
        mFullKeyboard.setTag(-19);
    }

    /**
     * 创建背景及按键的布局
     */
    private void layout(){
        // The root's height is fixed from KEYBOARD_HEIGHT in dp; the hint strip and the key area
        // share it.
        mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        //背景
        mRootLayout.setBackgroundColor(sIOSColorKeyboardBg);
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtil.dpToPx(mContext, KeyboardManager.KEYBOARD_HEIGHT)));
        //四行按键的布局
        LinearLayout mLine123Layout = new LinearLayout(mContext);
        mLine123Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLine123Layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives each of the four digit rows a quarter of the column. The
        // first row has only a bottom margin, rows two and three have top and bottom margins, and
        // the last row has only a top margin. Each gap between rows therefore totals 2 + 2 = 4 px,
        // while the outer edges get none.
        LinearLayout.LayoutParams mLine_123LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mLine_123LayoutParams.weight = 1;
        mLine_123LayoutParams.bottomMargin = mLineLayoutPadding;
        mLine123Layout.addView(mNumLine1Layout,mLine_123LayoutParams);
        mLine_123LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mLine_123LayoutParams.weight = 1;
        mLine_123LayoutParams.topMargin = mLineLayoutPadding;
        mLine_123LayoutParams.bottomMargin = mLineLayoutPadding;
        // Rows two and three share one params object because they need identical margins.
        mLine123Layout.addView(mNumLine2Layout,mLine_123LayoutParams);
        mLine123Layout.addView(mNumLine3Layout,mLine_123LayoutParams);
        mLine_123LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mLine_123LayoutParams.weight = 1;
        mLine_123LayoutParams.topMargin = mLineLayoutPadding;
        mLine123Layout.addView(mNumLine4Layout,mLine_123LayoutParams);
        //按键区域
        LinearLayout numberLayout = new LinearLayout(mContext);
        numberLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        numberLayout.setOrientation(LinearLayout.HORIZONTAL);
        numberLayout.setPadding(0, mLineLayoutPadding, 0, 0);
        // Width is split by weight: the digit column gets 10 of 13 parts and the function column
        // 3, so a 1300 px wide root gives about 1000 px and 300 px.
        LinearLayout.LayoutParams mCharsLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mCharsLayoutParams.weight = 10;
        numberLayout.addView(mLine123Layout, mCharsLayoutParams);
        //功能键布局
        LinearLayout.LayoutParams mFunLineLayoutParams =new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mFunLineLayoutParams.weight = 3;
        numberLayout.addView(mFunLineLayout, mFunLineLayoutParams);
        // Added in this order, the 30 dp hint strip sits on top and the key area below it takes
        // the remaining height.
        mRootLayout.addView(mHintLayout);
        mRootLayout.addView(numberLayout);

    }

    /**
     * 递归设置各按键的监听及样式
     */
    private void setListenersAndOthers(ViewGroup group) {
        // Visits every descendant depth-first and dispatches by view type. The plain ImageView and
        // TextView in the hint strip match neither key type, so they are left unstyled.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                setListenersAndOthers((ViewGroup) view);
            } else if (view instanceof RoundedCornerTextView) {
                initKey(view);
            } else if (view instanceof RoundedCornerImageView) {
                initImageKey((RoundedCornerImageView) view);
            }
        }
    }

    private void initImageKey(final RoundedCornerImageView view) {
        // Throws if the view carries no tag, so every image key must be tagged before the walk.
        final int tag = (int) (view.getTag());
        final RoundedCornerImageView mView = view;
        view.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setLongClickable(true);
        // Only these two tags get an icon and a touch handler; an image key with any other tag
        // would get only the background and scale type.
        if (-5 == tag || -19 == tag) {
            if (-5 == tag) {
                view.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // DOWN shows the pressed background, MOVE changes nothing, and any other
                        // action such as UP or CANCEL restores the default. Returning true
                        // consumes the whole stream, so onClick is called directly and is the only
                        // route to the listener.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mView.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                            mView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                        } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                            mView.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                            mView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                        }
                        if (MotionEvent.ACTION_UP == event.getAction()) {
                            onClick(v);
                        }
                        return true;
                    }
                });
            } else if (-19 == tag) {
                // Same press handling as the delete key, with the keyboard-switch icon.
                view.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFullKeyboard));
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mView.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                            mView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFullKeyboard));
                        } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                            mView.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                            mView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFullKeyboard));
                        }
                        if (MotionEvent.ACTION_UP == event.getAction()) {
                            onClick(v);
                        }
                        return true;
                    }
                });

            }
        }
    }

    private void initKey(View view) {
        final RoundedCornerTextView mKeyView = (RoundedCornerTextView)view;
        mKeyView.setGravity(Gravity.CENTER);
        // Digits and the dot use size 20; the tag -3 key is switched to size 14 with white text
        // further down.
        mKeyView.setTextSize(20);
        mKeyView.setTextColor(sIOSColorDefaultFont);
        // Every key starts in its released colors before any touch arrives.
        setKeyBackgroundAndFontColor(mKeyView,false);
        // Going through toString parses the tag whatever boxed type it holds.
        int tag =Integer.valueOf(mKeyView.getTag().toString());
        mKeyView.setLongClickable(true);
        mKeyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because DOWN is consumed, the view keeps receiving the stream even after the
                // finger slides off. A lift anywhere still restores the colors and still counts as
                // a press of this key.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setKeyBackgroundAndFontColor(((RoundedCornerTextView) v), true);
                } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                    setKeyBackgroundAndFontColor(((RoundedCornerTextView) v), false);
                }
                //当按键盘的手指离开时才执行点击
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    onClick(v);
                }
                return true;
            }
        });

        // A positive tag is a digit code, and casting it to char gives its label, so 48 shows "0".
        // The tag -3 key gets fixed white, smaller text, and -26 shows a dot.
        if (tag > 0) {
            mKeyView.setText(String.valueOf((char) tag));
        } else if (-3 == tag) {
            mKeyView.setTextColor(0xffffffff);
            mKeyView.setTextSize(14);
            mKeyView.setText("确认");
        } else if (-26 == tag) {
            mKeyView.setText(".");
        }

    }

    final void setKeyBackgroundAndFontColor(RoundedCornerTextView view, boolean isSelected){
        // The tag -3 key keeps the same background in both states and changes only its foreground
        // color, which differs just in its alpha byte. Other keys swap their background and font
        // colors. In the released state, other negative-tag text keys, here only the dot, get a
        // fixed grey instead of the theme key color. The font color of the tag -3 key is never
        // touched here, so its white text stays.
        int tag = (int) (view.getTag());
        // 选到当前
        if (isSelected) {
            if(-3 == tag){
                view.setRoundedCornerBgColor(0xff4a90e2);
                view.setRoundedCornerFgColor(0x7f4a90e2);
            }else {
                view.setRoundedCornerBgColor(sIOSColorSelectedKeyBg);
                view.setTextColor(sIOSColorSelectedFont);
            }
        } else {

            // 未选到当前
            if (tag < 0) {
                if(-3 == tag){
                    view.setRoundedCornerBgColor(0xff4a90e2);
                    view.setRoundedCornerFgColor(0x004a90e2);
                }else {
                    view.setRoundedCornerBgColor(0xffdddddd);
                    view.setTextColor(sIOSColorDefaultFont);
                }
            } else {
                view.setRoundedCornerBgColor(sIOSColorDefaultKeyBg);
                view.setTextColor(sIOSColorDefaultFont);
            }
        }
    }
    /**
     * 创建提示布局
     */
    private void createHintLayout() {
        // The strip is 30 dp tall; its logo-and-label row is centered by CENTER_IN_PARENT.
        mHintLayout = new RelativeLayout(mContext);
        mHintLayout.setBackgroundColor(sIOSColorCMBBg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(30));
        mHintLayout.setLayoutParams(layoutParams);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imgView = new ImageView(mContext);
        imgView.setImageResource(ResourceUtil.getResourceID(mContext,"drawable", "ic_keyboard_ios_cmb_logo"));
        imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.addView(imgView, params);

        TextView textView = new TextView(mContext);
        textView.setText("示例安全键盘");
        textView.setTextColor(sIOSColorCMBFont);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves an 8 dp gap between the logo and the label.
        params2.leftMargin = (int) ScreenUtil.dpToPx(mContext,8);
        linearLayout.addView(textView, params2);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHintLayout.addView(linearLayout, relativeLayoutParams);


    }
    /**
     * 功能布局
     */
    private void createFunLayout(){
        // Delete is added above confirm, and with weight 1 each, both take half the column height.
        // They share one params object because both need the same values.
        mFunLineLayout =new LinearLayout(mContext);
        mFunLineLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFunLineLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mLineFunParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mLineFunParams.weight = 1;
        mConfirm = new RoundedCornerTextView(mContext);
        mDelete = new RoundedCornerImageView(mContext);
        mConfirm.setLayoutParams(mLineFunParams);
        mDelete.setLayoutParams(mLineFunParams);
        mFunLineLayout.addView(mDelete);
        mFunLineLayout.addView(mConfirm);
    }

    /**
     * 数字布局
     */
    private void createLine1Layout(){
        // Each digit row holds three keys of weight 1. Only the second and third keys carry the 1
        // px left margin, so a row has two inner gaps and no edge gaps.
        mNumLine1Layout = new LinearLayout(mContext);
        mNumLine1Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine1Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParams.weight = 1;
        this.one = new RoundedCornerTextView(mContext);
        this.two = new RoundedCornerTextView(mContext);
        this.three = new RoundedCornerTextView(mContext);
        this.one.setLayoutParams(mLineParams);
        LinearLayout.LayoutParams mLineParamsSimple = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParamsSimple.weight = 1;
        mLineParamsSimple.leftMargin = mKeyGap;
        this.two.setLayoutParams(mLineParamsSimple);
        this.three.setLayoutParams(mLineParamsSimple);
        mNumLine1Layout.addView(this.one);
        mNumLine1Layout.addView(this.two);
        mNumLine1Layout.addView(this.three);
    }
    private void createLine2Layout(){
        // Same three-key pattern as the first row, for 4, 5 and 6.
        mNumLine2Layout = new LinearLayout(mContext);
        mNumLine2Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine2Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParams.weight = 1;
        this.four = new RoundedCornerTextView(mContext);
        this.five = new RoundedCornerTextView(mContext);
        this.six = new RoundedCornerTextView(mContext);
        this.four.setLayoutParams(mLineParams);
        LinearLayout.LayoutParams mLineParamsSimple = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParamsSimple.weight = 1;
        mLineParamsSimple.leftMargin = mKeyGap;
        this.five.setLayoutParams(mLineParamsSimple);
        this.six.setLayoutParams(mLineParamsSimple);
        mNumLine2Layout.addView(this.four);
        mNumLine2Layout.addView(this.five);
        mNumLine2Layout.addView(this.six);
    }

    private void createLine3Layout(){
        // Same three-key pattern, for 7, 8 and 9.
        mNumLine3Layout = new LinearLayout(mContext);
        mNumLine3Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine3Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParams.weight = 1;
        this.seven = new RoundedCornerTextView(mContext);
        this.eight = new RoundedCornerTextView(mContext);
        this.nine = new RoundedCornerTextView(mContext);
        this.seven.setLayoutParams(mLineParams);
        LinearLayout.LayoutParams mLineParamsSimple = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParamsSimple.weight = 1;
        mLineParamsSimple.leftMargin = mKeyGap;
        this.eight.setLayoutParams(mLineParamsSimple);
        this.nine.setLayoutParams(mLineParamsSimple);

        mNumLine3Layout.addView(this.seven);
        mNumLine3Layout.addView(this.eight);
        mNumLine3Layout.addView(this.nine);

    }

    //数字
    private void createLine4Layout(){
        // The bottom row holds the dot, zero and the keyboard-switch image key, with the same
        // spacing as the digit rows.
        mNumLine4Layout = new LinearLayout(mContext);
        mNumLine4Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine4Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParams.weight = 1;
        this.mDot = new RoundedCornerTextView(mContext);
        this.zeroKey = new RoundedCornerTextView(mContext);
        this.mFullKeyboard = new RoundedCornerImageView(mContext);
        this.mDot.setLayoutParams(mLineParams);
        LinearLayout.LayoutParams mLineParamsSimple = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mLineParamsSimple.weight = 1;
        mLineParamsSimple.leftMargin = mKeyGap;
        this.zeroKey.setLayoutParams(mLineParamsSimple);
        this.mFullKeyboard.setLayoutParams(mLineParamsSimple);

        mNumLine4Layout.addView(this.mDot);
        mNumLine4Layout.addView(this.zeroKey);
        mNumLine4Layout.addView(this.mFullKeyboard);

    }


    /**
     * The cast truncates the fraction, so a conversion of 30 dp to 82.5 px yields 82.
     */
    private int dp2Px(int dpValue) {
        return (int) ScreenUtil.dpToPx(mContext, dpValue);
    }

    /**
     * Only one listener is kept, so a later call replaces it. Passing null silences every key,
     * since onClick skips a null listener.
     */
    public void setOnKeyboardActionListener(KeyboardEventListener actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public void onClick(final View v) {
        // Untagged views are ignored. The tag is forwarded unchanged, so the listener receives 48
        // to 57 for digits and the negative codes for the function keys.
        if (v.getTag()!=null) {
            final int tag = (int)v.getTag();
            if (mActionListener != null) {
                mActionListener.onKeyEvent(tag);
            }
        }
    }

    /**
     * show and hide only change the root's visibility; GONE also frees the root's layout space,
     * unlike INVISIBLE.
     */
    public void show(){
        mRootLayout.setVisibility(View.VISIBLE);
    }
    public void hide(){
        mRootLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the root built in the constructor; the caller is responsible for attaching it to a
     * window or parent.
     */
    protected View getView() {
        return mRootLayout;
    }
}
