package com.galrono.firstp2p.view.listener;

import com.galrono.firstp2p.vo.ZdxIndexVo;

/**
 * Callback for when an index entry is picked.
 */
public interface ZdxIndexListener {

    /**
     * Receives the entry that was chosen.
     */
    void onSelected(ZdxIndexVo vo);
}
