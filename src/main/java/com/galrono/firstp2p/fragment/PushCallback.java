/*
 * Applies one page of push messages to PushMessageFragment. A refresh response replaces the shared
 * list, and a load-more response appends to it. Each page that carries messages advances the
 * fragment's page counter, so the next load-more asks for the following page.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PushMessage;

class PushCallback extends HttpCallback<PushMessage> {
    final PushMessageFragment fragment;
    final boolean refresh;

    PushCallback(PushMessageFragment fragment, BaseActivity activity, boolean refresh) {
        super(activity);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(PushMessage body) {
        if (refresh) {
            fragment.getMessages().clear();
        }
        fragment.getProgressHelper().hide();
        fragment.stateManager.hideState();
        fragment.listView.stopRefresh();

        // A missing or empty message list counts as the end. Load-more is turned off and page
        // stays unchanged.
        if (body != null && body.getMessage() != null && body.getMessage().size() > 0) {
            fragment.getMessages().addAll(body.getMessage());
            // The request asks for 10 per page. For example, 6 messages mark the last page, while
            // 10 mean more may follow.
            if (body.getMessage().size() < 10) {
                fragment.listView.setPullLoadEnable(false);
            } else {
                fragment.listView.setPullLoadEnable(true);// 显示加载更多
            }
            // After a refresh, page is 1; after one full page it becomes 2, which the next
            // loadMessages(false) sends.
            fragment.page++;
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        // The empty-mailbox state appears only when nothing at all is held. An empty last page
        // after earlier pages keeps the list visible.
        if (fragment.getMessages().size() < 1) {
            fragment.stateManager.showMailboxNoData();
        }
        fragment.getAdapter().setMessages(fragment.getMessages());

    }

    @Override
    public void onError(String errorCode, String msg) {
        super.onError(errorCode, msg);
        if (errorCode.equals("net_error")) {
            fragment.stateManager.showNetworkError();
        }
        // An error on a refresh empties the list and disables load-more; a load-more error keeps the loaded list.
        if (refresh) {
            fragment.getMessages().clear();
            fragment.listView.setPullLoadEnable(false);
            fragment.adapter.setMessages(fragment.getMessages());
        }
    }
}
