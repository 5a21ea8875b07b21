/*
 * Throttles clicks: onClick passes a click to onSingleClick only when more than 500 ms have passed
 * since the last one passed, and the nested class takes clicks but does nothing.
 */
package ncf.widget.refreshlayout.util;

import android.view.View;

/**
 * <p>  500ms 内存在唯一一次的点击
 * <p/>
 */

public abstract class OnSingleClickListener implements View.OnClickListener {
    private long mClickTimeRecord = 0;


    public abstract void onSingleClick(View v);

    //只调用子类的
    @Override
    public final void onClick(View v) {

        long curClickTime = System.currentTimeMillis();
        // Strict comparison, so a click exactly 500 ms later is dropped.
        if (Math.abs(curClickTime - mClickTimeRecord) > 500) {
            mClickTimeRecord = curClickTime;
            onSingleClick(v);
        }
    }


    public static class ClickInterceptListner extends OnSingleClickListener {


        @Override
        public void onSingleClick(View v) {
            // DO NOTHING
        }
    }
}
