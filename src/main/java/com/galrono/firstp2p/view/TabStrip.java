/*
 * Draws a horizontal tab row configured from the stl_SmartTabLayout attributes, as a LinearLayout
 * whose children are the tabs, with an indicator, borders and dividers painted on its own canvas.
 * onPageScrolled stores the page index and offset and invalidates. drawTabStrip then slides the
 * indicator between the current tab and the next one, easing each edge and the thickness and
 * blending the two tabs' colors. Colors come from colorizer when it is set, otherwise from
 * IndicatorColors.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;

import java.util.ArrayList;
import java.util.List;

class TabStrip extends LinearLayout {
	/**
	 * Page where scrolling last came to rest; it is updated only when onPageScrolled sees an
	 * offset of exactly 0.
	 */
	private int settledPosition;

    private final int topBorderThickness;
    private final int topBorderColor;

    private final int indicatorThickness;
    private final int indicatorWidth;
    private final int indicatorGravity;

    private final float indicatorCornerRadius;
    private final float dividerHeightFraction;

    private final int dividerThickness;
    private final int bottomBorderThickness;

    private final Paint indicatorPaint;
    private final Paint dividerPaint;
    private final Paint borderPaint;

    private final boolean bordersOnTop;

    private final int bottomBorderColor;

    private final TabStrip.IndicatorColors defaultColors;

    /**
     * Reused by drawIndicator on every draw instead of allocating a rectangle per frame.
     */
    private final RectF indicatorRect = new RectF();

    private SmartTabLayout.TabColorProvider colorizer;
    private int position;
    /**
     * Fraction of the way from position toward the next page; 0 means the pager is at rest on
     * position.
     */
    private float positionOffset;
    private EasingFunction interpolator;
    private final boolean expandTabs;

    private final boolean includeMargins;
    /**
     * False draws the strip in onDraw, beneath the tab children; true draws it after dispatchDraw,
     * over them.
     */
    private final boolean drawAfterChildren;
    /**
     * Built once, on the first draw that has children, and never rebuilt afterwards.
     */
    private List<TextView> tabViews;
    /**
     * Should be set before the first draw with children, because tabViews is filled only once.
     */
    private int tabTitleId;

    TabStrip(Context context, AttributeSet attrs) {
        super(context);
        // ViewGroups skip onDraw by default; clearing this flag lets the strip paint.
        this.setWillNotDraw(false);

        final float density = this.getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int colorForeground = outValue.data;
        int defaultIndicatorColor = this.getResources().getColor(R.color.ui_320_red);
        // 0 times density is 0, so the corner radius, the top border and the divider thickness all
        // start at 0.
        float defaultIndicatorCornerRadius = 0.0F * density;
        int topBorderColor = withAlpha(colorForeground, (byte)38);
        int defaultTopBorderThickness = (int)(0.0F * density);
        int defaultDividerColor = withAlpha(colorForeground, (byte)32);
        int defaultDividerThickness = (int)(0.0F * density);
        int bottomBorderColor = withAlpha(colorForeground, (byte)38);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout);
        int interpolator = a.getInt(R.styleable.stl_SmartTabLayout_stl_indicatorInterpolation, 0);
        int indicatorColor = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_indicatorColors, -1);
        // Defaults to 8 dp, for example 24 px at density 3.0. drawIndicator draws nothing when
        // this is 0.
        this.indicatorThickness = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_indicatorThickness, (int)(8.0F * density));
        // the value read here is not used; the indicator width stays fixed
        a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_underlineThickness, (int)(2.0F * density));
        // -1 makes drawIndicator span the tab minus 30 px on each side.
        this.indicatorWidth = -1;
        this.indicatorGravity = 0;
        this.indicatorCornerRadius = defaultIndicatorCornerRadius;
        this.bottomBorderColor = bottomBorderColor;
        this.bottomBorderThickness = 0;
        this.dividerHeightFraction = 0.0F;
        final int dividerColor = a.getColor(R.styleable.stl_SmartTabLayout_stl_dividerColor, defaultDividerColor);
        this.dividerThickness = defaultDividerThickness;
        this.bordersOnTop = false;
        this.topBorderThickness = defaultTopBorderThickness;
        this.topBorderColor = topBorderColor;

        int[] indicatorColors;
        // -1 is the default given to getResourceId, so the attribute was absent. In that case
        // ui_320_red serves every tab; otherwise the referenced int array gives the colors, cycled
        // by tab index.
        if(indicatorColor == -1) {
            indicatorColors = new int[]{defaultIndicatorColor};
        } else {
            indicatorColors = this.getResources().getIntArray(indicatorColor);
        }

        int[] dividerColors = new int[]{dividerColor};
        this.defaultColors = new TabStrip.IndicatorColors();
        this.defaultColors.setIndicatorColors(indicatorColors);
        this.defaultColors.setDividerColors(dividerColors);
        this.borderPaint = new Paint(1);
        this.expandTabs = false;
        this.includeMargins = false;
        this.indicatorPaint = new Paint(1);
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setStrokeWidth(this.dividerThickness);
        this.drawAfterChildren = false;
        this.interpolator = EasingFunction.forId(interpolator);
    }

    /**
     * Keeps the RGB channels of color and replaces its alpha; for example, alpha 38 gives 38 of
     * 255, about 15% opacity.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes each channel linearly: ratio 1 returns color1 and ratio 0 returns color2. For example,
     * channels 200 and 40 at ratio 0.25 give 200*0.25 + 40*0.75 = 80. The result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1.0F - ratio;
        float r = (float)Color.red(color1) * ratio + (float)Color.red(color2) * inverseRatio;
        float g = (float)Color.green(color1) * ratio + (float)Color.green(color2) * inverseRatio;
        float b = (float)Color.blue(color1) * ratio + (float)Color.blue(color2) * inverseRatio;
        return Color.rgb((int)r, (int)g, (int)b);
    }
    



    /**
     * For example, (2, 0.5) makes the next draw place the indicator partway between tabs 2 and 3.
     */
    void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        if(positionOffset==0&&settledPosition!=this.position){
        	settledPosition=this.position;
        }
        this.invalidate();
    }

    SmartTabLayout.TabColorProvider getColorizer() {
        return this.colorizer!=null?this.colorizer:this.defaultColors;
    }

    @Override
	protected void onDraw(Canvas canvas) {
        if(!this.drawAfterChildren) {
            this.drawTabStrip(canvas);
        }

    }

    @Override
	protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(this.drawAfterChildren) {
            this.drawTabStrip(canvas);
        }

    }
	public int getTabTitleId() {
		return tabTitleId;
	}
	public void setTabTitleId(int tabTitleId) {
		this.tabTitleId = tabTitleId;
	}
    /**
     * Paint order: borders first if bordersOnTop, then the indicator, then the borders if they
     * were not drawn yet, then the dividers over everything else.
     */
    private void drawTabStrip(Canvas canvas) {
        int height = this.getHeight();
        int width = this.getWidth();
        int childCount = this.getChildCount();
        SmartTabLayout.TabColorProvider tabColorizer = this.getColorizer();
        boolean isRtl = ViewUtils.isRtl(this);
        if(this.bordersOnTop) {
            this.drawTopBorder(canvas, 0, width);
            this.drawBottomBorder(canvas, 0, width, height);
        }

        if(childCount > 0) {
            if(tabViews==null){
            	tabViews=new ArrayList<TextView>();
            	for(int i = 0; i < childCount; ++i){
            		View childView = this.getChildAt(i);
            		TextView textView = (TextView)childView.findViewById(this.getTabTitleId());
            		tabViews.add(textView);
            	}
            }
            // position must be a valid child index, or getChildAt returns null and the ViewUtils
            // edges fall back to 0.
            View selectedTitle = this.getChildAt(position);
            int selectedLeft = ViewUtils.getEndEdge(selectedTitle, this.includeMargins);
            int selectedRight = ViewUtils.getStartEdge(selectedTitle, this.includeMargins);
            // In either direction, selectedLeft ends as the tab's screen left and selectedRight as
            // its screen right. For LTR the end and start values are the right and left edges, so
            // they are swapped.
            if(!isRtl) {
                int indicatorLeft = selectedLeft;
                selectedLeft = selectedRight;
                selectedRight = indicatorLeft;
            }

            int color = tabColorizer.getIndicatorColor(position);
            float thickness = (float)this.indicatorThickness;
            // Interpolation runs only while moving toward a tab that exists. On the last tab, or
            // at offset 0, the indicator sits on the current tab at full thickness.
            if(this.positionOffset > 0.0F && this.position < this.getChildCount() - 1) {
	            int nextColor = tabColorizer.getIndicatorColor(this.position + 1);
	            if(color != nextColor) {
	                // With this argument order, offset 0 gives the current color and offsets near
	                // 1 approach the next tab's color.
	                color = blendColors(nextColor, color, this.positionOffset);
	            }
	            
	            // The two edges follow separate eased values, so they can move at different rates.
	            // The thickness is scaled by the speed ratio.
	            float indexLeft = this.interpolator.getAccelerate(this.positionOffset);
	            float indicatorRight = this.interpolator.getDecelerate(this.positionOffset);
	            float thicknessRatio = this.interpolator.getSpeedRatio(this.positionOffset);
	            View nextTitle = this.getChildAt(this.position + 1);
	            int nextLeft = ViewUtils.getStartEdge(nextTitle, this.includeMargins);
	            int nextRight = ViewUtils.getEndEdge(nextTitle, this.includeMargins);
	            if(isRtl) {
	                // In RTL the next tab lies to the left, and nextRight holds its screen left,
	                // so each screen edge moves toward the matching edge of the next tab.
	                selectedLeft = (int)((float)selectedLeft * (1.0F - indicatorRight) + (float)nextRight * indicatorRight);
	                selectedRight = (int)((float)selectedRight * (1.0F - indexLeft) + (float)nextLeft * indexLeft);
	            } else {
	                // For example, left 100, next left 300 and an eased value of 0.25 give
	                // 100*0.75 + 300*0.25 = 150.
	                selectedLeft = (int)((float)selectedLeft * (1.0F - indexLeft) + (float)nextLeft * indexLeft);
	                selectedRight = (int)((float)selectedRight * (1.0F - indicatorRight) + (float)nextRight * indicatorRight);
	            }

                thickness *= thicknessRatio;
            }

            this.drawIndicator(canvas, selectedLeft, selectedRight, height, thickness, color);
        }

        if(!this.bordersOnTop) {
            this.drawTopBorder(canvas, 0, width);
            this.drawBottomBorder(canvas, 0, this.getWidth(), height);
        }

        this.drawDividers(canvas, height, childCount);
    }

    /**
     * Dividers are vertical lines centred on the strip; for example, height 48 and fraction 0.5
     * give lines from y 12 to 36. Nothing is drawn while dividerThickness is 0.
     */
    private void drawDividers(Canvas canvas, int height, int childCount) {
        if(this.dividerThickness > 0) {
            int dividerHeightPx = (int)(Math.min(Math.max(0.0F, this.dividerHeightFraction), 1.0F) * (float)height);
            SmartTabLayout.TabColorProvider tabColorizer = this.getColorizer();
            int dividerTop = (height - dividerHeightPx) / 2;
            int dividerBottom = dividerTop + dividerHeightPx;
            boolean isRtl = ViewUtils.isRtl(this);

            // Draws one line after every tab except the last, at its end edge pushed out by its
            // end margin. The children's layout params must be MarginLayoutParams.
            for(int i = 0; i < childCount - 1; ++i) {
                View child = this.getChildAt(i);
                int end = ViewUtils.getEndEdge(child);
                int margin = ViewUtils.getMarginEnd(child);
                int x;
                if(isRtl) {
                    x = end - margin;
                } else {
                    x = end + margin;
                }

                this.dividerPaint.setColor(tabColorizer.getDividerColor(i));
                canvas.drawLine((float)x, (float)dividerTop, (float)x, (float)dividerBottom, this.dividerPaint);
            }
        }

    }

    /**
     * indicatorGravity 1 uses a band of indicatorThickness at the top, 2 uses the strip's centre,
     * and any other value uses a band at the bottom. The drawn thickness stays centred in that
     * band; for example, height 100, band 24 and thickness 12 give top 82 and bottom 94.
     */
    private void drawIndicator(Canvas canvas, int left, int right, int height, float thickness, int color) {
        if(this.indicatorThickness > 0 && indicatorWidth!=0) {
            float top;
            float bottom;
            switch(this.indicatorGravity) {
                case 1:
                    top = (float)this.indicatorThickness / 2.0F;
                    top -= thickness / 2.0F;
                    bottom = (float)this.indicatorThickness / 2.0F;
                    bottom += thickness / 2.0F;
                    break;
                case 2:
                    top = (float)height / 2.0F;
                    top -= thickness / 2.0F;
                    bottom = (float)height / 2.0F;
                    bottom += thickness / 2.0F;
                    break;
                default:
                    top = (float)height - (float)this.indicatorThickness / 2.0F;
                    top -= thickness / 2.0F;
                    bottom = (float)height - (float)this.indicatorThickness / 2.0F;
                    bottom += thickness / 2.0F;
            }

            this.indicatorPaint.setColor(color);
            // For example, a tab from x 0 to 200 gives an indicator from 30 to 170.
            if(indicatorWidth==-1){
            	// 修改指示器的长度
            	this.indicatorRect.set((float)left+30, top, (float)right-30, bottom);
            }else{
            	// A fixed width is centred in the tab: a span of 200 and width 80 give an inset of
            	// 60, so the bar runs from 60 to 140.
            	final float xoffset=Math.abs(left-right);
                float indexTopX = (xoffset - (float)indicatorWidth)/2;
	        	this.indicatorRect.set((float)left+indexTopX, top, (float)right-indexTopX, bottom);
            }
            if(this.indicatorCornerRadius > 0.0F) {
                canvas.drawRoundRect(this.indicatorRect, this.indicatorCornerRadius, this.indicatorCornerRadius, this.indicatorPaint);
            } else {
                canvas.drawRect(this.indicatorRect, this.indicatorPaint);
            }
        }

    }

    private void drawTopBorder(Canvas canvas, int left, int right) {
        if(this.topBorderThickness > 0) {
            this.borderPaint.setColor(this.topBorderColor);
            canvas.drawRect((float)left, 0.0F, (float)right, (float)this.topBorderThickness, this.borderPaint);
        }

    }

    private void drawBottomBorder(Canvas canvas, int left, int right, int height) {
        if(this.bottomBorderThickness > 0) {
            this.borderPaint.setColor(this.bottomBorderColor);
            canvas.drawRect((float)left, (float)(height - this.bottomBorderThickness), (float)right, (float)height, this.borderPaint);
        }

    }

    /**
     * Positions wrap with %, so a single color covers every tab; three colors at position 4 give
     * index 1. Both arrays must be set before the first lookup.
     */
    private static class IndicatorColors implements SmartTabLayout.TabColorProvider {
        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return this.indicatorColors[position % this.indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return this.dividerColors[position % this.dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            this.indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            this.dividerColors = colors;
        }
    }
}
