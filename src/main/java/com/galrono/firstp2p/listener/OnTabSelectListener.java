/*
 * A single callback that reports which tab was chosen.
 */
package com.galrono.firstp2p.listener;

/**
 * 标签切换监听：tab 为被点中的标签，从左到右依次为 1、2、3
 */
public interface OnTabSelectListener {
    void onTabSelected(int tab);
}
