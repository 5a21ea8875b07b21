/*
 * Filters the invest group list returned by the server and hands what remains to
 * HomeCardInvestGroup. An entry stays only if it is not of an other type and its isIndexShow is
 * "1". It must also pass a check for its type against site switches and login state. The filtered
 * list replaces the group's list, and updateList redraws it. Whatever the outcome, including an
 * error or an empty reply, the group's callback receives onResult(0, "").
 */
package com.galrono.firstp2p.view;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.SxyLinkHandler;
import com.galrono.firstp2p.vo.InvestGroupVo;

import java.util.ArrayList;
import java.util.Iterator;

class InvestGroupCallback extends HttpCallback<ArrayList<InvestGroupVo>> {

    InvestGroupCallback(HomeCardInvestGroup investGroup, BaseActivity activity) {
        super(activity);

        this.group = investGroup;
    }

    final HomeCardInvestGroup group;

    @Override
    public void onSuccess(ArrayList<InvestGroupVo> investGroupVos) {

        // A null or empty reply leaves the current list untouched.
        if (investGroupVos != null && investGroupVos.size() > 0) {

            Iterator<InvestGroupVo> iterator = investGroupVos.iterator();

            while (iterator.hasNext()) {
                InvestGroupVo investGroup = iterator.next();
                // 过滤其他类型
                if (group.isOtherType(investGroup.getType())) {
                    iterator.remove();
                } else {
                    // Entries whose isIndexShow is empty, or not "1" after trimming, are removed
                    // by the final else.
                    if (!StringUtil.isEmpty(investGroup.getIsIndexShow()) && investGroup.getIsIndexShow().trim().equals("1")) {
                        // A DT entry with num "0" is removed. Otherwise num is reset to "0", and
                        // the entry stays only if the zdx switch is on and the logged-in user has
                        // the duotou flag.
                        if (investGroup.getType().equals("DT")) {
                            if (TextUtils.equals("0", investGroup.getNum())) {
                                iterator.remove();
                            } else {
                                investGroup.setNum("0");
                                // 开启多投才显示
                                if (SiteConfig.isZdxEnabled()) {
                                    UserInfoUtil.getUserinfo();
                                    if (UserInfoUtil.isLogin()) {
                                        if (!UserInfoUtil.getUserinfo().isDuotou()) {
                                            iterator.remove();
                                        }
                                    } else {
                                        iterator.remove();
                                    }
                                } else {
                                    iterator.remove();
                                }
                            }
                        } else if (investGroup.getType().equals("P2P")) {
                            iterator.remove();
                        } else if (investGroup.getType().equals("ZX") && !SiteConfig.isNewInvestDirEnabled()) {
                            iterator.remove();
                        } else if (investGroup.getType().equals("JYS") && !SiteConfig.isJysEnabled()) {
                            iterator.remove();
                        } else if (investGroup.getType().equals("YUE") && !SxyLinkHandler.canOpenShortTarget(group.getShortTarget(), 1)) {
                            iterator.remove();
                        }

                    } else {
                        iterator.remove();
                    }
                }
            }

            // Clearing and then adding keeps the group's list instance, so anything else holding
            // that list sees the new contents.
            group.getInvestGroups().clear();
            group.getInvestGroups().addAll(investGroupVos);
            // 更新列表数据
            group.updateList();
        }
        if (group.callback != null) {
            group.callback.onResult(0, "");
        }
    }

    @Override
    public void onError(String code, String desc) {
        if (group.callback != null) {
            group.callback.onResult(0, "");
        }
    }
}
