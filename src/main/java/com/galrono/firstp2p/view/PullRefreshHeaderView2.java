/*
 * Supplies the header a RefreshViewLayout shows while the user pulls down. The header is a
 * vertical layout holding a spinning logo and, by style, a line of text or a blank spacer. It is
 * wrapped in an outer layout that is returned as the pull view, and the pull distance is applied
 * by resizing the inner layout's height. While pulling, the logo's angle follows that height; on
 * entering the refreshing state a posted runnable spins it until the state leaves refreshing.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

import ncf.widget.refreshlayout.RefreshViewLayout;

public class PullRefreshHeaderView2 extends RefreshViewLayout
        .BasePullRefreshView {
    /**
     * Created inside getPullRefreshView, so setClipHeight and onStateChanged depend on that having
     * run first.
     */
    SpinnerHeaderView indicatorView;
    /**
     * Read when the header views are first built, both to choose the extra child and to pick the
     * spinner bitmap.
     */
    HeaderStyle style = HeaderStyle.BLACK_TEXT;


    public PullRefreshHeaderView2(Context context) {
        super(context);
    }

    public PullRefreshHeaderView2(Context context, HeaderStyle style) {
        super(context);
        this.style = style;
    }

    @Override
    protected void setClipHeight(int clipHeight) {
        // A full-width, zero-height set is made if the inner layout has no params; the given
        // height is then applied and the spinner redrawn so its angle tracks the new height.
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        layoutParams.height = clipHeight;
        headerLayout.setLayoutParams(layoutParams);
        indicatorView.invalidate();
    }

    @Override
    protected int getTriggerHeight() {
        return CommonUtil.dpToPx(getActivity(), 100);
    }

    @Override
    protected int getMaxPullHeight() {
        return CommonUtil.dpToPx(getActivity(), 150);
    }

    @Override
    protected int getClipHeight() {
        // Reads back the height last applied by setClipHeight, so the two stay in step.
        return headerLayout.getLayoutParams().height;
    }

    LinearLayout headerLayout;

    @Override
    protected View getPullRefreshView() {
        // Views are built once; later calls return the same wrapper.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(
                    getActivity());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            indicatorView = new SpinnerHeaderView(getActivity());
            // The spinner is full width and 30 dp tall; with bottom gravity it and the 50 dp child
            // below it stay at the bottom as the inner layout grows.
            headerLayout.addView(indicatorView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx
                    (getActivity(), 30)));
            if (style == HeaderStyle.BLACK_TEXT) {
                TextView tv = new TextView(getActivity());
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getActivity().getResources()
                        .getColor(R.color.stock_v3_font_hint));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setText("星河金服，只为奋斗的你");
                headerLayout.addView(tv, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dpToPx
                        (getActivity(), 50)));
            } else if (style == HeaderStyle.WHITE) {
                // The white style adds an empty 50 dp spacer in place of the text, so both styles
                // keep the same content height.
                View view = new View(getActivity());
                headerLayout.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dpToPx
                        (getActivity(), 50)));
            }
            // wrap the header so the returned view is its parent
            LinearLayout layout = new LinearLayout(
                    getActivity());
            layout.addView(headerLayout, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));
        }
        // The same wrapper is returned on every call; setClipHeight resizes the inner layout, not
        // this wrapper.
        return (View) headerLayout.getParent();
    }

    @Override
    protected void onStateChanged(RefreshViewLayout.PullRefreshState oldState, RefreshViewLayout.PullRefreshState newState) {
        // Spinning starts on entering REFRESHING and stops only on leaving it; other transitions
        // leave the spinner alone.
        if (newState == RefreshViewLayout.PullRefreshState.REFRESHING) {
            indicatorView.setSpinning(true);
        } else {
            if (oldState == RefreshViewLayout.PullRefreshState.REFRESHING) {
                indicatorView.setSpinning(false);
            }
        }
    }

    public enum HeaderStyle {
        BLACK_TEXT, WHITE
    }

    /**
     * Draws the logo bitmap rotated about its own centre and placed at the bottom centre of this
     * view.
     */
    class SpinnerHeaderView extends View {
        public SpinnerHeaderView(Context context) {
            super(context);
            // The style comes from the enclosing header, so it must already be final when
            // getPullRefreshView builds this view.
            if (style == HeaderStyle.BLACK_TEXT) {
                bitmap = BitmapFactory.decodeResource(getContext
                                ().getResources(),
                        R.drawable
                                .img_refresh_header_nonetext_black);
            } else {
                bitmap = BitmapFactory.decodeResource(getContext
                                ().getResources(),
                        R.drawable.img_refresh_header_nonetext_white);
            }
            matrix = new Matrix();
        }

        Matrix matrix;
        /**
         * Each run reposts itself, so spinning goes on until setSpinning removes it.
         */
        Runnable spinRunnable = new HeaderSpinRunnable(this);
        /**
         * Angle in degrees: taken from the pull height while pulling and advanced by the runnable
         * while refreshing.
         */
        float rotation;
        Paint paint = new Paint();
        Bitmap bitmap;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            matrix.reset();

            // while pulling, the rotation follows the pulled height
            if (getCurrentPullState() != RefreshViewLayout.PullRefreshState.REFRESHING) {
                // Turns counter-clockwise two degrees per dp of header height, e.g. 60 dp of pull
                // gives -120 degrees.
                rotation = -CommonUtil.pxToDp(getActivity(),
                        headerLayout.getHeight()) * 2;
            }
            // Rotation about the bitmap's centre is applied before the move, so the logo turns in
            // place and is then shifted to the horizontal centre and bottom edge.
            matrix.postRotate(rotation, bitmap.getWidth() / 2, bitmap
                    .getHeight() / 2);
            matrix.postTranslate(getWidth() / 2 - bitmap.getWidth()
                    / 2, getHeight() - bitmap.getHeight());
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        void setSpinning(boolean isSpinning) {
            // Removing any queued run first keeps repeated calls from stacking two loops that
            // would spin twice as fast.
            removeCallbacks(spinRunnable);
            if (isSpinning) {
                post(spinRunnable);
            }
        }
    }
}
