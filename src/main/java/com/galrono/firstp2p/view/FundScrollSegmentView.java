/*
 * A horizontally scrollable tab strip. setSegments builds one TextView per label in a
 * RelativeLayout, each placed by a left margin computed from label lengths, plus a 2 dp cursor bar
 * along the bottom. selectTab scrolls the strip toward the chosen tab and starts a CursorAnimator
 * that moves the cursor and blends the text colors between normal and selected. Calls made before
 * the first layout are deferred: setSegments stores a SetLabelsRunnable that onLayout runs once,
 * and setSelectSegment only records the index. Text size, colors and margin only affect tabs built
 * after they are set.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.AnimationUtil;

public class FundScrollSegmentView extends HorizontalScrollView {
    private String segments[];
    private TextView tabs[];
    private View cursor;
    private RelativeLayout tabContainer;
    private LinearLayout segmentRow;
    /**
     * Set by the first onLayout; until then setSegments and setSelectSegment only store their
     * input.
     */
    private boolean laidOut;
    private Runnable pendingAction;
    private SegmentChangeListener listener;
    private int margin = 10;
    private float textSize = 16f;
    private int cursorColor = getResources().getColor(R.color.ui_350_orange1);
    private int selectedColor = getResources().getColor(R.color.ui_350_orange1);
    private int normalColor = getResources().getColor(R.color.black);
    /**
     * -1 means no tab has been chosen yet; selectTab turns it into a valid index.
     */
    private int selectedIndex = -1;
    

    public FundScrollSegmentView(Context context) {
        super(context);
        initViews();
    }

    public FundScrollSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setFillViewport(true);
        segmentRow = new LinearLayout(getContext());
        tabContainer = new RelativeLayout(getContext());
        segmentRow.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
        addView(segmentRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The pending action runs once and is cleared, so later layouts do not rebuild the tabs.
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public void setSegmentGravity(int gravity) {
        segmentRow.setGravity(gravity);
    }

    public void setSegments(final String... segments) {
        if (!laidOut) {
            // Each call before layout replaces the pending action, so only the last labels are
            // applied.
            pendingAction = new SetLabelsRunnable(FundScrollSegmentView.this, segments);
            return;
        }
        this.segments = segments;
        // Keeps a remembered index inside the new labels, e.g. 5 with three labels becomes 2.
        if (segments != null && selectedIndex >= segments.length) {
            selectedIndex = segments.length - 1;
        }
        tabs = null;
        tabContainer.removeAllViews();
        
        buildTabs();
    }

    public void setSelectSegment(int selectedIndex) {
        if (!laidOut) {
            this.selectedIndex = selectedIndex;
            return;
        }
        // After layout, selection goes through the tab's click listener; the index must lie within
        // the built tabs.
        tabs[selectedIndex].performClick();
    }

    public void setSegmentChangeListener(SegmentChangeListener listener) {
        this.listener = listener;
        if (selectedIndex >= 0) {
            selectTab(selectedIndex, false);
        }
    }
    
    public void setTextSize(float size) {
    	this.textSize = size;
    }
    
    public void setCursorColor(int color) {
    	this.cursorColor = color;
    }
    public void setSelectedColor(int color) {
    	this.selectedColor = color;
    }
    public void setNormalColor(int color) {
    	this.normalColor = color;
    }
    
    /**
     * Margin in dp, used on each side when spacing tabs in tabLeftOffset.
     */
    public void setSegmentMargin(int margin) {
    	this.margin = margin;
    }
    
    private void buildTabs() {
        if (segments == null || segments.length == 0) {
            return;
        }
        tabs = new TextView[segments.length];
        for (int i = 0; i < segments.length; i++) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            text.setTextColor(normalColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            // Each tab is its text width plus 20 dp wide and sits at the summed offset of the tabs
            // before it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(measureTextWidth(segments[i]) + CommonUtil.dpToPx(getContext(), 20.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = tabLeftOffset(i);
            text.setText(segments[i]);
            tabContainer.addView(text, lp);
            tabs[i] = text;
            text.setOnClickListener(new SegmentClickListener(this, i));
        }
        // The cursor starts 0 wide; CursorAnimator sizes it to the target tab.
        cursor = new View(getContext());
        cursor.setBackgroundColor(cursorColor);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, CommonUtil.dpToPx(getContext(), 2.0F));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabContainer.addView(cursor, lp);

        // Forced selection of the remembered index, or 0, also notifies the listener.
        selectTab(Math.max(selectedIndex, 0), true);
    }
    
    private class CursorAnimator extends AnimationUtil.AnimationTask {
        int startMargin;
        int targetMargin;
        TextView fromTab;
        TextView toTab;
        int fromColor;
        int toColor;
        int normalColor;
        int selectedColor;

        /**
         * The cursor width is set at once for the target tab; only its left margin and the text
         * colors change over the animation.
         */
        public CursorAnimator(TextView fromTab, TextView toTab, int index) {
            super(cursor, 300);
            targetMargin = tabLeftOffset(index);
            startMargin = ((MarginLayoutParams) cursor.getLayoutParams()).leftMargin;
            this.fromTab = fromTab;
            this.toTab = toTab;
            if (this.fromTab != null) {
                fromColor = this.fromTab.getCurrentTextColor();
                normalColor = FundScrollSegmentView.this.normalColor;
            }
            toColor = this.toTab.getCurrentTextColor();
            selectedColor = FundScrollSegmentView.this.selectedColor;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            lp.width = measureTextWidth(segments[index]) + CommonUtil.dpToPx(getContext(), 20.0F);
            cursor.setLayoutParams(lp);
        }

        @Override
        public void onAnimationUpdate(float progress) {
            MarginLayoutParams lp = (MarginLayoutParams) cursor.getLayoutParams();
            lp.leftMargin = (int) (this.startMargin + (targetMargin - startMargin) * progress);
            cursor.setLayoutParams(lp);
            // Colors run 0.2 ahead of the cursor and are capped at 1, e.g. progress 0.5 gives 0.7,
            // so they finish when the cursor is 80% of the way.
            float progress2 = progress + 0.2f;
            progress2 = Math.min(1.0f, progress2);
            if (fromTab != null) {
                int redBase = Color.red(fromColor);
                // Each channel is blended linearly; Color.rgb makes the result fully opaque.
                int redShift = (int)(redBase + (Color.red(normalColor) - redBase) * progress2);
                int greenBase = Color.green(fromColor);
                int greenShift = (int) (greenBase + (Color.green(normalColor) - greenBase) * progress2);
                int blueBase = Color.blue(fromColor);
                int blueShift = (int) (blueBase + (Color.blue(normalColor) - blueBase) * progress2);
                fromTab.setTextColor(Color.rgb(redShift, greenShift, blueShift));
            }
            int redBase = Color.red(toColor);
            int redShift = (int)(redBase + (Color.red(selectedColor) - redBase) * progress2);
            int greenBase = Color.green(toColor);
            int greenShift = (int) (greenBase + (Color.green(selectedColor) - greenBase) * progress2);
            int blueBase = Color.blue(toColor);
            int blueShift = (int) (blueBase + (Color.blue(selectedColor) - blueBase) * progress2);
            toTab.setTextColor(Color.rgb(redShift, greenShift, blueShift));
        }

        @Override
        public void onAnimationEnd() {
            // Snaps to the exact target margin and the view's current normal and selected colors,
            // removing rounding left by the updates.
            MarginLayoutParams lp = (MarginLayoutParams) cursor.getLayoutParams();
            lp.leftMargin = targetMargin;
            cursor.setLayoutParams(lp);
            if (fromTab != null) {
                fromTab.setTextColor(FundScrollSegmentView.this.normalColor);
            }
            toTab.setTextColor(FundScrollSegmentView.this.selectedColor);
        }
    }

    void selectTab(final int index, boolean force) {
        // Reselecting the current tab does nothing unless forced.
        if (selectedIndex == index && !force) {
            return;
        }
        if (selectedIndex < 0) {
            // Makes tabs[selectedIndex] valid as the previous tab; on the first build the previous
            // and new tab may be the same.
            selectedIndex = 0;
        }
        if (force) {
            // Aligns the right edge of the following tab with the view's right edge; the offset is
            // negative when all tabs fit.
            int scrollOffset = tabRightEdge(index+1) - this.getWidth();
            postDelayed(new SmoothScrollRunnable(FundScrollSegmentView.this, scrollOffset), 500);
        } else if (this.getWidth() != 0 && index >= selectedIndex && this.getScrollX() + this.getWidth() < tabRightEdge(index+1)) {
            this.smoothScrollTo(tabRightEdge(index+1) - this.getWidth(), 0);
        } else if (this.getWidth() != 0 && index < selectedIndex && this.getScrollX() > tabLeftOffset(index - 1)) {
            this.smoothScrollTo(tabLeftOffset(index - 1), 0);
        }
        TextView selectedTab = tabs[selectedIndex];
        TextView centeredTab = tabs[index];
        CursorAnimator animator = new CursorAnimator(selectedTab, centeredTab, index);
        animator.start();
        if (force) {
            animator.stop();
        }
        // The listener receives the old and new index, also on forced selection after a rebuild.
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (listener != null) {
            listener.onSegmentChanged(lastIndex, index);
        }
    }

    int measureTextWidth(final String text) {
    	// Counts at least two characters at textSize dp each, e.g. "A" at 16 gives 32 dp and a
    	// four-character label 64 dp.
    	int length = Math.max(2, text.length());
        return CommonUtil.dpToPx(getContext(),length*textSize);
    }

   int tabLeftOffset(final int index) {
        int sum = 0;
        // Sums each preceding tab's text width plus 2*margin+20 dp; the index is clamped to the
        // labels, e.g. margin 10 with two-character labels at 16 puts tab 2 at 2 x (32+40) = 144
        // dp.
        int i = Math.max(0, Math.min(index, segments.length - 1));
        for (int p = 0; p < i; p++) {
            sum += measureTextWidth(segments[p]) + CommonUtil.dpToPx(getContext(), margin*2 + 20);
        }
        return sum;
    }

    int tabRightEdge(final int index) {
        int sum = 0;
        int i = Math.max(0, Math.min(index, segments.length - 1));
        for (int p = 0; p < i; p++) {
            sum += measureTextWidth(segments[p]) + CommonUtil.dpToPx(getContext(), margin*2 + 20);
        }
        // Left offset of the clamped index plus its text width plus margin+10 dp, so index+1 past
        // the end measures the last tab.
        return sum + measureTextWidth(segments[i]) + CommonUtil.dpToPx(getContext(), margin + 10);
    }

    public interface SegmentChangeListener {
        void onSegmentChanged(int oldIndex, int newIndex);
    }
}
