/*
 * Builds the header for pull-down refresh: a stack with an optional head image row above a row
 * holding a spinner, an arrow and a hint, resized by the base class through the clip-height hooks.
 * getPullRefreshView must run first because it creates contentLayout and the widgets the other
 * methods touch; a background color set earlier is held until then. onStateChanged shows the
 * widgets each pull state needs and turns the arrow through RotateAnimHelper, using a Boolean tag
 * on the arrow to record which way it last turned. After a refresh, onSuffixTransition reports the
 * closing transition finished half a second later.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.RotateAnimHelper;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.RefreshViewLayout.PullRefreshState;

/**
 * 负责处理下拉刷新功能
 */
public class PullRefreshHeaderView extends RefreshViewLayout.BasePullRefreshView {
    private LinearLayout contentLayout;
    private View loadingIcon;
    private View arrowIcon;
    private TextView hintText;
    /**
     * Color held for the wrapper until it exists; a stored 0 is treated as none and leaves the
     * background unset.
     */
    private int backgroundColor;
    /**
     * When false only the image is hidden (GONE); the 50dp row it sits in is still laid out.
     */
    private boolean showHeadImage;
    private RotateAnimHelper arrowHelper;


    public PullRefreshHeaderView(Context context) {
        this(context, false);
    }

    public PullRefreshHeaderView(Context context, boolean showHeaderImage) {
        super(context);
        this.showHeadImage = showHeaderImage;
        arrowHelper = new RotateAnimHelper();
    }

    /**
     * Before the views exist the color is only stored and applied by getPullRefreshView;
     * afterwards it goes straight onto the wrapper that getPullRefreshView returns.
     */
    public void setHeaderBackground(int color) {
        if (contentLayout != null) {
            ((View) contentLayout.getParent()).setBackgroundColor(color);
        } else {
            backgroundColor = color;
        }
    }

    @Override
    protected void setClipHeight(int height) {
        // The cast holds because contentLayout sits in a LinearLayout, which converts the params
        // given at addView into LinearLayout.LayoutParams. Requires getPullRefreshView to have
        // run.
        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    @Override
    protected int getClipHeight() {
        return contentLayout.getLayoutParams().height;
    }

    @Override
    protected int getTriggerHeight() {

        // Reports 50dp in pixels, the same height as one row of contentLayout.
        return CommonUtil.dipToPx(super.getActivity(), 50);

    }

    @Override
    protected View getPullRefreshView() {
        if (contentLayout == null) {
            LinearLayout ly = new LinearLayout(getActivity());
            if (backgroundColor != 0) {
                ly.setBackgroundColor(backgroundColor);
            }

            contentLayout = new LinearLayout(getActivity());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // Vertical with bottom gravity: children line up from the bottom, so when the clip
            // height is below the 100dp of the two rows the hint row stays at the bottom edge and
            // the upper row is cut off first.
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            LinearLayout headPicLy = new LinearLayout(getActivity());
            headPicLy.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            ImageView headPic = new ImageView(getActivity());
            headPic.setImageResource(R.drawable.pull_head_text);
            LinearLayout.LayoutParams headPicLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (showHeadImage == false) {
                headPic.setVisibility(View.GONE);
            }
            headPicLy.addView(headPic, headPicLp);

            // This 50dp row is added whether or not the image shows.
            contentLayout.addView(headPicLy, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dipToPx(super.getActivity(), 50)));

            LinearLayout hintLy = new LinearLayout(getActivity());
            hintLy.setGravity(Gravity.CENTER);
            loadingIcon = new View(getActivity());
            loadingIcon.setBackgroundResource(R.drawable.pull_rotate_prograss_new);
            LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(CommonUtil.dipToPx(super.getActivity(), 16), CommonUtil.dipToPx(super.getActivity(), 16));

            hintLy.addView(loadingIcon, pbLp);

            arrowIcon = new View(getActivity());
            arrowIcon.setBackgroundResource(R.drawable.xlistview_arrow);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(CommonUtil.dipToPx(super.getActivity(), 16), CommonUtil.dipToPx(super.getActivity(), 16));
            hintLy.addView(arrowIcon, iconLp);
            // The helper gets the arrow before initAnimations. The tag starts false so the first
            // idle state runs startCollapse; onStateChanged unboxes this tag, so it must be set
            // before any state change.
            arrowHelper.setView(arrowIcon);
            arrowHelper.initAnimations();
            arrowIcon.setTag(false);

            hintText = new TextView(getActivity());
            hintText.setTextColor(super.getActivity().getResources().getColor(R.color.hint_text_color));
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hintLp.leftMargin = CommonUtil.dipToPx(super.getActivity(), 5);

            hintLy.addView(hintText, hintLp);
            contentLayout.addView(hintLy, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dipToPx(super.getActivity(), 50)));
            // contentLayout starts at 50dp inside the wrapper, so at rest only the bottom hint row
            // fits.
            ly.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dipToPx(super.getActivity(), 50)));

        }
        // Returns the wrapper so its background, set here or by setHeaderBackground, surrounds the
        // resized contentLayout.
        return (View) contentLayout.getParent();
    }

    @Override
    protected void onStateChanged(PullRefreshState oldPos, PullRefreshState newPos) {
        if (newPos == PullRefreshState.DONE || newPos == PullRefreshState.PULL_TO_REFRESH) {
            hintText.setText("下拉即可刷新");
            hintText.setVisibility(View.VISIBLE);
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);

            arrowIcon.setVisibility(View.VISIBLE);
            // A false tag means startExpand ran last, or nothing has run yet; collapse runs once
            // and the tag turns true, so repeated idle states do nothing more.
            if ((Boolean) arrowIcon.getTag() == false) {
                arrowIcon.clearAnimation();
                arrowHelper.startCollapse();
                arrowIcon.setTag(true);
            }
        } else if (newPos == PullRefreshState.REFRESHING) {
            hintText.setText("正在加载");
            hintText.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.VISIBLE);
            // Endless one-second turns around the icon's center; the arrow's own animation is
            // cleared before it is hidden.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);
            rotateAnimation.setFillAfter(false);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            loadingIcon.clearAnimation();
            loadingIcon.startAnimation(rotateAnimation);
            arrowIcon.clearAnimation();
            arrowIcon.setVisibility(View.GONE);
        } else if (newPos == PullRefreshState.RELEASE_TO_REFRESH) {
            hintText.setText("释放即可刷新");
            hintText.setVisibility(View.VISIBLE);
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);

            arrowIcon.setVisibility(View.VISIBLE);

            // Expand runs only after a collapse, then the tag goes back to false, so the two
            // helper animations alternate.
            if ((Boolean) arrowIcon.getTag() == true) {
                arrowIcon.clearAnimation();
                arrowHelper.startExpand();
                arrowIcon.setTag(false);
            }
        } else {
            // Any other state stops both animations and hides all three widgets.
            arrowIcon.clearAnimation();
            loadingIcon.clearAnimation();
            arrowIcon.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hasSuffixTransitionAnim() {
        return true;
    }

    @Override
    protected void onSuffixTransition() {
        // The Handler is bound to the calling thread's Looper; after 500ms it runs
        // SuffixTransitionFinishRunnable, which calls onSuffixTransitionAnimFinish on this view.
        Handler hd = new Handler();
        hd.postDelayed(new SuffixTransitionFinishRunnable(this), 500);
    }
}
