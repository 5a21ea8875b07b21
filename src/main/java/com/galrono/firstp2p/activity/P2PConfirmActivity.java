/*
 * Hosts an XScrollView and listens for its pull-to-refresh. Each refresh sends an empty message 0
 * to a P2PConfirmHandler, delayed by 3000 ms.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.XScrollView;

public class P2PConfirmActivity extends BaseActivity implements XScrollView.XScrollViewListener
{
    XScrollView scrollView;

    /**
     * The handler is built with this activity, so the messages it receives can act on this screen.
     */
    Handler handler = new P2PConfirmHandler(this);

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_p2pconfirm);
    }

    @Override
    protected void initViews()
    {
        scrollView = (XScrollView) findViewById(R.id.myscrollview);
    }

    @Override
    protected void initListeners()
    {
        scrollView.setIXScrollViewListener(this);
    }

    @Override
    protected void onClickEvent(View v)
    {

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void onRefresh()
    {
        // Sends message 0 after 3000 ms; what happens next is up to P2PConfirmHandler.
        handler.sendEmptyMessageDelayed(0, 3000L);
    }
}
