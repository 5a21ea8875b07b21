/*
 * Runnable posted by PullRefreshHeaderView.onSuffixTransition that, when run, calls
 * onSuffixTransitionAnimFinish on its owning header.
 */
package com.galrono.firstp2p.view;

class SuffixTransitionFinishRunnable implements Runnable
    {

        final PullRefreshHeaderView owner;
        SuffixTransitionFinishRunnable(PullRefreshHeaderView own) {
            owner = own;
        }

        @Override
        public void run() {
            owner.onSuffixTransitionAnimFinish();
        }
    }
