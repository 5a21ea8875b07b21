package com.galrono.firstp2p.view.listener;

import com.galrono.firstp2p.vo.ZdxIndexVo;

/**
 * Callback that receives the loaded index.
 */
public interface ZdxIndexListener {

    /**
     * Shows the index the presenter loaded.
     */
    void bindData(ZdxIndexVo vo);
}
