/*
 * Adds a hidden footer to a list, holding a tips area and an adjustable blank spacer, plus a
 * one-pixel header used as a position marker. Showing the footer resets the spacer and posts
 * BottomVisibilityChecker. The checker reads on-screen positions and grows the spacer so the tips
 * sit at the list's bottom edge.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

public class BottomLoadingHelper {

    BaseActivity activity;
    ListView listView;

    LinearLayout parentLayout;
    View headerView;
    View paddingView;
    LinearLayout tipsLayout;

    public BottomLoadingHelper(BaseActivity activity, ListView listView) {
        this.listView = listView;
        this.activity = activity;

        View parentView = View.inflate(activity, R.layout.item_fundbottom, null);
        parentLayout = (LinearLayout) parentView.findViewById(R.id.fundbottom_lin_parent);
        paddingView = parentView.findViewById(R.id.fundbottom_v_padding);
        tipsLayout = (LinearLayout) parentView.findViewById(R.id.fundbottom_lin_tips);

        parentLayout.setVisibility(View.GONE);

        // This 1px header marks where the list's top is on screen. BottomVisibilityChecker adds
        // the list height to it to find the bottom.
        headerView = new View(activity);
        headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 1));
        listView.addHeaderView(headerView);

        listView.addFooterView(parentView);
    }

    public void setBottomVisible(boolean visible) {
        parentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            // The spacer is reset to zero before measuring so an earlier height does not shift the
            // tips. The checker is posted rather than run inline.
            setPaddingHeight(0, new BottomVisibilityChecker(this));
        }
    }

    // 修改空白区域
    public void setPaddingHeight(int height, Runnable task) {
        // The cast requires the spacer's parent in item_fundbottom to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
        params.height = height;
        paddingView.setLayoutParams(params);

        // A null task only sets the height. The checker passes null, so it does not post itself
        // again.
        if (task != null) {
            paddingView.post(task);
        }
    }
}
