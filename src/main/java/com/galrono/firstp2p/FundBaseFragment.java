package com.galrono.firstp2p;

/**
 * 基金列表页各分类 Fragment 的基类
 */
public class FundBaseFragment extends BaseFragment {
}
