/*
 * Hands one invite_log reply back to its fragment with the offset it asked for, so showRecords can
 * tell a refresh from an append. On error the base handling runs, then the fragment stops its
 * loading state.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InviteWangdaiRecordVo;

import java.util.List;

/**
 * One page of invite records.
 */
class InviteRecordCallback extends HttpCallback<List<InviteWangdaiRecordVo>> {
    final InviteRecordFragment fragment;
    final int offset;

    InviteRecordCallback(InviteRecordFragment fragment, BaseActivity activity, int offset) {
        super(activity);
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onSuccess(List<InviteWangdaiRecordVo> records) {
        fragment.showRecords(offset, records);
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        fragment.onLoadFailed();
    }
}
