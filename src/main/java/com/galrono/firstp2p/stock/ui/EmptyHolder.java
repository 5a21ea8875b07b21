package com.galrono.firstp2p.stock.ui;

/**
 * Empty holder class, which provides no functionality but only serves a place
 * holder.
 * 
 */
class EmptyHolder {
    
    /**
     * Placeholder with no state.
     */
    EmptyHolder() {
    }

}
