/*
 * Wraps the views of a home card title bar found under a given root view. It offers setters for
 * the title text, the click handler of the whole bar, and hiding the left icon or the right image.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

public class HomeCardTitle {

    public HomeCardTitle(BaseActivity activity, View view) {

        bindViews(activity, view);
    }

    /**
     * Can be called again to rebind to another root. An id missing under view leaves its field
     * null. The visibility setters check for null; setTitle and setParentClickListener do not.
     */
    public void bindViews(BaseActivity activity, View view) {
        this.activity = activity;
        this.icon = (ImageView) view.findViewById(R.id.homecardtitle_img_icon);
        this.title = (TextView) view.findViewById(R.id.homecardtitle_tv_title);
        this.parentLayout = (LinearLayout) view.findViewById(R.id.homecardtitle_lin_parent);
        this.moreLayout = (LinearLayout) view.findViewById(R.id.homecardtitle_lin_more);
        this.rightLabel = (TextView) view.findViewById(R.id.homecardtitle_tv_rightleabel);
        this.rightImage = (ImageView) view.findViewById(R.id.homecardtitle_img_right);
        this.bottomView = view.findViewById(R.id.homecardtitle_v_bottom);
    }

    BaseActivity activity;
    ImageView icon;
    TextView title;
    LinearLayout parentLayout;
    LinearLayout moreLayout;
    TextView rightLabel;
    ImageView rightImage;
    View bottomView;


    /**
     * This can only hide: passing true does nothing, so a hidden icon stays GONE.
     */
    public void setIconVisible(boolean visible) {

        if (!visible && icon != null) {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * This only hides. It uses INVISIBLE, so the right image keeps its space in the layout, unlike
     * the icon, which becomes GONE.
     */
    public void setRightImageVisible(boolean visible) {

        if (!visible && rightImage != null) {
            rightImage.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String titleStr) {

        title.setText(titleStr);
    }

    public void setParentClickListener(View.OnClickListener clickListener) {

        parentLayout.setOnClickListener(clickListener);
    }
}
