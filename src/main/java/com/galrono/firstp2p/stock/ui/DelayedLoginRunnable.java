/*
 * Runnable that OpenProgressCallback posts after a delay. It reaches the progress activity through
 * the callback's owner field and opens StockLoginActivity, passing the account from the
 * controller's progress response as the "stok_custom_id" extra.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;

class DelayedLoginRunnable
    implements Runnable
{

    final OpenProgressCallback owner;

    DelayedLoginRunnable(OpenProgressCallback openprogresscallback)
    {
        owner = openprogresscallback;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(owner.owner, StockLoginActivity.class);
        intent.putExtra("stok_custom_id", owner.owner.controller.getProgressResponse().getAccount());
        owner.owner.startActivity(intent);
    }
}
