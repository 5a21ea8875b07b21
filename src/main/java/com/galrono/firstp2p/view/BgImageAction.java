/*
 * Shows a tab icon's background image on a HomeCardGeneral when an RxJava stream emits a
 * MainActBottomTabIconVo. call forwards to showBgImage, which loads mBgImg into the card's
 * decoration ImageView using the card's image options.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.MainActBottomTabIconVo;

import rx.functions.Action1;

class BgImageAction implements Action1<MainActBottomTabIconVo> {

    final HomeCardGeneral card;

    BgImageAction(HomeCardGeneral card) {
        this.card = card;
    }

    @Override
    public void call(MainActBottomTabIconVo icon) {
        showBgImage(icon);
    }

    public void showBgImage(MainActBottomTabIconVo icon) {
        // A null icon or an empty mBgImg leaves the current decoration image as it is.
        if (icon == null || StringUtil.isEmpty(icon.mBgImg)) {
            return;
        }
        CommonUtil.getImageLoader(card.activity).displayImage(icon.mBgImg,
                card.mDecorationIV, card.imageOptions);
    }
}
