/*
 * Resizes the spacer at the bottom of the repayment calendar so the content fills at least the
 * scroll view's height. It only recomputes when the record area's height changes.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Space;

class RepayCalenderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
      final RepayCalenderActivity activity;
      RepayCalenderLayoutListener(RepayCalenderActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void onGlobalLayout() {
         int scrollHeight;
         // pendingIndex holds the last seen height. Skipping unchanged heights stops the
         // requestLayout below from looping through endless layout passes.
         if(activity.recordParent.getHeight() != activity.pendingIndex) {
            activity.pendingIndex = activity.recordParent.getHeight();
            int childCount = activity.contentLayout.getChildCount();
            int contentHeight = 0;
            for(int i = 0;i < childCount;i++) {
               View child = activity.contentLayout.getChildAt(i);
               // Space children are left out so the spacer's own height never feeds back into the
               // sum.
               if(!(child instanceof Space)) {
                  contentHeight += child.getHeight();
               }
            }
            if(contentHeight < activity.scrollView.getHeight()) {
               scrollHeight = activity.scrollView.getHeight() - contentHeight;
            } else {
               scrollHeight = 0;
            }
            // Stretch the spacer so the content fills at least the scroll view's height
            ViewGroup.LayoutParams params = activity.space.getLayoutParams();
            // For example, a scroll view 1000 tall with 700 of content gives a spacer of 350.
            // Content taller than the scroll view gives just the 50 padding.
            params.height = scrollHeight + 50;
            activity.space.requestLayout();
         }
      }
   }
