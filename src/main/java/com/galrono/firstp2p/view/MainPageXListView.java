/*
 * Extends a pull list view so it can estimate how far the list has scrolled, in pixels, and fade a
 * shadow view in proportion. Each scroll-state change and each computeScroll pass calls
 * updateShadowAlpha, which asks getScrollOffset for the offset. getScrollOffset records the first
 * visible row's height in itemHeights so that later calls can sum the rows above it. The
 * constructors also set up the tips border images, putting the same drawable at the bottom turned
 * half a circle.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.galrono.firstp2p.R;

import java.util.HashMap;

public class MainPageXListView extends XListView {

    public MainPageXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTips();
    }

    public MainPageXListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initTips();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        updateShadowAlpha();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        updateShadowAlpha();
    }

    /**
     * Row heights keyed by adapter position, filled one row at a time as rows become the first
     * visible one; rows never seen at the top have no entry.
     */
    HashMap<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();
    private View shadowView;

    public int getScrollOffset() {
        int offSet = 0;
        View c = getChildAt(0); //this is the first visible row
        int scrollY = 0;
        if (c != null) {
            final int position = getFirstVisiblePosition();
            itemHeights.put(position, c.getHeight()); //fill dictionary
            final int firstVisibleTop = c.getTop();
            // A positive top means the row starts below the list's top edge, so it adds no hidden
            // part.
            scrollY = firstVisibleTop > 0 ? 0 : firstVisibleTop;
            scrollY = Math.abs(scrollY);
            // Example: first visible position 3 with top -40 and recorded heights of 100 for rows
            // 0 to 2 gives 300 + 40 = 340.
            scrollY = getHeightBefore(position) + scrollY;
        }
        offSet = scrollY;
        return offSet;
    }

    public void initTips() {
        tipsViews.topBorderImage.setImageDrawable(getResources().getDrawable(R.drawable.tips_border));
        tipsViews.bottomBorderImage.setImageBitmap(createRotatedBitmap());
        tipsViews.tipsContainer.setVisibility(View.VISIBLE);
    }

    private Bitmap createRotatedBitmap() {
        // The bitmap is turned 180 degrees so the bottom border faces the opposite way from the
        // top one, which uses the unrotated drawable.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tips_border);
        // createBitmap的参数：源图片，x偏移，y偏移，新的图片宽度，新的图片高度，变化的Matrix，平滑。
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix(), true);
    }

    //设置Matrix的参数实现转换图片
    private Matrix rotateMatrix() {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        return matrix;
    }

    public int getHeightBefore(int position) {
        int h = 0;
        // Sums only when position is not above the number of recorded entries; if the list jumps
        // to row 5 with only 2 heights stored, the result is 0. Positions with no entry add
        // nothing.
        if (position <= itemHeights.size()) {
            for (int i = 0; i < position; i++) {
                Integer height = itemHeights.get(i);
                h = (height != null) ? h + height : h;
            }
        }
        return h;
    }

    public void updateShadowAlpha() {
        if (shadowView == null) {
            return;
        }

        float alpha = 0;
        float shadowFullScrollThreshold = 1000f;

        // The shadow reaches full strength after 1000 pixels; an offset of 340 gives alpha 0.34,
        // and an offset of 0 or less hides the view.
        float scroll = getScrollOffset() / shadowFullScrollThreshold;

        if (scroll <= 0) {
            shadowView.setVisibility(View.GONE);
        } else if (scroll >= 1) {
            shadowView.setVisibility(View.VISIBLE);
            alpha = 1;
        } else {
            shadowView.setVisibility(View.VISIBLE);
            alpha = scroll;
        }
        shadowView.setAlpha(alpha);
    }
}
