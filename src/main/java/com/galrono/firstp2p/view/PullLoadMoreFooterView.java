/*
 * Builds the footer used for pull-up loading: a row with a spinning loading icon, a direction
 * arrow and a hint text, created on first request and resized through the base class's clip-height
 * hooks. getPullRefreshView must run before the other hooks, since it creates contentLayout, which
 * setClipHeight and getClipHeight read, and the widgets that onStateChanged shows and hides.
 * onStateChanged picks the visible widgets for each pull state and turns the arrow through
 * setArrowRotated, which keeps arrowFlipped in step with the last angle the arrow was sent to.
 */
package com.galrono.firstp2p.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.RefreshViewLayout.PullRefreshState;

public class PullLoadMoreFooterView extends RefreshViewLayout.BasePullRefreshView {
    private LinearLayout contentLayout;
    private View loadingIcon;
    private View arrowIcon;
    private TextView hintText;
    private ObjectAnimator arrowAnimator;
    /**
     * Target the arrow was last sent to: true for 180 degrees, false for 0. It is set even while
     * the animation toward that angle is still running.
     */
    private boolean arrowFlipped;

    public PullLoadMoreFooterView(Context context) {
        super(context);
    }


    @Override
    protected int getBaseClipHeight() {
        // A refreshing or exhausted footer rests fully collapsed at 0; every other state rests at
        // 50dp, converted to pixels for the current screen.
        if (getCurrentPullState() == PullRefreshState.REFRESHING || getCurrentPullState() == PullRefreshState.NOMORE) {
            return 0;
        } else {
            return CommonUtil.dipToPx(super.getActivity(), 50);
        }
    }

    @Override
    protected void setClipHeight(int height) {
        // The cast holds because LinearLayout.addView turns the plain ViewGroup.LayoutParams given
        // when contentLayout was added into LinearLayout.LayoutParams.
        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    @Override
    protected int getMaxPullHeight() {
        // The footer can be pulled out at most 200dp, converted to pixels.
        return CommonUtil.dipToPx(super.getActivity(), 200);
    }

    @Override
    protected int getClipHeight() {
        return contentLayout.getLayoutParams().height;
    }


    @Override
    protected View getPullRefreshView() {
        // The widget tree is built once; later calls skip this block and return the same wrapper.
        if (contentLayout == null) {
            LinearLayout ly = new LinearLayout(getActivity());

            contentLayout = new LinearLayout(getActivity());

            // The default horizontal orientation places the loading icon, the arrow and the hint
            // side by side, centered horizontally.
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            loadingIcon = new View(getActivity());
            loadingIcon.setBackgroundResource(R.drawable.pull_rotate_prograss_new);
            LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(CommonUtil.dipToPx(super.getActivity(), 16), CommonUtil.dipToPx(super.getActivity(), 16));
            pbLp.topMargin = CommonUtil.dipToPx(super.getActivity(), 17);
            // Both 16dp icons share this spot by visibility: after any state change at most one of
            // them is visible.
            contentLayout.addView(loadingIcon, pbLp);

            arrowIcon = new View(getActivity());
            arrowIcon.setBackgroundResource(R.drawable.xlistview_arrow);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(CommonUtil.dipToPx(super.getActivity(), 16), CommonUtil.dipToPx(super.getActivity(), 16));
            iconLp.topMargin = CommonUtil.dipToPx(super.getActivity(), 17);
            contentLayout.addView(arrowIcon, iconLp);

            hintText = new TextView(getActivity());
            hintText.setTextColor(super.getActivity().getResources().getColor(R.color.hint_text_color));
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            hintText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(CommonUtil.dipToPx(super.getActivity(), 120), CommonUtil.dipToPx(super.getActivity(), 48));
            hintLp.leftMargin = CommonUtil.dipToPx(super.getActivity(), 5);

            contentLayout.addView(hintText, hintLp);
            // The wrapper starts contentLayout at 50dp; setClipHeight later changes that height as
            // the footer is pulled.
            ly.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dipToPx(super.getActivity(), 50)));
            // The arrow starts snapped to 180 degrees with arrowFlipped true, so the first idle
            // state does not animate it.
            setArrowRotated(true, true);

        }
        // Returns the wrapper rather than contentLayout, so the resizing done by setClipHeight
        // happens inside the view the base class holds.
        return (View) contentLayout.getParent();
    }

    @Override
    protected void onStateChanged(PullRefreshState oldPos, PullRefreshState newPos) {
        // Idle or pulling: show the pull hint and the arrow, and stop and hide the spinner.
        if (newPos == PullRefreshState.DONE || newPos == PullRefreshState.PULL_TO_REFRESH) {
            hintText.setText("上拉加载更多");
            hintText.setVisibility(View.VISIBLE);
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);

            arrowIcon.setVisibility(View.VISIBLE);
            // Animates the arrow to 180 degrees only when it was last sent to 0, so repeated idle
            // states do not restart the animation.
            if (arrowFlipped == false) {
                setArrowRotated(true, false);
            }
            // Leaving NOMORE snaps the arrow to 180 at once; if the call above just started an
            // animation, setArrowRotated cancels it first.
            if (oldPos == PullRefreshState.NOMORE) {
                setArrowRotated(true, true);
            }

        } else if (newPos == PullRefreshState.REFRESHING) {
            hintText.setText("正在加载");
            hintText.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.VISIBLE);
            // One full turn per second around the icon's center, repeated until another state
            // clears it; any earlier animation is cleared before this one starts.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);
            rotateAnimation.setFillAfter(false);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            loadingIcon.clearAnimation();
            loadingIcon.startAnimation(rotateAnimation);

            arrowIcon.setVisibility(View.GONE);

        } else if (newPos == PullRefreshState.RELEASE_TO_REFRESH) {
            hintText.setText("释放立即加载更多");
            hintText.setVisibility(View.VISIBLE);
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);

            arrowIcon.setVisibility(View.VISIBLE);

            // Turns the arrow back to 0 degrees only when it was last sent to 180, using the same
            // 180ms animation.
            if (this.arrowFlipped) {
                setArrowRotated(false, false);
            }

        } else {
            // Any other state, NOMORE among them, stops the spinner and hides all three widgets.
            loadingIcon.clearAnimation();
            arrowIcon.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isClickToTrigger() {
        return true;
    }

    /**
     * Cancels any running arrow animation first so two animators never drive the rotation at once.
     * An animated change always starts from the opposite end, e.g. rotated=true runs 0 to 180 over
     * 180ms, so a new animation begins from the far end whatever the current angle.
     */
    private void setArrowRotated(boolean rotated, boolean immediate) {
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }

        if (immediate) {
            arrowIcon.setRotation(rotated ? 180f : 0f);
        } else {
            arrowAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", rotated ? 0f : 180f, rotated ? 180f : 0f);
            arrowAnimator.setDuration(180);
            arrowAnimator.start();
        }

        arrowFlipped = rotated;
    }
}
