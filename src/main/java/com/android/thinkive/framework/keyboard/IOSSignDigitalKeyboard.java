/*
 * Builds a full-screen-width on-screen keyboard of digits and punctuation entirely in code and
 * reports key presses as integer codes to one listener. The constructor creates a hint bar and
 * four key rows, stacks them in a vertical root layout, and tags every key with its code. It then
 * walks the view tree once to style each key and attach a touch handler. Each handler repaints its
 * key on press and release and calls onClick on release, which forwards the tag to the listener.
 * The order matters: tags must be set before styling, because styling reads them.
 */
package com.android.thinkive.framework.keyboard;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every key as a field so that initTagValue can assign codes by name after the rows are
 * built, and so that setTheme can restyle the same views.
 */
public class IOSSignDigitalKeyboard extends IOSBaseKeyboard implements View.OnClickListener {
    Context mContext;
    private RelativeLayout mHintLayout;
    private LinearLayout mRootLayout, mLine1Layout, mLine2Layout, mLine3Layout, mLine4Layout;
    /**
     * Both are pixel values converted once from the dp constants below, so they follow the screen
     * density.
     */
    private int mLeftRightMargin, mLineSpacing;
    /**
     * Nominal width in pixels of one key, as if ten keys with margins filled the screen width;
     * only the fixed-width keys in rows three and four use it.
     */
    private int mKeyWidth;
    private RoundedCornerTextView mDigit1, mDigit2, mDigit3, mDigit4, mDigit5, mDigit6, mDigit7, mDigit8, mDigit9, mDigit0;
    private RoundedCornerImageView mDigital, mDelete;
    private RoundedCornerTextView mABC, mShift, mConfirm, mSpace;
    private RoundedCornerTextView mHyphen, mSlash, mColon, mSemicolon,mLRoundBrackets, mRRoundBrackets, mDollar,mAmpersand,mAt, mDoubleQuotes;
    private RoundedCornerTextView  mDot,mComma, mQuestion,mExclamation,mSingleQuote;
    // character codes of the keys, in layout order
    private int[] mASCII1TagValue = new int[]{0x31,0x32,0x33,0x34,0x35,0x36,0x37,0x38,0x39,0x30,
            0x2D,0x2F,0x3A,0x3B,0x28,0x29,0x24,0x26,0x40,0x22,
            0x2E,0x2C,0x3F,0x21,0x27};
    /**
     * Boxed copy of mASCII1TagValue that initTagValue reads by index; it must hold all 25 codes
     * before initTagValue runs, or get() throws.
     */
    private List<Integer> mASCII1TagValueList = new ArrayList<>();
    /**
     * Single receiver of key codes; when it is null, presses are dropped in onClick.
     */
    private KeyboardEventListener mActionListener;
    private static final int LENGTH_KEY_MARGIN = 2;
    private static final int  LENGTH_LINE_SPACING = 8;

    /**
     * The steps run in a fixed order: the rows must exist before layout() adds them, and tags must
     * be set before setListenersAndOthers casts them.
     */
    public IOSSignDigitalKeyboard(Context context) {
        mContext = context;
        mLeftRightMargin = dp2Px(LENGTH_KEY_MARGIN);
        mLineSpacing = dp2Px(LENGTH_LINE_SPACING);

        int keyboardWidth =   ScreenUtil.getScreenWidth(context);
        // Subtracts twenty margins (left and right for ten keys) from the screen width, then
        // divides by ten. For example, a 1080 px screen with 2 dp equal to 6 px gives (1080 - 120)
        // / 10 = 96.
        mKeyWidth =  (int) ((keyboardWidth - ScreenUtil.dpToPx(mContext,LENGTH_KEY_MARGIN) *(2*10)) / 10);
        createLine0Layout();
        createLine1Layout();
        createLine2Layout();
        createLine3Layout();
        createLine4Layout();
        layout();

        // Fills the list before initTagValue, which reads indices 0 to 24 from it.
        for (int i = 0; i < mASCII1TagValue.length; i++) {
            mASCII1TagValueList.add(mASCII1TagValue[i]);
        }

        initTagValue();
        // Styles and wires every key found under the root; rows one and two hold ten keys each,
        // row three five plus two, and row four four.
        setListenersAndOthers(mRootLayout);
    }

    /**
     * After the base class handles the theme, the whole tree is restyled so keys take up the
     * current values of the inherited colour and resource-name fields; touch listeners are
     * replaced, not added.
     */
    @Override
    public void setTheme(short theme) {
        super.setTheme(theme);
        setListenersAndOthers(mRootLayout);
    }

    /**
     * Stacks the hint bar and four rows vertically inside a root of fixed dp height.
     */
    private void layout() {
        mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(sIOSColorKeyboardBg);
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtil.dpToPx(mContext, KeyboardManager.KEYBOARD_HEIGHT));
        mRootLayout.setLayoutParams(rootParam);
        // The bottom padding is 8 raw pixels, not dp, because setPadding takes pixels.
        mRootLayout.setPadding(0, 0, 0, 8);

        // Each row gets height 0 and weight 1, so the four rows share equally whatever height the
        // hint bar and padding leave. These params replace the ones each row set on itself.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lineParams.weight = 1;

        // Added without params, so the bar keeps the 30 dp height set in createLine0Layout while
        // the rows divide the rest.
        mRootLayout.addView(mHintLayout);
        mRootLayout.addView(mLine1Layout, lineParams);
        mRootLayout.addView(mLine2Layout, lineParams);
        mRootLayout.addView(mLine3Layout, lineParams);
        mRootLayout.addView(mLine4Layout, lineParams);
    }

    /**
     * Builds the 30 dp top bar that centres an icon and a caption; neither view is a
     * rounded-corner key, so the tree walk leaves both untouched.
     */
    private void createLine0Layout() {
        mHintLayout = new RelativeLayout(mContext);
        mHintLayout.setBackgroundColor(sIOSColorCMBBg);
        RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp2Px(30));
        mHintLayout.setLayoutParams(rootLp);

        LinearLayout textLayout = new LinearLayout(mContext);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayout.setLayoutParams(layoutParams);

        ImageView icon = new ImageView(mContext);
        // The drawable is looked up by name at runtime through ResourceUtil, not by a generated R
        // id.
        icon.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", "ic_keyboard_ios_cmb_logo"));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textLayout.addView(icon, imgParams);

        TextView tvHint = new TextView(mContext);
        tvHint.setText("示例安全键盘");
        tvHint.setTextColor(sIOSColorCMBFont);
        tvHint.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams leftTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        leftTextParams.leftMargin = (int) ScreenUtil.dpToPx(mContext, 8);
        textLayout.addView(tvHint, leftTextParams);

        // CENTER_IN_PARENT centres the wrapped icon-and-text group both horizontally and
        // vertically in the bar.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);

        mHintLayout.addView(textLayout,rl);
    }

    /**
     * Row one: ten keys of equal weight, each with the same margin on both sides, so they split
     * the width evenly whatever the screen size.
     */
    private void createLine1Layout() {
        mLine1Layout = new LinearLayout(mContext);
        mLine1Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine1Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Top padding gives the vertical gap between this row and the one above it.
        mLine1Layout.setPadding(0, mLineSpacing, 0, 0);

        mDigit1 = new RoundedCornerTextView(mContext);
        mDigit2 = new RoundedCornerTextView(mContext);
        mDigit3 = new RoundedCornerTextView(mContext);
        mDigit4 = new RoundedCornerTextView(mContext);
        mDigit5 = new RoundedCornerTextView(mContext);
        mDigit6 = new RoundedCornerTextView(mContext);
        mDigit7 = new RoundedCornerTextView(mContext);
        mDigit8 = new RoundedCornerTextView(mContext);
        mDigit9 = new RoundedCornerTextView(mContext);
        mDigit0 = new RoundedCornerTextView(mContext);

        // One params object is shared by all ten keys; it only supplies width, weight and margins.
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        llParam.weight = 1;
        llParam.leftMargin = mLeftRightMargin;
        llParam.rightMargin = mLeftRightMargin;

        mLine1Layout.addView(mDigit1, llParam);
        mLine1Layout.addView(mDigit2, llParam);
        mLine1Layout.addView(mDigit3, llParam);
        mLine1Layout.addView(mDigit4, llParam);
        mLine1Layout.addView(mDigit5, llParam);
        mLine1Layout.addView(mDigit6, llParam);
        mLine1Layout.addView(mDigit7, llParam);
        mLine1Layout.addView(mDigit8, llParam);
        mLine1Layout.addView(mDigit9, llParam);
        mLine1Layout.addView(mDigit0, llParam);
    }

    /**
     * Row two repeats row one's equal-weight pattern for ten punctuation keys.
     */
    private void createLine2Layout() {
        mLine2Layout = new LinearLayout(mContext);
        mLine2Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine2Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mLine2Layout.setPadding(0, mLineSpacing, 0, 0);

        mHyphen = new RoundedCornerTextView(mContext);
        mSlash = new RoundedCornerTextView(mContext);
        mColon = new RoundedCornerTextView(mContext);
        mSemicolon = new RoundedCornerTextView(mContext);
        mLRoundBrackets = new RoundedCornerTextView(mContext);
        mRRoundBrackets = new RoundedCornerTextView(mContext);
        mDollar = new RoundedCornerTextView(mContext);
        mAmpersand = new RoundedCornerTextView(mContext);
        mAt = new RoundedCornerTextView(mContext);
        mDoubleQuotes =new RoundedCornerTextView(mContext);

        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        llParam.weight = 1;
        llParam.leftMargin = mLeftRightMargin;
        llParam.rightMargin = mLeftRightMargin;

        mLine2Layout.addView(mHyphen, llParam);
        mLine2Layout.addView(mSlash, llParam);
        mLine2Layout.addView(mColon, llParam);
        mLine2Layout.addView(mSemicolon, llParam);
        mLine2Layout.addView(mLRoundBrackets, llParam);
        mLine2Layout.addView(mRRoundBrackets, llParam);
        mLine2Layout.addView(mDollar, llParam);
        mLine2Layout.addView(mAmpersand, llParam);
        mLine2Layout.addView(mAt, llParam);
        mLine2Layout.addView(mDoubleQuotes, llParam);
    }

    /**
     * Row three mixes fixed and weighted widths: the shift and delete keys are wide and fixed, and
     * the five punctuation keys between them share what is left by weight.
     */
    private void createLine3Layout() {
        mLine3Layout = new LinearLayout(mContext);
        mLine3Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine3Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mLine3Layout.setPadding(0, mLineSpacing, 0, 0);

        mShift = new RoundedCornerTextView(mContext);
        mDelete = new RoundedCornerImageView(mContext);

        mDot = new RoundedCornerTextView(mContext);
        mComma = new RoundedCornerTextView(mContext);
        mQuestion = new RoundedCornerTextView(mContext);
        mExclamation = new RoundedCornerTextView(mContext);
        mSingleQuote = new RoundedCornerTextView(mContext);

        // With mKeyWidth 96 and margin 6, the shift key is 96*5/4 + 6/2 = 123 px wide.
        LinearLayout.LayoutParams shiftParam = new LinearLayout.LayoutParams(mKeyWidth * 5 / 4 + mLeftRightMargin / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        shiftParam.leftMargin = mLeftRightMargin;
        // This inner margin widens the gap between shift and the first punctuation key. With the
        // same numbers it is 96*3/4 + 6*9/10 = 72 + 5 = 77 px, because integer division drops the
        // fraction.
        shiftParam.rightMargin = mKeyWidth * 3 / 4 + mLeftRightMargin * 9 / 10;

        LinearLayout.LayoutParams delParam = new LinearLayout.LayoutParams(mKeyWidth * 5 / 4 + mLeftRightMargin / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        // Mirrors the shift key's params, so delete has the same 123 px width and 77 px inner gap
        // on the other side.
        delParam.leftMargin = mKeyWidth * 3 / 4 + mLeftRightMargin * 9 / 10;
        delParam.rightMargin = mLeftRightMargin;

        // The punctuation keys use weight, so they shrink or grow to absorb any rounding in the
        // fixed widths.
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        llParam.weight = 1;
        llParam.leftMargin = mLeftRightMargin;
        llParam.rightMargin = mLeftRightMargin;

        mLine3Layout.addView(mShift, shiftParam);
        mLine3Layout.addView(mDot, llParam);
        mLine3Layout.addView(mComma, llParam);
        mLine3Layout.addView(mQuestion, llParam);
        mLine3Layout.addView(mExclamation, llParam);
        mLine3Layout.addView(mSingleQuote, llParam);

        mLine3Layout.addView(mDelete, delParam);
    }

    /**
     * Row four: the ABC and image keys have fixed widths, confirm is wider and fixed, and the
     * space key takes whatever width remains.
     */
    private void createLine4Layout() {
        mLine4Layout = new LinearLayout(mContext);
        mLine4Layout.setOrientation(LinearLayout.HORIZONTAL);
        mLine4Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mLine4Layout.setPadding(0, mLineSpacing, 0, 0);

        mABC = new RoundedCornerTextView(mContext);
        mDigital =new RoundedCornerImageView(mContext);
        mConfirm = new RoundedCornerTextView(mContext);

        mSpace = new RoundedCornerTextView(mContext);

        // Shared by ABC and the image key, so both get the same fixed width, for example 123 px
        // with the numbers above.
        LinearLayout.LayoutParams digLp = new LinearLayout.LayoutParams(mKeyWidth * 5 / 4 + mLeftRightMargin / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        digLp.leftMargin = mLeftRightMargin;
        digLp.rightMargin = mLeftRightMargin;
        mLine4Layout.addView(mABC, digLp);

        mLine4Layout.addView(mDigital, digLp);

        LinearLayout.LayoutParams commaParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        commaParams.weight = 1;
        commaParams.leftMargin = mLeftRightMargin;
        commaParams.rightMargin = mLeftRightMargin;
        // Space is the only weighted key in this row, so it stretches to fill the width not taken
        // by the three fixed keys.
        mLine4Layout.addView(mSpace, commaParams);

        // Confirm spans about two and a half keys: 96*5/2 + 6*3 = 240 + 18 = 258 px in the running
        // example.
        LinearLayout.LayoutParams confirmParam = new LinearLayout.LayoutParams(mKeyWidth * 5 / 2 + mLeftRightMargin * 3, LinearLayout.LayoutParams.MATCH_PARENT);
        confirmParam.leftMargin = mLeftRightMargin;
        confirmParam.rightMargin = mLeftRightMargin;
        mLine4Layout.addView(mConfirm, confirmParam);
    }

    /**
     * Gives each character key its code as an Integer tag and, as its label, that code cast to a
     * char, so label and emitted code always come from the same list entry.
     */
    private void initTagValue() {
        List<Integer> valueList = mASCII1TagValueList;

        // Indices 0 to 9 go to row one, 10 to 19 to row two, and 20 to 24 to the five punctuation
        // keys of row three, following the array's layout order.
        mDigit1.setTag(valueList.get(0));
        mDigit2.setTag(valueList.get(1));
        mDigit3.setTag(valueList.get(2));
        mDigit4.setTag(valueList.get(3));
        mDigit5.setTag(valueList.get(4));
        mDigit6.setTag(valueList.get(5));
        mDigit7.setTag(valueList.get(6));
        mDigit8.setTag(valueList.get(7));
        mDigit9.setTag(valueList.get(8));
        mDigit0.setTag(valueList.get(9));

        mDigit1.setText(String.valueOf((char) valueList.get(0).intValue()));
        mDigit2.setText(String.valueOf((char) valueList.get(1).intValue()));
        mDigit3.setText(String.valueOf((char) valueList.get(2).intValue()));
        mDigit4.setText(String.valueOf((char) valueList.get(3).intValue()));
        mDigit5.setText(String.valueOf((char) valueList.get(4).intValue()));
        mDigit6.setText(String.valueOf((char) valueList.get(5).intValue()));
        mDigit7.setText(String.valueOf((char) valueList.get(6).intValue()));
        mDigit8.setText(String.valueOf((char) valueList.get(7).intValue()));
        mDigit9.setText(String.valueOf((char) valueList.get(8).intValue()));
        mDigit0.setText(String.valueOf((char) valueList.get(9).intValue()));

        mHyphen.setTag(valueList.get(10));
        mSlash.setTag(valueList.get(11));
        mColon.setTag(valueList.get(12));
        mSemicolon.setTag(valueList.get(13));
        mLRoundBrackets.setTag(valueList.get(14));
        mRRoundBrackets.setTag(valueList.get(15));
        mDollar.setTag(valueList.get(16));
        mAmpersand.setTag(valueList.get(17));
        mAt.setTag(valueList.get(18));
        mDoubleQuotes.setTag(valueList.get(19));

        mHyphen.setText(String.valueOf((char) valueList.get(10).intValue()));
        mSlash.setText(String.valueOf((char) valueList.get(11).intValue()));
        mColon.setText(String.valueOf((char) valueList.get(12).intValue()));
        mSemicolon.setText(String.valueOf((char) valueList.get(13).intValue()));
        mLRoundBrackets.setText(String.valueOf((char) valueList.get(14).intValue()));
        mRRoundBrackets.setText(String.valueOf((char) valueList.get(15).intValue()));
        mDollar.setText(String.valueOf((char) valueList.get(16).intValue()));
        mAmpersand.setText(String.valueOf((char) valueList.get(17).intValue()));
        mAt.setText(String.valueOf((char) valueList.get(18).intValue()));
        mDoubleQuotes.setText(String.valueOf((char) valueList.get(19).intValue()));

        mDot.setTag(valueList.get(20));
        mComma.setTag(valueList.get(21));
        mQuestion.setTag(valueList.get(22));
        mExclamation.setTag(valueList.get(23));
        mSingleQuote.setTag(valueList.get(24));

        mDot.setText(String.valueOf((char) valueList.get(20).intValue()));
        mComma.setText(String.valueOf((char) valueList.get(21).intValue()));
        mQuestion.setText(String.valueOf((char) valueList.get(22).intValue()));
        mExclamation.setText(String.valueOf((char) valueList.get(23).intValue()));
        mSingleQuote.setText(String.valueOf((char) valueList.get(24).intValue()));

        // function keys carry negative key codes, space carries its character code
        mSpace.setTag(32);
        // These tags drive styling as well as output: initImageKey picks the drawable by them, and
        // setKeyBackgroundAndFontColor treats any negative tag as a function key.
        mDelete.setTag(-5);
        mDigital.setTag(-15);
        mABC.setTag(-16);
        mConfirm.setTag(-3);
        mShift.setTag(-17);
        // Shift has only a label set here; initKey later keeps this text and just shrinks its
        // size.
        mShift.setText("#+=");
    }

    /**
     * Depth-first walk over the view tree. ViewGroup is tested first so that rows are entered, and
     * only the rounded-corner key classes are styled, which skips the hint bar's plain ImageView
     * and TextView.
     */
    private void setListenersAndOthers(ViewGroup rootViewGroup) {
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setListenersAndOthers((ViewGroup) view);
            } else if (view instanceof RoundedCornerTextView) {
                initKey(view);
            } else if (view instanceof RoundedCornerImageView) {
                initImageKey((RoundedCornerImageView) view);
            }
        }
    }

    /**
     * Styles an image key as a function key and attaches a press-feedback handler. The tag cast
     * throws if the tag is unset, so initTagValue must run first.
     */
    private void initImageKey(final RoundedCornerImageView imageView) {
        int tag = (Integer) imageView.getTag();

        RoundedCornerImageView iv = imageView;
        iv.setCornerRadius(dp2Px(1));
        iv.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
        iv.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Handlers are set only for tags -5 and -15; an image key with any other tag is styled but
        // gets no handler.
        iv.setLongClickable(true);

        if (-5 == tag) {
            iv.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
            // The handler returns true, so it takes every touch event itself, and the click is
            // raised by hand on release.
            iv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Press turns the key to the selected colour; the image is set again with the
                    // same drawable.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        imageView.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
                        imageView.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                        imageView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                    } else if (2 != event.getAction()) {
                        imageView.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
                        imageView.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                        imageView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                    }

                    // Action 1 is ACTION_UP, so the code is sent once per release, wherever the
                    // finger is lifted; a cancel resets the colours but sends nothing.
                    if (1 == event.getAction()) {
                        onClick(v);
                    }
                    return true;
                }
            });
        } else if (-15 == tag) {
            // The -15 key follows the same press, release and click pattern as delete, using the
            // inherited shift-function drawable name.
            iv.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
            iv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        imageView.setRoundedCornerBgColor(sIOSColorSelectedFuncKeyBg);
                        imageView.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                        imageView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
                    } else if (2 != event.getAction()) {
                        imageView.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
                        imageView.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                        imageView.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFun));
                    }

                    if (1 == event.getAction()) {
                        onClick(v);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Styles a text key and attaches press feedback. All keys start at text size 20, and the
     * space, confirm, ABC and shift keys are then relabelled or resized by tag.
     */
    private void initKey(View key) {
        final RoundedCornerTextView textview = (RoundedCornerTextView) key;

        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(20);
        textview.setTextColor(sIOSColorDefaultFont);
        textview.setCornerRadius(dp2Px(1));
        // Runs before the tag-specific branches below, so confirm's white text set later is not
        // overwritten here.
        setKeyBackgroundAndFontColor(textview, false);

        // Parses the tag through its string form; a non-numeric tag would throw
        // NumberFormatException.
        int keyValue = Integer.valueOf(textview.getTag().toString());
        textview.setLongClickable(true);

        // The same pattern as the image keys: colours change on down, the pressed look holds
        // during moves, colours reset on other actions, and onClick runs on up.
        textview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setKeyBackgroundAndFontColor(textview, true);
                } else if (2 != event.getAction()) {
                    setKeyBackgroundAndFontColor(textview, false);
                }

                if (1 == event.getAction()) {
                    onClick(v);
                }
                return true;
            }
        });

        // Space is matched by its character code 32 and gets a smaller caption in place of a
        // character glyph.
        if (32 == keyValue) {
            textview.setTextSize(14);
            textview.setText("空格");
        } else if (-3 == keyValue) {
            // The white text stays on confirm through presses, because
            // setKeyBackgroundAndFontColor never sets text colour for tag -3.
            textview.setTextColor(Color.WHITE);
            textview.setTextSize(14);
            textview.setText("确认");
        } else if (-16 == keyValue) {
            textview.setTextSize(14);
            textview.setText("ABC");
        }
        else if (-17 == (keyValue)
                || -18 == (keyValue)) {
            // Keeps the existing caption, such as shift's "#+=", and only reduces its size.
            textview.setTextSize(14);
        }
    }

    /**
     * Chooses key colours from the tag and pressed state. Confirm (-3) uses fixed colours, other
     * negative tags use the function-key colours, and non-negative tags, including space at 32,
     * use the normal key colours.
     */
    final void setKeyBackgroundAndFontColor(RoundedCornerTextView key, boolean selected) {
        int tag = (Integer) key.getTag();

        if (selected) {
            // When pressed, confirm keeps the same background and gains a foreground of the same
            // colour with alpha 0x7f, giving a half-transparent press overlay.
            if (-3 == tag) {
                key.setRoundedCornerBgColor(0xff4a90e2);
                key.setRoundedCornerFgColor(0x7f4a90e2);
            } else {
                // Every other key, function keys included, uses the same selected colours when
                // pressed.
                key.setRoundedCornerBgColor(sIOSColorSelectedKeyBg);
                key.setTextColor(sIOSColorSelectedFont);
            }
        } else {
            if (tag < 0) {
                if (-3 == tag) {
                    key.setRoundedCornerBgColor(0xff4a90e2);
                    // The unpressed foreground has zero alpha, so the overlay vanishes and only
                    // the background shows.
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
     * Truncates the converted value toward zero, so fractional pixels are dropped.
     */
    private int dp2Px(int sp) {
        return (int) ScreenUtil.dpToPx(mContext, sp);
    }

    /**
     * Replaces any earlier listener; passing null silences the keyboard without removing the
     * handlers.
     */
    public void setOnKeyboardActionListener(KeyboardEventListener listener) {
        mActionListener = listener;
    }

    /**
     * Reached from the touch handlers on release. A view without a tag is ignored, and the tag
     * must be an Integer or the cast throws.
     */
    @Override
    public void onClick(View v) {
        int keyValue = 0;
        if (v.getTag() != null) {
            keyValue = (Integer) v.getTag();
            if (null != mActionListener) {
                mActionListener.onKeyEvent(keyValue);
            }
        }
    }

    /**
     * Only toggles the root's visibility; GONE in hide() also frees the space the root took in its
     * parent layout.
     */
    public void show() {
        mRootLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRootLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the root that holds the hint bar and all four rows, for a caller to attach to its
     * own layout.
     */
    protected View getView() {
        return mRootLayout;
    }
}
