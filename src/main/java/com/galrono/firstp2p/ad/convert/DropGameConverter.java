/*
 * Maps the server's activity description into a DropGameResource for the game: the pull, home and
 * prize image sets, the falling items with their count, score and speed, and the activity id and
 * duration. Returns null when the activity flag is off, so callers must treat null as no activity.
 */
package com.galrono.firstp2p.ad.convert;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.vo.DropGameResourceVo;

import java.util.List;

public class DropGameConverter {
    public static DropGameResource convert(DropGameResourceVo resource) {
        // An inactive activity yields null, and none of the image config is read.
        if (!resource.is_have_activity()) {
            return null;
        }
        
        DropGameResource dropGame = new DropGameResource();
        
        DropGameResourceVo.ImgConfEntity.ActivityPullEntity activityPull = resource.getImg_conf().getActivity_pull();
        dropGame.pull = new DropGameResource.PullResource(activityPull.getActivity_pull_src(), activityPull.getPull_text(), activityPull.getRelease_text());
        
        DropGameResourceVo.ImgConfEntity.ActivityHomeEntity activityHome = resource.getImg_conf().getActivity_home();
        dropGame.home = new DropGameResource.HomeResource(activityHome.getActivity_home_src(), activityHome.getActivity_in_button_src());
        
        DropGameResourceVo.ImgConfEntity.ActivityPrizeEntity activityPrize = resource.getImg_conf().getActivity_prize();
        dropGame.prize = new DropGameResource.PrizeResource(activityPrize.getActivity_prize_src(), activityPrize.getPrize_button_src(), activityPrize.getPrize_sharebutton_src());
        
        // The list is created before the check below, so a missing or empty drop array gives an
        // empty list rather than null, which DropGameResource.isReady needs.
        dropGame.drops = new DropGameResource.DropItemList();
        List<DropGameResourceVo.ImgConfEntity.DropEntity> drops = resource.getImg_conf().getDrop();
        if (drops != null && drops.size() > 0) {
            for (int i = 0; i < drops.size(); ++i) {
                DropGameResourceVo.ImgConfEntity.DropEntity drop = drops.get(i);
                // Numeric fields arrive as strings and go through CommonUtil parsing; a speed that
                // comes out as 0 becomes 1000 in the DropImageItem constructor.
                dropGame.drops.add(new DropGameResource.DropImageItem(drop.getDrop_src(),
                                drop.getImg_hit_src(),
                                CommonUtil.parseCleanInt(drop.getDrop_img_count()),
                                CommonUtil.parseCleanInt(drop.getDrop_img_score()),
                                CommonUtil.parseCleanLong(drop.getDrop_img_speed())));
            }
        }
        
        dropGame.haveGame = resource.getIs_have_game();
        
        dropGame.activityId = CommonUtil.parseCleanInt(resource.getId());
        dropGame.duration = CommonUtil.parseCleanInt(resource.getDuration());
        
        return dropGame;
    }
}
