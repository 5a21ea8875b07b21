package com.galrono.firstp2p.view.listener;

import com.galrono.firstp2p.vo.ZdxIndexVo;

/**
 * Callback for when the index entry has loaded.
 */
public interface ZdxIndexListener {

    /**
     * Receives the loaded entry.
     */
    void onIndexLoaded(ZdxIndexVo vo);
}
