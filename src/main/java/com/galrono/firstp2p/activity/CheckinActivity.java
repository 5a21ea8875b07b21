/*
 * Shows the user's current check-in round. initData builds the banner image options, a default
 * page and the result dialog, then posts to "activity/get_checked_info" with
 * CheckinResponseCallback. showCheckinInfo turns a CheckinVo into a row of gift and no-gift day
 * views, makes the current day blink and fills the counters and hints. requestCheckin posts to
 * "activity/checkin" with CheckinDataResponseCallback. showCheckinResult writes either a prize
 * message or a plain success message into the dialog that initDialog built, and those dialog views
 * are reused for every result.
 */
package com.galrono.firstp2p.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.ChecninItemViewBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.CheckinItemGiftView;
import com.galrono.firstp2p.view.CheckinItemNoGiftView;
import com.galrono.firstp2p.vo.CheckinVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 签到
 */
public class CheckinActivity extends BaseActivity {
    /**
     * 头部图片
     */
    @Bind(R.id.checnin_img_head)
    ImageView img_head;
    /**
     * 本轮已签N天
     */
    @Bind(R.id.checnin_tv_checkcountday)
    TextView tv_checkcountday;
    /**
     * 距本轮结束还有N天
     */
    @Bind(R.id.checnin_tv_remainday)
    TextView tv_remainday;
    /**
     * Container that showCheckinInfo empties and then refills with one item view per entry in the
     * item list.
     */
    @Bind(R.id.checnin_lin_parent)
    LinearLayout lin_parent;
    /**
     * Looked up inside progressView by initViews, not bound by ButterKnife.
     */
    TextView checkedCountView;
    /**
     * 签到获奖还差几天签到进度显示
     */
    TextView remainDayProgressView;
    @Bind(R.id.checnin_tv_tips)
    TextView tv_tips;


    /**
     * Included progress layout; initData makes it INVISIBLE, so it still keeps its space in the
     * layout.
     */
    View progressView;

    LinearLayout progressRootLayout;


    /**
     * 当前进度节点
     */
    View currentNodeView;
    /**
     * 当前节点的闪动动画
     */
    ObjectAnimator blinkAnimator;

    /**
     * Day items in display order. getItems creates the list only when it is null and nothing here
     * clears it, so each showCheckinInfo call appends to the entries already there.
     */
    ArrayList<ChecninItemViewBean> items;
    /**
     * Created on the first getDialog call with the noTitleDialog style and kept for the life of
     * the activity.
     */
    Dialog dialog;
    TextView dialogTitleView;
    TextView dialogGiftTitleView;
    TextView dialogContentView;
    TextView dialogTipsView;

    LinearLayout dialogTopParent;
    LinearLayout dialogBottomParent;

    Button dialogCloseButton;

    /**
     * Built in initData; the banner drawable is shown while loading, for an empty URI and on
     * failure, and RGB_565 uses 2 bytes per pixel instead of 4.
     */
    DisplayImageOptions displayOptions;


    /**
     * Android calls this two-argument overload only for activities that persist across reboots,
     * and it adds nothing beyond the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.checkin_activity);
    }

    @Override
    protected void initViews() {
        // ButterKnife.bind resolves ids in the current content view, so setContentView must
        // already have run.
        ButterKnife.bind(this);
        progressView = findViewById(R.id.checnin_lin_progress);
        // These ids are searched under progressView, not the whole window.
        progressRootLayout = (LinearLayout) progressView.findViewById(R.id.v_checkin_lin_root);
        checkedCountView = (TextView) progressView.findViewById(R.id.v_checkin_tv_checkedcount);
        remainDayProgressView = (TextView) progressView.findViewById(R.id.v_checkin_tv_remainday);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        setTitleText("签到");
        showTitleBar(true, true);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.checnin_banner)
                .showImageForEmptyUri(R.drawable.checnin_banner)
                .showImageOnFail(R.drawable.checnin_banner)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        tv_tips.setText(SiteConfig.getCheckinTips());
        // Puts a DefaultPageView into the page layout and shows it before any data has arrived.
        getPageLayout().setPageView(new DefaultPageView(this));
        getPageLayout().showPage();
        progressView.setVisibility(View.INVISIBLE);

        // Must run before any showCheckinResult call, because that method writes into the dialog
        // fields set here.
        initDialog();

        requestCheckinInfo();
    }

    /**
     * 请求签到数据
     */
    public void requestCheckinInfo() {
        // Only the info request shows the loading view; requestCheckin does not.
        getLoadingView().show();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("activity/get_checked_info");
        requestVo.context = this;
        requestVo.type = "post";
        requestVo.obj = CheckinVo.class;
        // The relative URL is posted and requestVo.obj names CheckinVo as the class for the
        // response.
        RequestDispatcher.dispatch(requestVo, new CheckinResponseCallback(this, this), getRequestTag());


    }

    /**
     * 请求签到
     */
    public void requestCheckin() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("activity/checkin");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = CheckinVo.class;
        // Same request shape as requestCheckinInfo, but with its own callback and without the
        // loading view.
        RequestDispatcher.dispatch(requestVo, new CheckinDataResponseCallback(this, this), getRequestTag());

    }

    /**
     * 显示此轮签到信息
     *
     * @param vo 签到数据
     */
    public void showCheckinInfo(CheckinVo vo) {
        ChecninItemViewBean itemBean;

        //先处理数据
        int needAddItemCount = 0;
        // Days count from 1; lastNodePoint is the first day that no item covers yet.
        int lastNodePoint = 1;
        for (int i = 0; i < vo.getRoundNodes().size(); i++) {
            int point = vo.getRoundNodes().get(i).getNode();
            String giftName = vo.getRoundNodes().get(i).getPrize();
            //判断当前点与前一个点的差，差大于零，则需要用没有奖品的点填充
            if (point - lastNodePoint > 0) {
                //开始填充
                needAddItemCount = point - lastNodePoint;
                // Adds one no-gift filler for each day from lastNodePoint up to the node. Example
                // with nodes 3 and 7 and 5 checked days: fillers for days 1 and 2 get HASGETGIFT,
                // gift day 3 gets HASGETGIFT, fillers 4, 5 and 6 get HASGETGIFT, CURRENT and
                // NOTGETGIFT, and gift day 7 gets NOTGETGIFT.
                for (int j = 0; j < needAddItemCount; j++) {
                    itemBean = new ChecninItemViewBean(this);
                    itemBean.setInt_itemType(ChecninItemViewBean.TYPE_NOGIFT);
                    if (vo.getCheckedCount() == lastNodePoint) {
                        itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_CURRENT);
                    } else {
                        if (vo.getCheckedCount() > lastNodePoint) {
                            //已选择
                            itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_HASGETGIFT);
                        } else if (vo.getCheckedCount() < lastNodePoint) {
                            itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_NOTGETGIFT);
                        }
                    }
                    //如果填充的第一个点，取消前面的空格
                    if (itemBean.getInt_uitype() != ChecninItemViewBean.UITYPE_NONE) {
                        // The first filler after a node drops its leading spacing.
                        if (j == 0) {
                            itemBean.setBool_needpaddspace(false);
                        }
                        getItems().add(itemBean);
                    }

                    // Advancing once per filler makes each filler compare the checked count
                    // against its own day.
                    lastNodePoint++;
                }
            }

            // When a node is not beyond lastNodePoint, no fillers are added, and lastNodePoint
            // still becomes point + 1.
            lastNodePoint = point + 1;
            itemBean = new ChecninItemViewBean(CheckinActivity.this);
            itemBean.setInt_itemType(ChecninItemViewBean.TYPE_GIFT);
            // A gift day equal to the checked count is the current one, a day below it has been
            // reached, and a day above it is still ahead.
            if (vo.getCheckedCount() == point) {
                itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_CURRENT);
            } else {
                if (vo.getCheckedCount() < point) {
                    itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_NOTGETGIFT);
                } else if (vo.getCheckedCount() > point) {
                    itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_HASGETGIFT);
                }
            }
            if (itemBean.getInt_uitype() != ChecninItemViewBean.UITYPE_NONE) {
                // The node day is stored as text for the label.
                itemBean.setStr_nodesday("" + point);
                itemBean.setStr_roundNodesName(giftName);
                getItems().add(itemBean);
            }

        }
        //这边多增加两个进度点无奖品
        for (int i = 0; i < 2; i++) {
            // Two NOTGETGIFT fillers always follow the last node, and the first of them has no
            // leading space.
            itemBean = new ChecninItemViewBean(this);
            itemBean.setInt_itemType(ChecninItemViewBean.TYPE_NOGIFT);
            itemBean.setInt_uitype(ChecninItemViewBean.UITYPE_NOTGETGIFT);
            if (i == 0) {
                itemBean.setBool_needpaddspace(false);
            }
            getItems().add(itemBean);
        }
        //循环创建view
        lin_parent.removeAllViews();
        // For a CURRENT item the view to highlight is kept: the day view for gift items and the
        // indicator for the others. If several items are current, the last one wins.
        for (int i = 0; i < getItems().size(); i++) {
            final ChecninItemViewBean bean = getItems().get(i);
            if (bean.getInt_itemType() == ChecninItemViewBean.TYPE_GIFT) {
                CheckinItemGiftView itemView = new CheckinItemGiftView(CheckinActivity.this, bean);
                lin_parent.addView(itemView.getRootView());
                if (bean.getInt_uitype() == ChecninItemViewBean.UITYPE_CURRENT) {
                    currentNodeView = itemView.getGiftDayView();
                }
            } else {
                CheckinItemNoGiftView itemView = new CheckinItemNoGiftView(CheckinActivity.this, bean);
                lin_parent.addView(itemView.getRootView());
                if (bean.getInt_uitype() == ChecninItemViewBean.UITYPE_CURRENT) {
                    currentNodeView = itemView.getIndicatorView();
                }
            }

        }

        // currentNodeView keeps its earlier value when no item in this pass is current.
        if (currentNodeView != null) {

            // View.post runs CheckinLayoutRunnable later on the UI thread, so it does not run
            // while the new item views are still unmeasured.
            currentNodeView.post(new CheckinLayoutRunnable(this));
            //如果是图片进度条，则启动闪动效果
            if (currentNodeView instanceof ImageView) {
                // getBlinkAnimator builds the animator only once, bound to currentNodeView as it
                // is at that moment; later calls reuse the same target.
                getBlinkAnimator().start();
            }
        }

        tv_checkcountday.setText("本轮已签" + vo.getCheckedCount() + "天");
        if (vo.getRemainDay() > 0) {
            String hyString = "距本轮结束还有" + vo.getRemainDay() + "天";
            // highlightText colors the day count red3 inside the sentence, for example "4" in
            // "距本轮结束还有4天".
            tv_remainday.setText(CommonUtil.highlightText(hyString, getColorValue(R.color.ui_410_red3), new String[] {vo.getRemainDay() + ""}));
        } else {
            tv_remainday.setText("明天签到开启下一轮");
        }

        checkedCountView.setText("今日已签");

        // The hint appears only when nextAwardDays is between 1 and remainDay. For example, 3 and
        // 5 give "再签3天可获奖", while 6 and 5, or 0, give empty text.
        if (vo.getNextAwardDays() > vo.getRemainDay() || vo.getNextAwardDays() <= 0) {
            remainDayProgressView.setText("");
        } else {
            remainDayProgressView.setText("再签" + vo.getNextAwardDays() + "天可获奖");
        }
    }

    public ArrayList<ChecninItemViewBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public ObjectAnimator getBlinkAnimator() {
        if (blinkAnimator == null) {
            // The alpha keyframes 1, 0, 0, 1 are spread evenly over 2000 ms: the view fades out
            // over about 667 ms, stays hidden for 667 ms and fades back in, repeating without end.
            blinkAnimator = ObjectAnimator.ofFloat(currentNodeView, "alpha", 1, 0, 0, 1);
            blinkAnimator.setRepeatMode(ValueAnimator.RESTART);
            blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            blinkAnimator.setDuration(2000);
        }
        return blinkAnimator;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the endless animation so it does not keep running on the view after
        // destroy.
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
    }

    public Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.noTitleDialog);
        }
        return dialog;
    }

    public void initDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_checkin, null);
        dialogTopParent = (LinearLayout) dialogView.findViewById(R.id.checkindialog_lin_topparent);
        dialogBottomParent = (LinearLayout) dialogView.findViewById(R.id.checkindialog_lin_bottomparent);

        dialogTitleView = (TextView) dialogView.findViewById(R.id.checkindialog_tv_title);
        dialogGiftTitleView = (TextView) dialogView.findViewById(R.id.checkindialog_tv_gifttitle);
        dialogContentView = (TextView) dialogView.findViewById(R.id.checkindialog_tv_content);
        dialogTipsView = (TextView) dialogView.findViewById(R.id.checkindialog_tv_tips);
        dialogCloseButton = (Button) dialogView.findViewById(R.id.checkindialog_btn_close);

        // A non-cancelable dialog ignores the back key and touches outside it, so it closes only
        // through code such as the close-button listener.
        getDialog().setCancelable(false);
        getDialog().setContentView(dialogView);

        // The window attributes are set to the full screen size and only take effect through
        // setAttributes.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = CommonUtil.getScreenWidth(this);
        layoutParams.height = CommonUtil.getScreenHeight(this);
        layoutParams.dimAmount = 0.3f; // dimAmount在0.0f和1.0f之间, 0.0f完全不暗， 1.0f全部变暗
        getDialog().getWindow().setAttributes(layoutParams);

        dialogCloseButton.setOnClickListener(new CheckinDismissListener(this));
    }

    public void showCheckinResult(CheckinVo vo) {
        //如果有奖品
        if (vo.getAwards() != null && !StringUtil.isEmpty(vo.getAwards().getAwardName())) {
            dialogTopParent.setBackgroundResource(R.drawable.checkindialog_bluetopbg);
            dialogBottomParent.setBackgroundResource(R.drawable.checkindialog_bluebottom);

            dialogTitleView.setText("恭喜您");
            dialogGiftTitleView.setVisibility(View.VISIBLE);
            dialogGiftTitleView.setText("累计签到" + vo.getCheckedCount() + "天获得");
            dialogContentView.setText(vo.getAwards().getPrize() + vo.getAwards().getAwardName());
            dialogTipsView.setText(vo.getAwards().getAwardRemark());

        } else {
            dialogTopParent.setBackgroundResource(R.drawable.checkindialog_yellowtopbg);
            dialogBottomParent.setBackgroundResource(R.drawable.checkindialog_yellowbottom);

            dialogTitleView.setText("签到成功");
            dialogGiftTitleView.setVisibility(View.GONE);
            dialogContentView.setText("已累计签到" + vo.getCheckedCount() + "天");
            // When the next award is further away than the days left in the round, a general line
            // replaces the countdown.
            if (vo.getNextAwardDays() > vo.getRemainDay()) {
                dialogTipsView.setText("连续签到可获得多重奖励");
            } else {
                dialogTipsView.setText("再签" + vo.getNextAwardDays() + "天可获奖励");
            }
        }
        // Showing a dialog on a finishing activity can fail once its window is gone, so the dialog
        // is skipped then.
        if (!isFinishing()) {
            getDialog().show();
        }
    }
}
