/*
 * RxJava no-argument action bound to one activity; calling it reads that activity's request tag.
 */
package com.galrono.firstp2p.network;

import com.galrono.firstp2p.BaseActivity;

import rx.functions.Action0;

final class ActivityDismissAction implements Action0 {

  final BaseActivity activity;

  ActivityDismissAction(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void call() {
    activity.getRequestTag();
  }
}
