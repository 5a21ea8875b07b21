/*
 * Single-method callback for views that must respond to a refresh.
 */
package com.galrono.firstp2p.stock.listener;

/**
 * Description : 需要响应刷新的listener
 */
public interface ViewRefreshListener {
    void onRefresh();
}
