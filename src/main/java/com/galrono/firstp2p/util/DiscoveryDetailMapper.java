package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.DiscoveryDetailBean;
import com.galrono.firstp2p.vo.ChinaTimesSpecialItemVo;
import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;
import com.galrono.firstp2p.vo.DiscoveryVo;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;

/**
 * Turns the items of the discovery and news lists into the one form the news web view takes:
 * the page to open and what sharing it sends.
 */
public class DiscoveryDetailMapper {

    public static DiscoveryDetailBean toDiscoveryDetail(DiscoveryVo vo) {
        return build(vo.h5, vo.sharetitle, vo.shareurl, vo.sharecontent, vo.shareimg);
    }

    public static DiscoveryDetailBean toDiscoveryDetail(ZakerNewsItemVo item) {
        return build(item.url, item.title, item.url, item.title, item.thumbnail_pic);
    }

    /** The in-app link is opened when there is one; the web link is what gets shared. */
    public static DiscoveryDetailBean toDiscoveryDetail(ChinaTimesVideoItemVo item) {
        return build(StringUtil.isEmpty(item.app_link) ? item.link : item.app_link,
                item.v_title, item.link, item.v_content, item.v_img);
    }

    public static DiscoveryDetailBean toDiscoveryDetail(ChinaTimesSpecialItemVo item) {
        return build(StringUtil.isEmpty(item.app_link) ? item.a_link : item.app_link,
                item.a_title, item.a_link, item.a_title, item.a_img);
    }

    private static DiscoveryDetailBean build(String h5, String title, String url, String content, String img) {
        DiscoveryDetailBean bean = new DiscoveryDetailBean();
        bean.setH5(h5);
        bean.setSharetitle(title);
        bean.setShareurl(url);
        bean.setSharecontent(content);
        bean.setShareimg(img);
        return bean;
    }
}
