/*
 * Supplies the header that RefreshViewLayout shows while the list is pulled down, in one of two
 * modes. Normally a tip row and an arrow-and-progress row sit at the bottom of a clip container.
 * The base class drives that container's height through setClipHeight and getClipHeight. Once
 * showAd receives a ready game resource, both rows give way to a full-width ad area, and the
 * maximum pull grows to match its height. getPullRefreshView creates every child view, so it must
 * run before showAd or onStateChanged touches them.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.RotateAnimHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import ncf.widget.refreshlayout.RefreshViewLayout;

public class AdPullRefreshView extends RefreshViewLayout.BasePullRefreshView {

    /**
     * Outer container returned to the refresh layout. It stays null until getPullRefreshView first
     * runs, which lets that method build the tree only once.
     */
    private ViewGroup root;
    /**
     * Its layout height is the visible pull height. Children are aligned to its bottom edge, so a
     * short clip reveals the bottom of the stack first.
     */
    private LinearLayout clipContainer;
    private View progressView;
    private View arrowView;
    private TextView tipText;
    private TextView headerText;
    private LinearLayout headerRow;
    private LinearLayout footerRow;
    /**
     * Runs the arrow's two rotation animations. It is bound to arrowView and initialised while the
     * view tree is built.
     */
    private RotateAnimHelper arrowAnimator = new RotateAnimHelper();

    /**
     * Shared by every ad image load; loaded images are kept in memory and on disk.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
    /**
     * Last resource passed to showAd, null until then. isAdShowable checks it before every use.
     */
    private DropGameResource adData;
    /**
     * Full-width ad area, hidden until showAd finds a showable resource.
     */
    TextView adContent;

    public AdPullRefreshView(Context activity){
        super(activity);
    }

    /**
     * Stores the resource and switches between ad mode and the plain rows. In ad mode the image at
     * data.pull.imageUrl is requested from the image loader and handed to AdImageLoadListener.
     * Here adContent only gets its visibility and a transparent background. Needs
     * getPullRefreshView to have run, since adContent, headerRow and footerRow are created there.
     */
    public void showAd(final DropGameResource data){
        this.adData = data;

        if (isAdShowable()) {
            adContent.setVisibility(View.VISIBLE);
            headerRow.setVisibility(View.GONE);
            footerRow.setVisibility(View.GONE);
            adContent.setBackgroundColor(Color.TRANSPARENT);
            CommonUtil.getImageLoader(getActivity()).loadImage(data.pull.imageUrl, imageOptions, new AdImageLoadListener(this));
        } else {
            adContent.setVisibility(View.GONE);
            headerRow.setVisibility(View.VISIBLE);
            footerRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the height into the existing params and sets them again so the new height takes
     * effect in the next layout. The cast holds because root is a LinearLayout, which converts the
     * plain params given to it in getPullRefreshView into LinearLayout.LayoutParams.
     */
    @Override
    protected void setClipHeight(int clipHeight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clipContainer.getLayoutParams();
        layoutParams.height = clipHeight;
        clipContainer.setLayoutParams(layoutParams);
    }

    /**
     * In ad mode, scales 240 against a 375 reference width, the same formula that sizes adContent,
     * so the pull stops where the ad ends. On a 1080 px wide screen, 1080 / 375f * 240 = 691.2,
     * truncated to 691 px.
     */
    @Override
    protected int getMaxPullHeight(){
        if (isAdShowable()) {
            return (int) (MobileApplication.getPxWidth() / 375f * 240);
        } else
            return super.getMaxPullHeight();
    }

    /**
     * Reads back what setClipHeight stored. Before the first call it is WRAP_CONTENT (-2), taken
     * from the params set in getPullRefreshView.
     */
    @Override
    protected int getClipHeight() {
        return clipContainer.getLayoutParams().height;
    }

    /**
     * Fixed at 100 dp converted to pixels, whether or not ad mode is on, unlike getMaxPullHeight.
     */
    @Override
    protected int getTriggerHeight() {
        return CommonUtil.dpToPx(getActivity(), 100);
    }

    @Override
    protected View getPullRefreshView() {
        // Builds the tree on the first call; later calls return the same root untouched.
        if (root == null) {
            root = new LinearLayout(getActivity());
            clipContainer = new LinearLayout(getActivity());
            clipContainer.setOrientation(LinearLayout.VERTICAL);
            clipContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            // header
            headerRow = new LinearLayout(getActivity());
            headerRow.setGravity(Gravity.CENTER);
            // Both side tips get fixed 28 by 8 dp sizes but are hidden right after being added, so
            // only headerText shows in this row.
            View leftTip = new View(getActivity());

            leftTip.setBackgroundResource(R.drawable.img_refresh_header_tip_left);
            headerRow.addView(leftTip, new LinearLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 28), CommonUtil.dpToPx(getActivity(), 8)));
            leftTip.setVisibility(View.GONE);

            headerText = new TextView(getActivity());
            headerText.setTextColor(getActivity().getResources().getColor(R.color.reset_password_edittext_hint_grey));
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            headerLayoutParams.leftMargin = CommonUtil.dpToPx(getActivity(), 15);
            headerLayoutParams.rightMargin = CommonUtil.dpToPx(getActivity(), 15);
            headerRow.addView(headerText, headerLayoutParams);

            View rightTip = new View(getActivity());
            rightTip.setBackgroundResource(R.drawable.img_refresh_header_tip_right);
            headerRow.addView(rightTip, new LinearLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 28), CommonUtil.dpToPx(getActivity(), 8)));

            rightTip.setVisibility(View.GONE);

            footerRow = new LinearLayout(getActivity());
            footerRow.setGravity(Gravity.CENTER);
            progressView = new View(getActivity());
            progressView.setBackgroundResource(R.drawable.pull_rotate_prograss_new);
            LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 16), CommonUtil.dpToPx(getActivity(), 16));
            footerRow.addView(progressView,progressLayoutParams);
            arrowView = new View(getActivity());
            arrowView.setBackgroundResource(R.drawable.xlistview_arrow);

            LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 16), CommonUtil.dpToPx(getActivity(), 16));
            footerRow.addView(arrowView,arrowLayoutParams);
            // The helper needs its view before initAnimations, and both must be set up before
            // onStateChanged calls startCollapse or startExpand.
            arrowAnimator.setView(arrowView);
            arrowAnimator.initAnimations();
            // The tag records which arrow animation ran last: false at start and after
            // startExpand, true after startCollapse. onStateChanged unboxes it as a Boolean, so it
            // must always be set.
            arrowView.setTag(false);
            tipText = new TextView(getActivity());
            tipText.setTextColor(getActivity().getResources().getColor(R.color.hint_text_color));
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.leftMargin = CommonUtil.dpToPx(getActivity(), 5);

            footerRow.addView(tipText, layoutParams);

            adContent = new TextView(getActivity());
            adContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            adContent.setTextColor(0xFFFFFFFF);
            adContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            adContent.setPadding(0, 0, 0, CommonUtil.dpToPx(getActivity(), 15));

            // Fixed row heights: 40 dp for the header and 50 dp for the footer, stacked above
            // adContent.
            clipContainer.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(getActivity(), 40)));
            clipContainer.addView(footerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(getActivity(), 50)));

            // Same width-scaled height as getMaxPullHeight in ad mode, so the ad fills exactly the
            // largest pull.
            clipContainer.addView(adContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(MobileApplication.getPxWidth() / 375f * 240)));
            adContent.setVisibility(View.GONE);

            root.addView(clipContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));

        }

        return root;
    }


    /**
     * Updates the tip text, spinner and arrow for each pull state. Any state other than the four
     * named here hides all three.
     */
    @Override
    protected void onStateChanged(RefreshViewLayout.PullRefreshState oldState, RefreshViewLayout.PullRefreshState newState) {
        if (newState == RefreshViewLayout.PullRefreshState.DONE || newState == RefreshViewLayout.PullRefreshState.PULL_TO_REFRESH){
            tipText.setText("下拉即可刷新");
            tipText.setVisibility(View.VISIBLE);
            progressView.clearAnimation();
            progressView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
            // Collapse starts only if the last animation was expand, so repeated PULL_TO_REFRESH
            // or DONE callbacks do not restart it.
            if (!(Boolean) arrowView.getTag()) {
                arrowView.clearAnimation();
                arrowAnimator.startCollapse();
                arrowView.setTag(true);
            }

            if (isAdShowable()) {

            }
        } else if (newState == RefreshViewLayout.PullRefreshState.RELEASE_TO_REFRESH){
            tipText.setText("释放即可刷新");
            tipText.setVisibility(View.VISIBLE);
            progressView.clearAnimation();
            progressView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
            // Mirror check: expand runs only after a collapse, and flips the tag back to false.
            if ((Boolean) arrowView.getTag()) {
                arrowView.clearAnimation();
                arrowAnimator.startExpand();
                arrowView.setTag(false);
            }
            if (isAdShowable()) {

            }
        } else if (newState == RefreshViewLayout.PullRefreshState.REFRESHING){
            tipText.setText("正在加载");
            tipText.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            // Spins the progress view around its own centre: one linear turn every 1000 ms,
            // repeating without end (repeat count -1) until a later state clears it.
            RotateAnimation animation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);
            animation.setFillAfter(false);
            animation.setRepeatCount(-1);
            // Clearing first drops any spin left over from an earlier REFRESHING state before the
            // new one starts.
            progressView.clearAnimation();
            progressView.startAnimation(animation);
            arrowView.clearAnimation();
            arrowView.setVisibility(View.GONE);

            if (isAdShowable()) {

            }
        } else {
            // Ends any running animation before hiding, so nothing keeps spinning on a hidden
            // view.
            arrowView.clearAnimation();
            progressView.clearAnimation();
            arrowView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * All three conditions must hold: a resource was given, it has a game, and isReady reports it
     * ready for this activity. The null check comes first, so the other two never run on null.
     */
    private boolean isAdShowable() {
        return adData != null && adData.haveGame && adData.isReady(getActivity());
    }
}
