/*
 * Runs the invite-friends screen. It loads the user's invite status and coupons from
 * account/coupon_invite and shows the first coupon's code and rebate ratio. It lets the user copy
 * the code, read the rule page, or share a coupon. inviteVo stays null until the request's
 * callback supplies it, and every action that needs it checks hasInviteVo first. Invite records
 * are shown as tabs in a ViewPager, with one cached InviteRecordFragment per position and one page
 * per entry in recordTypes. A broadcast for completed authentication, a drag layout and a looping
 * superman animation complete the screen, and onDestroy cancels the animation and releases the
 * share helper.
 */
package com.galrono.firstp2p.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.fragment.InviteRecordFragment;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.InviteSuccessTab;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.DragLinearLayout;
import com.galrono.firstp2p.view.InviteCouponsDialog;
import com.galrono.firstp2p.view.InviteNewLinearLayout;
import com.galrono.firstp2p.view.SmartTabLayout;
import com.galrono.firstp2p.vo.InviteCouponsVo;
import com.galrono.firstp2p.vo.InviteRecordTypeVo;
import com.galrono.firstp2p.vo.InviteVO;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteNewActivity extends BaseActivity {
    DragLinearLayout dragLayout;
    FrameLayout topLayout;
    InviteNewLinearLayout bottomLayout;
    LinearLayout codeParent;
    TextView codeText, backIncomePercentText, seeRuleText, scrollTipsText;
    Button inviteButton;
    ImageView scrollIcon;

    LinearLayout notAuthenLayout;
    Button startAuthenButton;
    TextView authenRuleText;

    InviteVO inviteVo;
    InviteSuccessTab shareHelper;

    /**
     * Maps a pager position to its InviteRecordFragment so that getItem returns the same instance
     * for each position.
     */
    private Map<Integer, InviteRecordFragment> fragmentCache;
    ViewPager viewPager;
    SmartTabLayout tabLayout;
    /**
     * Holds the record tab types; the pager shows one page per entry, and each page's typeid
     * becomes its fragment's "DataType" argument.
     */
    List<InviteRecordTypeVo> recordTypes;

    FragmentManager fragmentManager;

    /**
     * Receives the "com.galrono.firstp2p.inviteauthen" broadcast registered in initListeners.
     */
    RootActivity.BroadcastCallBack receiveCallback = new InviteNewReceiver(this);
    TextView countText, incomeText, willIncomeText;

    RelativeLayout titleBar;
    ImageView supermanImage;
    private ImageView arrowLeftImage;
    private ImageView arrowRightImage;
    private AnimatorSet animatorSet;
    InviteCouponsDialog redGiftDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invitenew);
    }

    @Override
    protected void initViews() {
        dragLayout = (DragLinearLayout) findViewById(R.id.invite_drawlin_parent);
        topLayout = (FrameLayout) findViewById(R.id.invite_lin_top);
        bottomLayout = (InviteNewLinearLayout) findViewById(R.id.invite_lin_bottom);

        codeParent = (LinearLayout) findViewById(R.id.invitenew_lin_codeparent);
        codeText = (TextView) findViewById(R.id.invitenew_tv_code);
        backIncomePercentText = (TextView) findViewById(R.id.invitenew_tv_backincomepercent);
        seeRuleText = (TextView) findViewById(R.id.invitenew_tv_seerule);
        inviteButton = (Button) findViewById(R.id.invitenew_btn_invitefriends);
        scrollTipsText = (TextView) findViewById(R.id.invitenew_tv_scrolltips);
        scrollIcon = (ImageView) findViewById(R.id.invitenew_img_scrollicon);

        notAuthenLayout = (LinearLayout) findViewById(R.id.invite_lin_notauthenparent);
        startAuthenButton = (Button) findViewById(R.id.invite_btn_startauthen);
        authenRuleText = (TextView) findViewById(R.id.invite_tv_authenrule);

        viewPager = (ViewPager) findViewById(R.id.vp_invite_new);
        // Keeps up to two pages on each side of the current page alive instead of rebuilding them
        // on each swipe.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (SmartTabLayout) findViewById(R.id.stl_nav);
        countText = (TextView) findViewById(R.id.iteminvite_head_tv_count);
        incomeText = (TextView) findViewById(R.id.iteminvite_head_tv_income);
        willIncomeText = (TextView) findViewById(R.id.iteminvite_head_tv_willincome);
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        supermanImage = (ImageView) findViewById(R.id.iv_invite_new_superman);
        arrowLeftImage = (ImageView) findViewById(R.id.iv_invite_new_draw_arrow_left);
        arrowRightImage = (ImageView) findViewById(R.id.iv_invite_new_draw_arrow_right);
    }

    @Override
    protected void initListeners() {
        dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new InviteNewLayoutListener(this));
        // The action must be added before the callback is registered with it; the action string
        // matches the key passed to AuthenticationActivity in onClickEvent.
        addBroadcastAction("com.galrono.firstp2p.inviteauthen");
        addReceiveBroadcastCallBack(receiveCallback);
        codeParent.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        seeRuleText.setOnClickListener(this);

        startAuthenButton.setOnClickListener(this);
        authenRuleText.setOnClickListener(this);

    }

    /**
     * Built when the activity is constructed, so the object is ready when initData hands it to
     * dragLayout.
     */
    ResultCallback eventCallback = new InviteNewPullListener(this);

    @Override
    protected void onClickEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.invite_btn_startauthen:
                intent = AuthenticationActivity.createIntent(this, "inviteauthen");
                startActivity(intent);
                break;
            case R.id.invite_tv_authenrule:
            case R.id.invitenew_tv_seerule:
                // inviteVo is set only after the coupon request returns; until then the rule
                // links do nothing.
                if (!this.hasInviteVo()) {
                    break;
                }
                intent = new Intent(this, HTMLWebViewActivity.class);
                intent.putExtra("htmlcode", inviteVo.inviteTextH5);
                intent.putExtra("title", "规则说明");
                intent.putExtra("needclosebtn", true);
                startActivity(intent);
                break;
            case R.id.invitenew_lin_codeparent:
                // Copies whatever refreshCodeInfo last put in codeText, which is the first
                // coupon's id.
                CommonUtil.copyToClipboard(codeText.getText().toString(), getActivity());
                break;
            case R.id.invitenew_btn_invitefriends:
                if (this.hasInviteVo()) {
                    // With several coupons the user picks one in the dialog; with exactly one it
                    // is shared at once; with none or a null list the tap does nothing.
                    if (inviteVo.coupons != null && inviteVo.coupons.size() > 1) {
                        getRedGiftDialog().updateCoupons(inviteVo.coupons);
                        getRedGiftDialog().showWithCallback(getActivity(), new InviteNewCouponListener(this));
                    } else if (inviteVo.coupons != null && inviteVo.coupons.size() == 1) {
                        shareCoupon(inviteVo.coupons.get(0));
                    }
                }
                break;
            default:
                break;
        }
    }

    public void shareCoupon(InviteCouponsVo couponsVo) {
        // Passes an empty title and a null final argument; the share message is URL-decoded before
        // it is shared.
        shareHelper.showShare((Activity)this, "", couponsVo.getShareUrl(), "" + Uri.decode(couponsVo.getShareMsg()), null);
    }

    @Override
    protected void initData() {
        shareHelper = new InviteSuccessTab(this);
        setTitleText("邀请好友");
        showBackButtons(true, true);
        setupTitleBar();
        // recordTypes starts as an empty list, so the adapter reports zero pages until it is
        // filled.
        recordTypes = new ArrayList<InviteRecordTypeVo>();
        // Shows the loading view and sends the coupon request; inviteVo is filled later by
        // InviteInfoCallback.
        requestInviteCoupons();
        dragLayout.setCallback(eventCallback);
        fragmentCache = new HashMap<Integer, InviteRecordFragment>();
        fragmentManager = this.getSupportFragmentManager();
        dragLayout.setBottomContent(bottomLayout);
        getPageStateView().setDefaultPageView(new DefaultPageView(this));
        getPageStateView().setEventListener(new InviteNewEventListener(this));
    }

    class RecordPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fragment the first time a position is asked for and returns the cached one
            // after that.
            if (fragmentCache.get(position) == null) {
                InviteRecordFragment recordFragment = new InviteRecordFragment();
                fragmentCache.put(position, recordFragment);
            }

            InviteRecordFragment recordFragment = fragmentCache.get(position);
            // A new arguments Bundle is set on each call, so the fragment's DataType always
            // follows the current recordTypes entry for its position, or "" when the list is
            // empty.
            Bundle bundle = new Bundle();
            if (recordTypes != null && recordTypes.size() != 0) {
                bundle.putString("DataType", recordTypes.get(position).typeid);
            } else {
                bundle.putString("DataType", "");
            }
            recordFragment.setArguments(bundle);
            return recordFragment;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, the same as an empty list.
            return recordTypes != null ? recordTypes.size() : 0;
        }
    }

    /**
     * The two drag arrows and the scroll icon are always in opposite states: true shows the arrows
     * and hides the icon.
     */
    void showArrows(boolean flag) {
        arrowLeftImage.setVisibility(flag ? View.VISIBLE : View.GONE);
        arrowRightImage.setVisibility(flag ? View.VISIBLE : View.GONE);
        scrollIcon.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取邀请状态及邀请码优惠券
     */
    public void requestInviteCoupons() {
        getLoadingView().show();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/coupon_invite");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = InviteVO.class;
        RequestDispatcher.dispatch(requestVo, new InviteInfoCallback(this, this), getRequestTag());
    }

    final void refreshCodeInfo() {
        if (this.hasInviteVo()) {
            // Only the first coupon drives the code and reward text; an empty or null list leaves
            // both views unchanged.
            if (inviteVo.coupons != null && inviteVo.coupons.size() > 0) {
                InviteCouponsVo couponsVo = inviteVo.coupons.get(0);
                codeText.setText(couponsVo.getCouponId());
                String percentTip = couponsVo.getReferer_rebate_ratio() + "%";
                String reward = couponsVo.getReferer_rebate_msg();
                // When the server sends no reward message, a default is built around the
                // percentage. For example, a ratio of 1.5 gives "您可获得1.5%年化红包奖励", and the "1.5%"
                // part is then coloured yellow by getColoredText.
                if (StringUtil.isEmpty(reward)) {
                    reward = "您可获得"+percentTip+"年化红包奖励";
                }
                backIncomePercentText
                        .setText(CommonUtil.getColoredText(reward,
                                getColorValue(R.color.ui_340_yellow1),
                                new String[]{percentTip}));
            }
        }
    }

    private boolean hasInviteVo() {
        return inviteVo != null;
    }

    public InviteCouponsDialog getRedGiftDialog() {
        // The dialog is created lazily on the first invite tap with several coupons and is then
        // reused for later taps.
        if (redGiftDialog == null) {
            redGiftDialog = new InviteCouponsDialog(getActivity(), R.style.redGiftDialog);
        }
        return redGiftDialog;
    }

    @Override
    protected void onDestroy() {
        if (shareHelper != null) {
            shareHelper.release();
        }
        // Calling the getter builds the animator set if it was never built, so cancel always has a
        // set to act on.
        getSupermanAnimator().cancel();
        super.onDestroy();
    }

    /**
     * 邀请好友超人动画
     */
    final AnimatorSet getSupermanAnimator() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // Slides the image in from the right edge of the screen to its place over 500 ms.
            ObjectAnimator flying = ObjectAnimator.ofFloat(supermanImage, "translationX",
                    CommonUtil.getScreenWidth(this), 0);
            flying.setDuration(500);
            // Bobs the image 9 px up and down, reversing every 1000 ms without end; the 500 ms
            // delay makes it start when the fly-in ends.
            ObjectAnimator flyToUpAndDown = ObjectAnimator.ofFloat(supermanImage, "translationY",
                    -9f, 9f);
            flyToUpAndDown.setStartDelay(500);
            flyToUpAndDown.setDuration(1000);
            flyToUpAndDown.setRepeatCount(ValueAnimator.INFINITE);
            flyToUpAndDown.setRepeatMode(ValueAnimator.REVERSE);

            // Sways the same translationX that flying uses, but the 500 ms delay means it takes
            // over only after flying has finished.
            ObjectAnimator stand = ObjectAnimator.ofFloat(supermanImage, "translationX",
                    -9f, 9f);
            stand.setStartDelay(500);
            stand.setDuration(1000);
            stand.setRepeatCount(ValueAnimator.INFINITE);
            stand.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(flying);
            animators.add(stand);
            animators.add(flyToUpAndDown);
            // Two of the three animators repeat without end, so the set never finishes by itself
            // and stops only when cancelled, as onDestroy does.
            animatorSet.playTogether(animators);
            animatorSet.addListener(new AnimatorEndListener(this));
        }
        return animatorSet;
    }

}
