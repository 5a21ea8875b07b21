package com.galrono.firstp2p.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.LuckyBagInfoVo;
import com.galrono.firstp2p.vo.LuckyBagRewardVo;
import com.galrono.firstp2p.vo.RequestVo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The lucky bag of the coupon campaign on one page (pageNo): asks the server whether the user
 * has a bag here, posts the answer (sticky) for the home notice bar, and puts the bag icon at the
 * top of root, or of the screen when root is null. Tapping the icon opens the bag: the reward
 * comes back as a toast and a win or lose board.
 */
public class CouponViewer {
    final BaseActivity activity;
    final ViewGroup root;
    final int pageNo;
    ImageView bagView;

    public CouponViewer(BaseActivity activity, ViewGroup root, int pageNo) {
        this.activity = activity;
        this.root = root;
        this.pageNo = pageNo;
        // A page that gives its layout checks at once; the home screen calls show() itself.
        if (root != null) {
            show();
        }
    }

    /** Asks again for this page's bag; nothing is asked for a logged-out user. */
    public void show() {
        if (!UserInfoUtil.isLogin()) {
            return;
        }
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("luckybag/info");
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("page", String.valueOf(pageNo));
        requestVo.type = RequestVo.HTTP_POST;
        requestVo.context = activity;
        requestVo.obj = LuckyBagInfoVo.class;
        RequestDispatcher.dispatch(requestVo, new HttpCallback<LuckyBagInfoVo>(activity) {
            @Override
            public void onSuccess(LuckyBagInfoVo info) {
                if (info == null || !activity.isActivityAlive()) {
                    return;
                }
                EventBus.getDefault().postSticky(info);
                if (info.isHaveStock()) {
                    showBag(info.mTicket);
                } else {
                    removeBag();
                }
            }

            @Override
            public void onError(String error, String errorJson) {
                // A missing bag is no error for the page under it.
            }
        }, activity.getHandler());
    }

    final void showBag(final String ticket) {
        ViewGroup container = root != null ? root : (ViewGroup) activity.findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        if (bagView == null) {
            bagView = new ImageView(activity);
            bagView.setImageResource(R.drawable.img_ad_luckybag_icon_normal);
        }
        if (bagView.getParent() == null) {
            container.addView(bagView, root != null ? 0 : container.getChildCount(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBag(ticket);
            }
        });
    }

    final void removeBag() {
        if (bagView != null && bagView.getParent() != null) {
            ((ViewGroup) bagView.getParent()).removeView(bagView);
        }
    }

    final void openBag(String ticket) {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("luckybag/open");
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("ticket", ticket);
        requestVo.type = RequestVo.HTTP_POST;
        requestVo.context = activity;
        requestVo.obj = LuckyBagRewardVo.class;
        activity.getHelper().showLoading();
        RequestDispatcher.dispatch(requestVo, new HttpCallback<LuckyBagRewardVo>(activity) {
            @Override
            public void onSuccess(LuckyBagRewardVo reward) {
                activity.getHelper().dismissLoading();
                // The ticket is used up either way.
                removeBag();
                if (reward == null) {
                    return;
                }
                if (!TextUtils.isEmpty(reward.mMessage)) {
                    Toast.makeText(activity, reward.mMessage, Toast.LENGTH_SHORT).show();
                }
                showBoard(reward.mIsHaveAward);
            }

            @Override
            public void onError(String error, String errorJson) {
                activity.getHelper().dismissLoading();
                super.onError(error, errorJson);
            }
        }, activity.getHandler());
    }

    final void showBoard(boolean win) {
        if (!activity.isActivityAlive()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.noTitleDialog);
        View board = View.inflate(activity, win ? R.layout.dialog_ad_luckybag_win : R.layout.dialog_ad_luckybag_lose, null);
        ((ImageView) board.findViewById(R.id.iv_luckybag_img)).setImageResource(
                win ? R.drawable.img_ad_luckybag_hint_win : R.drawable.img_ad_luckybag_hint_lose);
        board.findViewById(R.id.view_ad_luckybag_invest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(board);
        dialog.show();
    }
}
