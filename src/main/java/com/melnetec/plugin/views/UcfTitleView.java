/*
 * Inflates a title-bar layout into this view and keeps references to its title text, left arrow,
 * right button, title area and arrow image. setTopMenuVisibility stores matching arrays of item
 * labels and click listeners and makes a tap on the title area call showMenu, which builds a popup
 * listing the items, gives item i listener i and highlights the entry equal to the current title.
 * setTitle records that title, and changeTitle sets it from an item index and closes an open
 * popup. showMenu reads both arrays, so setTopMenuVisibility must have succeeded before a menu can
 * open.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnetec.plugin.utils.ResourceUtils;

/**
 * Title bar with left and right buttons and an optional drop-down menu opened by tapping the title
 * area. Both constructors inflate the layout.
 */
public class UcfTitleView extends RelativeLayout {

    private TextView mText;
    private Button mRightBtn;
    private View mLeftBtn;
    String[] menuItems;

    String currentTitle;

    PopupWindow menuPopup;

    LinearLayout titleLayout;

    ImageView menuArrow1;

    Context context;

    public UcfTitleView(Context context) {
        this(context, null);
    }

    public UcfTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's layout attributes from the XML are not applied; addView
        // then gives the inflated view default layout parameters.
        View view = mInflater.inflate(
                ResourceUtils.getLayoutId(context, "up_title_view"), null);

        this.context = context;
        addView(view);

        mText = (TextView) view.findViewById(ResourceUtils.getId(context,
                "title_text"));
        mLeftBtn = view.findViewById(ResourceUtils.getId(context, "arrow"));
        mRightBtn = (Button) view.findViewById(ResourceUtils.getId(context,
                "right_button"));
        titleLayout = (LinearLayout) view.findViewById(ResourceUtils.getId(context, "title_layout"));
        menuArrow1 = (ImageView) view.findViewById(ResourceUtils.getId(context, "menudown"));
    }
    View.OnClickListener[] menuClickListeners;




    final void showMenu(){

        // Toggle: a showing menu is closed and rebuilt on the next open
        if(menuPopup != null){
            if(menuPopup.isShowing()){
                menuPopup.dismiss();
                // Clearing the reference makes the next open rebuild the items, so the highlight
                // follows a title changed in between.
                menuPopup = null;
                return;
            }
        }

        // A popup that still exists but is not showing, such as one closed by an outside touch, is
        // reused as built, keeping its earlier highlight.
        if(menuPopup == null){
            LinearLayout menuLayout = new LinearLayout(context);

            menuLayout.setOrientation(LinearLayout.VERTICAL);
            menuLayout.setBackgroundColor(0xdd000000);

            // The listener array has the same length, as setTopMenuVisibility enforces, so index i
            // is valid in both.
            for (int i = 0; i < menuItems.length; i++) {
                TextView menuItem = new TextView(context);
                menuItem.setClickable(true);

                menuItem.setOnClickListener(menuClickListeners[i]);

                menuItem.setBackgroundResource(ResourceUtils.getDrawableId(
                        context, "up_bao_head_menu_selector"));
                menuItem.setGravity(Gravity.CENTER);
                menuLayout.setBackgroundColor(0xdd000000);

                menuItem.setLayoutParams(new LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                // Padding is in raw pixels, so the item height varies with screen density.
                menuItem.setPadding(0, 30, 0, 30);

                menuItem.setText(menuItems[i]);

                // For example, with items {"A","B"} and current title "B", only the second entry
                // gets the highlight color and the first stays white.
                if(menuItems[i].equals(currentTitle))
                    menuItem.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context, "up_red_invest")));
                else
                    menuItem.setTextColor(0xffffffff);

                // The single-argument setTextSize takes scaled pixels.
                menuItem.setTextSize(20);
                menuLayout.addView(menuItem);
            }

            // The popup spans the full width and is as tall as its stacked items.
            menuPopup = new PopupWindow(menuLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        menuPopup.setFocusable(true);
        // A non-null background lets the popup close on a touch outside it together with the
        // outside-touchable flag.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        // Anchors the popup below this whole title view, not just the title text.
        menuPopup.showAsDropDown(this);

    }


    public void changeTitle(int itemPosition){
        // itemPosition must lie within menuItems, or the array access throws.
        setTitle(menuItems[itemPosition]);
        if(menuPopup != null){
            if(menuPopup.isShowing()){
                menuPopup.dismiss();
                menuPopup = null;
                return;
            }
        }
    }

    public void setLeftButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so the title does not shift.
        mLeftBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftClickListener(View.OnClickListener lis) {
        mLeftBtn.setOnClickListener(lis);
    }

    public void setRightButtonEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
    }

    public void setRightButtonText(String text) {
        mRightBtn.setText(text);
    }

    public void setRightButtonVisible(boolean visible) {
        mRightBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightClickListener(View.OnClickListener lis) {
        mRightBtn.setOnClickListener(lis);
    }

    public void setTitle(String text) {
        mText.setText(text);
        // This value decides which menu entry showMenu highlights.
        currentTitle = text;
        invalidate();
    }

    /**
     * Checks items and listeners before storing them, so a failed check keeps the old arrays.
     * With null arrays or unequal lengths the arrow and click handler are left as they
     * were.
     */
    public void setTopMenuVisibility(int visiable, String[] menuItems1, View.OnClickListener[] listeners){

        if (listeners == null
                || menuItems1 == null
                || listeners.length != menuItems1.length) {
            return;
        }

        menuClickListeners = listeners;
        menuItems = menuItems1;

        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        menuArrow1.setVisibility(visiable);

        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

}
