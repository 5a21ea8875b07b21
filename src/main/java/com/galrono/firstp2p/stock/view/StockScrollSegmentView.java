/*
 * A horizontally scrolling tab bar: each title is a TextView placed by left margin inside a
 * RelativeLayout. A 2dp indicator bar under the selected title slides and changes colour when the
 * selection moves. Title widths are estimated from character count rather than measured, and that
 * same estimate drives every offset, so positions stay consistent. Calls made before the first
 * layout are deferred: onLayout runs a held setSegments once, and setSelectSegment only records
 * the index for buildSegments. scrollToSegment is the one place that changes the selection and
 * notifies the listener.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.AnimationUtil;

/**
 * 可滚动的标题栏
 *
 */
public class StockScrollSegmentView extends HorizontalScrollView {
    private RelativeLayout segmentContainer;
    private String[] segments;
    private TextView[] segmentViews;
    private int selectedIndex = -1;
    private View indicator;
    /**
     * Set on the first onLayout and never cleared; until then, setSegments and setSelectSegment
     * defer their work.
     */
    private boolean laidOut;
    /**
     * Only one pending action is held, so a second setSegments before layout replaces the first.
     */
    private Runnable pendingAction;
    private SegmentChangeListener changeListener;

    public StockScrollSegmentView(Context context) {
        super(context);
        initView();
    }

    public StockScrollSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        segmentContainer = new RelativeLayout(getContext());
        addView(segmentContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * 布局完成前调用时，延迟到onLayout之后再构建
     */
    public void setSegments(String... segments) {
        if (!laidOut) {
            pendingAction = new ScrollSegmentTask(this, segments);
        } else {
            this.segments = segments;
            // A stored selection beyond the new list is dropped, and buildSegments then selects 0.
            if (segments != null && selectedIndex >= segments.length) {
                selectedIndex = -1;
            }
            segmentViews = null;
            segmentContainer.removeAllViews();
            buildSegments();
        }
    }

    /**
     * After layout this goes through the segment's click listener and needs built segments and a
     * valid position; before layout the index is only stored.
     */
    public void setSelectSegment(int position) {
        if (!laidOut) {
            selectedIndex = position;
        } else {
            segmentViews[position].performClick();
        }
    }

    public void setSegmentChangeListener(SegmentChangeListener changeListener) {
        this.changeListener = changeListener;
        // Re-selecting the current segment immediately reports it to the new listener, with
        // oldIndex equal to newIndex.
        if (selectedIndex >= 0 && segmentViews != null) {
            scrollToSegment(selectedIndex, true);
        }
    }


    private void buildSegments() {
        if (segments == null || segments.length == 0) {
            return;
        }
        segmentViews = new TextView[segments.length];
        for (int i = 0; i < segments.length; i++) {
            TextView segmentView = new TextView(getContext());
            segmentView.setGravity(Gravity.CENTER);

            segmentView.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            segmentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            //依据字体数来设置文字宽度
            RelativeLayout.LayoutParams segmentViewLP = new RelativeLayout.LayoutParams(measureTextWidth(segments[i]) + CommonUtil.dpToPx(getContext(), 2 * 20), LayoutParams.MATCH_PARENT);
            // Each title gets 20dp on each side of its estimated text width and sits at the summed
            // widths of the titles before it.
            segmentViewLP.leftMargin = segmentOffset(i);
            segmentView.setText(segments[i]);
            segmentContainer.addView(segmentView, segmentViewLP);
            segmentViews[i] = segmentView;
            segmentView.setOnClickListener(new ScrollSegmentClickListener(this,i));
        }
        indicator = new View(getContext());
        indicator.setBackgroundColor(getResources().getColor(R.color.stock_v3_font_yellow));
        // The indicator starts zero-width; SegmentIndicatorAnimator sizes it for the selected
        // title.
        RelativeLayout.LayoutParams indicatorLP = new RelativeLayout.LayoutParams(0, CommonUtil.dpToPx(getContext(), 2));
        indicatorLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        segmentContainer.addView(indicator, indicatorLP);
        // A first build with no stored selection jumps to segment 0, and a listener receives (0,
        // 0).
        scrollToSegment(Math.max(selectedIndex, 0), true);
    }

    /**
     * Immediate calls always run, even for the current index; a non-immediate call for the current
     * index is ignored.
     */
    final void scrollToSegment(int index, boolean immediately) {
        if (selectedIndex == index && !immediately) {
            return;
        }
        // With no prior selection, segment 0 is treated as the old title, so
        // segmentViews[selectedIndex] stays valid.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        //滚动View
        smoothScrollTo(segmentOffset(index), 0);

        //滚动动画
        SegmentIndicatorAnimator segmentIndicatorAnimator = new SegmentIndicatorAnimator(segmentViews[selectedIndex], segmentViews[index], index);
        segmentIndicatorAnimator.start();
        if (immediately) {
            segmentIndicatorAnimator.stop();
        }
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (changeListener != null) {
            changeListener.onSegmentChanged(lastIndex, selectedIndex);
        }
    }

    /**
     * Estimates 15dp per character with a two-character minimum: "A" gives 30dp and "ABC" gives
     * 45dp.
     */
    int measureTextWidth(String text) {
        int length = Math.max(2, text.length());
        return CommonUtil.dpToPx(getContext(), length * 15);
    }

    /**
     * Sums the full widths of all earlier titles: for "A" then "ABC", segment 1 starts at 70dp and
     * segment 2 at 155dp.
     */
    int segmentOffset(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += (measureTextWidth(segments[i]) + CommonUtil.dpToPx(getContext(), 2 * 20));
        }
        return offset;
    }

    public interface SegmentChangeListener {
        void onSegmentChanged(int oldIndex, int newIndex);
    }

    /**
     * Moves the indicator from its current margin to below the new title, while the old title
     * fades toward grey and the new one toward yellow.
     */
    private class SegmentIndicatorAnimator extends AnimationUtil.AnimationTask {
        int startLeftMargin;
        int targetLeftMargin;
        TextView oldText;
        TextView newText;
        int oldTextColor;
        int newTextColor;
        int normalColor;
        int selectedColor;

        public SegmentIndicatorAnimator(TextView oldText, TextView newText, int newIndex) {
            super(indicator, 300);
            // Starting 15dp in, with a width of text plus 10dp, centres the bar in the slot, which
            // has 20dp padding on each side; the bar overhangs the text by 5dp on each side.
            targetLeftMargin = segmentOffset(newIndex) + CommonUtil.dpToPx(getContext(), 15);
            startLeftMargin = ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin;
            this.oldText = oldText;
            this.newText = newText;
            if (this.oldText != null) {
                oldTextColor = this.oldText.getCurrentTextColor();
                normalColor = getResources().getColor(R.color.stock_v3_font_gray);
            }
            newTextColor = this.newText.getCurrentTextColor();
            selectedColor = getResources().getColor(R.color.stock_v3_font_yellow);
            RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // The width jumps to the new title's size at once; only the left margin is animated.
            indicatorLp.width = measureTextWidth(segments[newIndex]) + CommonUtil.dpToPx(getContext(), 10);
            indicator.setLayoutParams(indicatorLp);
        }

        @Override
        public void onAnimationUpdate(float factor) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
            // Linear interpolation: halfway through, the margin is half the distance, truncated to
            // whole pixels.
            lp.leftMargin = (int) (startLeftMargin + (targetLeftMargin - startLeftMargin) * factor);
            indicator.setLayoutParams(lp);
            //颜色变化
            float fChangeFactor = factor + 0.2f;
            // Colours run 0.2 ahead of the slide and are capped at 1, so they finish when the
            // slide is 80% done; a factor of 0.5 gives 0.7.
            if (fChangeFactor >= 1) {
                fChangeFactor = 1;
            }
            if (oldText != null) {
                // Each RGB channel is blended separately, and Color.rgb makes the result fully
                // opaque.
                int red = (int) (Color.red(oldTextColor) + (Color.red(normalColor) - Color.red(oldTextColor)) * fChangeFactor);
                int blue = (int) (Color.blue(oldTextColor) + (Color.blue(normalColor) - Color.blue(oldTextColor)) * (fChangeFactor));
                int green = (int) (Color.green(oldTextColor) + (Color.green(normalColor) - Color.green(oldTextColor)) * (fChangeFactor));
                oldText.setTextColor(Color.rgb(red, green, blue));
            }

            int red = (int) (Color.red(newTextColor) + (Color.red(selectedColor) - Color.red(newTextColor)) * (fChangeFactor));
            int blue = (int) (Color.blue(newTextColor) + (Color.blue(selectedColor) - Color.blue(newTextColor)) * (fChangeFactor));
            int green = (int) (Color.green(newTextColor) + (Color.green(selectedColor) - Color.green(newTextColor)) * (fChangeFactor));
            newText.setTextColor(Color.rgb(red, green, blue));
        }

        @Override
        public void onAnimationEnd() {
            // Snaps to the exact target margin and the final colours, discarding any rounding left
            // over from the updates.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
            lp.leftMargin = targetLeftMargin;
            indicator.setLayoutParams(lp);
            if (oldText != null) {
                oldText.setTextColor(getResources().getColor(R.color.stock_v3_font_gray));
            }

            newText.setTextColor(getResources().getColor(R.color.stock_v3_font_yellow));
        }
    }
}
