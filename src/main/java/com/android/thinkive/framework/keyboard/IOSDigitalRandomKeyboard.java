/*
 * Builds a numeric keypad in code whose ten digit keys get a newly shuffled digit order for each
 * instance, plus dot, delete, confirm and full-keyboard switch keys, and reports each key release
 * as an integer code to a KeyboardEventListener. The constructor runs init(), which shuffles 0-9
 * with SecureRandom, builds the hint bar, four digit rows and the delete/confirm column, assembles
 * them under mRootLayout, tags every key with its code, then walks the view tree to style each key
 * and attach touch listeners. View tags carry the codes throughout: styling reads them to pick
 * label and colors, and onClick forwards them unchanged. Callers mount getView() and toggle it
 * with show() and hide().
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

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IOSDigitalRandomKeyboard extends IOSBaseKeyboard implements View.OnClickListener {
    /**
     * Used directly as a LayoutParams margin and padding, so it is in pixels, not dp; it spaces
     * the digit rows and pads the top of the key area. Being static and non-final, it is shared by
     * every instance.
     */
    private static int mLineLayoutPadding = 2;
    private RelativeLayout mHintLayout;
    private LinearLayout mRootLayout;
    private LinearLayout mFunLineLayout;
    private LinearLayout mNumLine1Layout;
    private LinearLayout mNumLine2Layout;
    private LinearLayout mNumLine3Layout;
    private LinearLayout mNumLine4Layout;
    private RoundedCornerImageView mFullKeyboard;
    private RoundedCornerTextView digitKey7;
    private RoundedCornerTextView digitKey8;
    private RoundedCornerTextView digitKey9;
    private RoundedCornerTextView digitKey4;
    private RoundedCornerTextView digitKey5;
    private RoundedCornerTextView digitKey6;
    private RoundedCornerTextView digitKey1;
    private RoundedCornerTextView digitKey2;
    private RoundedCornerTextView digitKey3;
    private RoundedCornerTextView digitKey0;
    private RoundedCornerTextView mDot;
    private RoundedCornerImageView mDelete;
    private RoundedCornerTextView mConfirm;
    Context mContext;
    /**
     * 键间的间距
     */
    private int mKeyGap = 1;
    /**
     * 键盘事件的监听器
     */
    private KeyboardEventListener mActionListener;
    /**
     * 0-9的keycode
     */
    private int[] mASCIITagValue = new int[] { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 };
    //随机生成0-9不重复数
    List<Integer> randomList = new ArrayList<Integer>();

    /**
     * mContext must be assigned before init(), because every create step builds views from it; the
     * whole view tree exists once the constructor returns.
     */
    public IOSDigitalRandomKeyboard(Context context) {
        mContext = context;
        init();
    }

    /**
     * Walks the finished tree again so each key is restyled from the current sIOS* values after
     * super.setTheme, and gets a fresh touch listener in place of the old one.
     */
    @Override public void setTheme(short themeType) {
        super.setTheme(themeType);
        setListenersAndOthers(mRootLayout);
    }

    /**
     * 初始化键盘
     */
    private void init() {
        //初始化随机数
        generateRandom();
        //初始化提示栏布局
        createHintLayout();
        //初始化第一行数字布局
        createLine1Layout();
        //初始化第二行数字布局
        createLine2Layout();
        //初始化第三行数字布局
        createLine3Layout();
        //初始化第四行数字布局
        createLine4Layout();
        //初始化方法键布局
        createFunLayout();
        //当前键盘布局
        layout();
        //初始化默认value
        initDefaultTagValue();
        //初始化键盘的监听以及其它设置
        setListenersAndOthers(mRootLayout);
    }

    /**
     * Rejection sampling: draws 0-9 and keeps only values not yet in the list, so the result is a
     * permutation of all ten digits. The list starts empty and is filled only here, so a second
     * call would find it full and do nothing.
     */
    private void generateRandom() {
        Random random = new SecureRandom();
        while (randomList.size() < 10) {
            // For example, if the draws go 4, 4, 9, the second 4 is discarded and the list becomes
            // [4, 9]; the loop ends only when all ten distinct values have appeared.
            int randableNumber = random.nextInt(10);
            if (!randomList.contains(randableNumber)) {
                randomList.add(randableNumber);
            }
        }
    }

    /**
     * 设置键盘的布局
     */
    private void layout() {
        //键盘布局<numLayout + ?ctrlLayout>
        mRootLayout = new LinearLayout(mContext);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(sIOSColorKeyboardBg);
        // Height comes from KeyboardManager.KEYBOARD_HEIGHT in dp, so the keypad has the same
        // physical height on any density; the hint bar and key area share this height.
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int) ScreenUtil.dpToPx(mContext, KeyboardManager.KEYBOARD_HEIGHT));
        mRootLayout.setLayoutParams(rootLayoutParams);

        //num布局
        //<line1Layout + line2Layout+ line3Layout+ line4Layout>
        LinearLayout numLayout = new LinearLayout(mContext);
        //后面weigth=1，此处无所谓
        numLayout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        numLayout.setOrientation(LinearLayout.VERTICAL);

        //第一行的LinearLayout的LayoutParam
        LinearLayout.LayoutParams lineLayoutParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        //四行数字各占数字区域的1/4
        lineLayoutParam.weight = 1f;
        //行与行之间的间距，上下各mLineLayoutPadding
        lineLayoutParam.bottomMargin = mLineLayoutPadding;
        // Together the margins give each internal row boundary a gap of 2 * mLineLayoutPadding:
        // row 1 has only a bottom margin, rows 2 and 3 have both, and row 4 has only a top margin.
        numLayout.addView(mNumLine1Layout, lineLayoutParam);
        lineLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lineLayoutParam.weight = 1f;
        lineLayoutParam.topMargin = mLineLayoutPadding;
        lineLayoutParam.bottomMargin = mLineLayoutPadding;
        numLayout.addView(mNumLine2Layout, lineLayoutParam);
        // Row 3 reuses the same params object as row 2, so changing one would change both.
        numLayout.addView(mNumLine3Layout, lineLayoutParam);
        lineLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lineLayoutParam.weight = 1f;
        lineLayoutParam.topMargin = mLineLayoutPadding;
        numLayout.addView(mNumLine4Layout, lineLayoutParam);

        //and 控制键 layout
        //<numLayout + ctrlLayout>
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        //顶部留出mLineLayoutPadding的间距
        layout.setPadding(0, mLineLayoutPadding, 0, 0);
        //numLayout与控制键宽度比为10:3
        LinearLayout.LayoutParams layoutParam =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weights split the width 10:3 between digits and function keys; on a 1300 px wide
        // keyboard that gives 1000 px to the digit grid and 300 px to delete/confirm.
        layoutParam.weight = 10;
        layout.addView(numLayout, layoutParam);
        layoutParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.weight = 3;
        layout.addView(mFunLineLayout, layoutParam);

        // Added in this order, the hint bar sits on top and the key area below it. The row fields
        // used above must already exist, which is why init() calls every create method before
        // layout().
        mRootLayout.addView(mHintLayout);
        mRootLayout.addView(layout);
    }

    /**
     * Must run before setListenersAndOthers, because initKey and initImageKey read these tags and
     * would fail on a null tag. digitKeyN gets the character code of randomList.get(N): if
     * randomList.get(1) is 7, digitKey1 (top-left key) gets tag 55 and shows "7".
     */
    private void initDefaultTagValue() {
        digitKey0.setTag(mASCIITagValue[randomList.get(0)]);
        digitKey1.setTag(mASCIITagValue[randomList.get(1)]);
        digitKey2.setTag(mASCIITagValue[randomList.get(2)]);
        digitKey3.setTag(mASCIITagValue[randomList.get(3)]);
        digitKey4.setTag(mASCIITagValue[randomList.get(4)]);
        digitKey5.setTag(mASCIITagValue[randomList.get(5)]);
        digitKey6.setTag(mASCIITagValue[randomList.get(6)]);
        digitKey7.setTag(mASCIITagValue[randomList.get(7)]);
        digitKey8.setTag(mASCIITagValue[randomList.get(8)]);
        digitKey9.setTag(mASCIITagValue[randomList.get(9)]);
        //确认
        mConfirm.setTag(-3);
        //回删
        mDelete.setTag(-5);
        //小数点
        mDot.setTag(-26);
        //切换全键盘
        mFullKeyboard.setTag(-19);
    }

    /**
     * 为键盘的中的按钮设置Listener和其它信息
     *
     * @param viewGroup 需要设置Listener的视图
     */
    private void setListenersAndOthers(ViewGroup viewGroup) {
        // Recurses depth-first through nested layouts. The logo and tip text in the hint bar are
        // plain ImageView and TextView, so neither rounded-key branch matches and they stay
        // unstyled.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                // The ViewGroup check comes first, so layouts are always descended into and never
                // treated as keys.
                setListenersAndOthers((ViewGroup) view);
            } else if (view instanceof RoundedCornerTextView) {
                initKey(view);
            } else if (view instanceof RoundedCornerImageView) {
                initImageKey((RoundedCornerImageView) view);
            }
        }
    }

    /**
     * The tag is cast straight to int, so every RoundedCornerImageView reached here needs an
     * Integer tag. Only codes -5 (delete) and -19 (full keyboard) get an icon and a listener.
     */
    private void initImageKey(final RoundedCornerImageView view) {
        int tagValue = (int) view.getTag();
        view.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setLongClickable(true);
        if (-5 == tagValue) {
            view.setImageResource(ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
            // ACTION_DOWN shows the selected background. ACTION_MOVE keeps it. Any other action,
            // including UP and CANCEL, restores the default. A cancelled gesture therefore resets
            // the key without sending a code.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        view.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                        view.setImageResource(
                            ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                    } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                        view.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                        view.setImageResource(
                            ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameDelete));
                    }
                    //抬起
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        // The listener returns true and consumes the whole gesture, so no separate
                        // click listener would fire; onClick is called here on release instead.
                        onClick(v);
                    }
                    return true;
                }
            });
        } else if (-19 == tagValue) {
            // Same press, release and dispatch handling as the delete key, but with the
            // full-keyboard switch icon.
            view.setImageResource(
                ResourceUtil.getResourceID(mContext, "drawable", sIOSResNameShiftFullKeyboard));
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        view.setBackgroundColor(sIOSColorSelectedFuncKeyBg);
                        view.setImageResource(ResourceUtil.getResourceID(mContext, "drawable",
                            sIOSResNameShiftFullKeyboard));
                    } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                        view.setBackgroundColor(sIOSColorDefaultFuncKeyBg);
                        view.setImageResource(ResourceUtil.getResourceID(mContext, "drawable",
                            sIOSResNameShiftFullKeyboard));
                    }
                    //抬起
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        onClick(v);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Default styling is applied first. Then the tag picks the label: digits get their character,
     * confirm gets "确认" in white at a smaller size, and dot gets ".".
     */
    private void initKey(View view) {
        RoundedCornerTextView textView = (RoundedCornerTextView) view;
        textView.setGravity(Gravity.CENTER);
        //键盘字体默认字大小
        textView.setTextSize(20);
        textView.setTextColor(sIOSColorDefaultFont);
        //设置按键默认的背景颜色和字体颜色
        setKeyBackgroundAndFontColor(textView, false);

        // Parses the tag through toString(), so a key without a tag would throw here. All rounded
        // text keys are tagged in initDefaultTagValue.
        int tagValue = Integer.valueOf(textView.getTag().toString());
        textView.setLongClickable(true);
        // Same press handling as the image keys: pressed colors on DOWN, kept on MOVE, defaults on
        // any other action, and a code sent only on UP.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setKeyBackgroundAndFontColor((RoundedCornerTextView) v, true);
                } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                    setKeyBackgroundAndFontColor((RoundedCornerTextView) v, false);
                }
                //抬起
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    onClick(v);
                }
                return true;
            }
        });

        // Positive tags are character codes, so casting gives the label: tag 51 becomes the
        // character '3'.
        if (tagValue > 0) {
            textView.setText(String.valueOf(((char) tagValue)));
        } else if (-3 == tagValue) {
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setText("确认");
        } else if (-26 == tagValue) {
            textView.setText(".");
        }
    }

    /**
     * 设置键盘按键的背景颜色和字体颜色
     *
     * @param textView button
     * @param pressing true 表示按下
     */
    final void setKeyBackgroundAndFontColor(RoundedCornerTextView textView, boolean pressing) {
        // Confirm (-3) always keeps the fixed background 0xff4a90e2. Its foreground color changes
        // only in the alpha byte, 0x7f while pressed and 0x00 when released. Other keys switch
        // between selected and default colors. When released, negative tags (dot) use the
        // function-key background and positive tags (digits) use the digit background.
        int tagValue = (int) textView.getTag();
        if (pressing) {
            if (-3 == tagValue) {
                textView.setRoundedCornerBgColor(0xff4a90e2);
                textView.setRoundedCornerFgColor(0x7f4a90e2);
            } else {
                textView.setRoundedCornerBgColor(sIOSColorSelectedKeyBg);
                textView.setTextColor(sIOSColorSelectedFont);
            }
        } else {
            // Every key here has a non-zero tag: digits are 48-57 and function keys are negative.
            if (tagValue < 0) {
                if (-3 == tagValue) {
                    textView.setRoundedCornerBgColor(0xff4a90e2);
                    textView.setRoundedCornerFgColor(0x004a90e2);
                } else {
                    textView.setRoundedCornerBgColor(sIOSColorDefaultFuncKeyBg);
                    textView.setTextColor(sIOSColorDefaultFont);
                }
            } else {
                textView.setRoundedCornerBgColor(sIOSColorDefaultKeyBg);
                textView.setTextColor(sIOSColorDefaultFont);
            }
        }
    }

    /**
     * 键盘顶部提示语布局
     */
    private void createHintLayout() {
        // Fixed 30 dp bar above the keys, with a logo and a caption centred as one horizontal
        // group.
        mHintLayout = new RelativeLayout(mContext);
        mHintLayout.setBackgroundColor(sIOSColorCMBBg);
        RelativeLayout.LayoutParams rootLayoutParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(30));
        mHintLayout.setLayoutParams(rootLayoutParam);

        //ImageView + TextView
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The logo matches the bar's height and keeps its aspect ratio through CENTER_INSIDE.
        ImageView mLogo = new ImageView(mContext);
        mLogo.setImageResource(ResourceUtil.getResourceID(mContext, "drawable",
            "ic_keyboard_ios_cmb_logo"));
        mLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layout.addView(mLogo,
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tips = new TextView(mContext);
        tips.setText("示例公司安全键盘");
        tips.setTextColor(sIOSColorCMBFont);
        tips.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipsParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An 8 dp gap between logo and caption, converted to pixels as margins require.
        tipsParam.leftMargin = (int) ScreenUtil.dpToPx(mContext, 8);
        layout.addView(tips, tipsParam);

        RelativeLayout.LayoutParams layoutParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHintLayout.addView(layout, layoutParam);
    }

    /**
     * 创建功能键布局
     */
    private void createFunLayout() {
        // Vertical column to the right of the digit grid. layout() replaces its params with the
        // 3-weight slot.
        mFunLineLayout = new LinearLayout(mContext);
        mFunLineLayout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFunLineLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams funKeyLayoutParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        funKeyLayoutParam.weight = 1;

        mConfirm = new RoundedCornerTextView(mContext);
        mDelete = new RoundedCornerImageView(mContext);

        // One weighted params object is shared, so delete (top) and confirm (bottom) each take
        // half the column height.
        mConfirm.setLayoutParams(funKeyLayoutParam);
        mDelete.setLayoutParams(funKeyLayoutParam);

        //回删，确认
        mFunLineLayout.addView(mDelete);
        mFunLineLayout.addView(mConfirm);
    }

    /**
     * 第一行键盘数字布局
     */
    private void createLine1Layout() {
        // Top visual row, holding digitKey1 to digitKey3. Their digits come from randomList
        // positions 1 to 3, not the digits 1 to 3.
        mNumLine1Layout = new LinearLayout(mContext);
        mNumLine1Layout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine1Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        digitKey1 = new RoundedCornerTextView(mContext);
        digitKey2 = new RoundedCornerTextView(mContext);
        digitKey3 = new RoundedCornerTextView(mContext);

        digitKey1.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // Only the second and third keys get a left margin, so mKeyGap pixels separate neighbours
        // without an offset at the row's left edge.
        layoutParams.leftMargin = mKeyGap;
        digitKey2.setLayoutParams(layoutParams);
        digitKey3.setLayoutParams(layoutParams);

        mNumLine1Layout.addView(digitKey1);
        mNumLine1Layout.addView(digitKey2);
        mNumLine1Layout.addView(digitKey3);
    }

    /**
     * 第二行键盘数字布局
     */
    private void createLine2Layout() {
        // Same construction as the first row, for digitKey4 to digitKey6.
        mNumLine2Layout = new LinearLayout(mContext);
        mNumLine2Layout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine2Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        digitKey4 = new RoundedCornerTextView(mContext);
        digitKey5 = new RoundedCornerTextView(mContext);
        digitKey6 = new RoundedCornerTextView(mContext);

        digitKey4.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = mKeyGap;
        digitKey5.setLayoutParams(layoutParams);
        digitKey6.setLayoutParams(layoutParams);
        mNumLine2Layout.addView(digitKey4);
        mNumLine2Layout.addView(digitKey5);
        mNumLine2Layout.addView(digitKey6);
    }

    /**
     * 第三行键盘布局
     */
    private void createLine3Layout() {
        // Same construction as the first row, for digitKey7 to digitKey9.
        mNumLine3Layout = new LinearLayout(mContext);
        mNumLine3Layout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine3Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        digitKey7 = new RoundedCornerTextView(mContext);
        digitKey8 = new RoundedCornerTextView(mContext);
        digitKey9 = new RoundedCornerTextView(mContext);

        digitKey7.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = mKeyGap;
        digitKey8.setLayoutParams(layoutParams);
        digitKey9.setLayoutParams(layoutParams);
        mNumLine3Layout.addView(digitKey7);
        mNumLine3Layout.addView(digitKey8);
        mNumLine3Layout.addView(digitKey9);
    }

    /**
     * 第四行键盘布局
     */
    private void createLine4Layout() {
        // Bottom row: dot on the left, the randomized digitKey0 in the middle, and the
        // full-keyboard switch on the right.
        mNumLine4Layout = new LinearLayout(mContext);
        mNumLine4Layout.setLayoutParams(
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNumLine4Layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        mDot = new RoundedCornerTextView(mContext);
        digitKey0 = new RoundedCornerTextView(mContext);
        mFullKeyboard = new RoundedCornerImageView(mContext);

        mDot.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = mKeyGap;

        digitKey0.setLayoutParams(layoutParams);
        mFullKeyboard.setLayoutParams(layoutParams);

        mNumLine4Layout.addView(mDot);
        mNumLine4Layout.addView(digitKey0);
        mNumLine4Layout.addView(mFullKeyboard);
    }

    /**
     * The cast truncates toward zero: 30 dp at density 2.75 gives 82.5, which becomes 82 px.
     */
    private int dp2Px(final int dpVal) {
        return (int) ScreenUtil.dpToPx(mContext, dpVal);
    }

    /**
     * Replaces any earlier listener. A null listener is allowed: onClick then drops every code.
     */
    public void setOnKeyboardActionListener(KeyboardEventListener listener) {
        mActionListener = listener;
    }

    /**
     * Receives the views passed from the touch listeners and sends their tag as the key code:
     * 48-57 for digits, -3 confirm, -5 delete, -26 dot, -19 full keyboard.
     */
    @Override public void onClick(View view) {
        // Views without a tag are ignored before the unchecked int cast.
        if (view.getTag() == null) return;
        int tagValue = (int) view.getTag();
        if (mActionListener != null) {
            mActionListener.onKeyEvent(tagValue);
        }
    }

    public void show() {
        // mRootLayout is built in the constructor, so this is safe to call on any instance.
        mRootLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE, not INVISIBLE, so the keyboard also gives up its space in the parent layout.
        mRootLayout.setVisibility(View.GONE);
    }

    protected View getView() {
        // Returns the root built in the constructor, for the caller to attach to its own
        // hierarchy.
        return mRootLayout;
    }
}
