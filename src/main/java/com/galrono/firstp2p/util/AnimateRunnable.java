/*
 * Chooses the floating icon's slide direction from the manager's last recorded scroll state: idle
 * reveals the icon fully, and any other state tucks it partly away.
 */
package com.galrono.firstp2p.util;

class AnimateRunnable
    implements Runnable
{

    public void run()
    {
        if (outer.state == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            outer.new SlideAnimation(outer.adImageView, false).start();
        } else
        {
            outer.new SlideAnimation(outer.adImageView, true).start();
        }
    }

    final SuspendIconManager outer;

    AnimateRunnable(SuspendIconManager suspendiconmanager)
    {
        outer = suspendiconmanager;
    }
}
