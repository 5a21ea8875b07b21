/*
 * Builds a title bar from the rz_title_view layout, with setters for the title text, a left view
 * and a right button, plus an optional drop-down menu. setTopMenuVisibility stores the menu labels
 * and listeners and makes the title area toggle showMenu. showMenu builds a popup list under the
 * bar and highlights the entry that matches the current title. setTitle records currentTitle for
 * that highlight, and changeTitle picks a label by index and closes an open popup. Child views are
 * found by resource name through ResourceUtils, so the layout must contain those ids.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.graphics.Color;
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

import com.melnetec.plugin.verify.utils.ResourceUtils;

/**
 * 头部标签
 *
 */
public class UcfTitleView extends RelativeLayout {

	Context context;

	public UcfTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 使用该布局作为titile的具体内容
		View view = inflater.inflate(ResourceUtils.getLayoutId(context,
				"rz_title_view"), null);

		this.context = context;

		addView(view);

		mText = (TextView) view.findViewById(ResourceUtils.getId(context, "title_text"));
		// Kept as a plain View rather than a Button, so any view type with the arrow id works.
		mLeftBtn = view.findViewById(ResourceUtils.getId(context, "arrow"));
		mRightBtn = (Button) view.findViewById(ResourceUtils.getId(context, "right_button"));
		titleLayout = (LinearLayout) view.findViewById(ResourceUtils.getId(context, "title_layout"));
		menuArrow = (ImageView) view.findViewById(ResourceUtils.getId(context, "menudown"));

	}

	PopupWindow popupWindow;

	// 展示顶部菜单
	final void showMenu() {

		// 如果在显示中
		if (popupWindow != null && popupWindow.isShowing()) {

			// 关闭
			popupWindow.dismiss();
			// Dropping the instance means the next open rebuilds the list, so item colours follow
			// the latest currentTitle.
			popupWindow = null;

		} else {

			// A popup that exists but is not showing is reused as it is; only a missing one is
			// built from menuItems.
			if (popupWindow == null) {

				LinearLayout layout = new LinearLayout(context);

				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setBackgroundColor(0xdd000000);

				for (int i = 0; i < menuItems.length; i++) {

					TextView txt = new TextView(context);
					txt.setClickable(true);
					// Listener i pairs with label i; setTopMenuVisibility only accepts arrays of
					// equal length.
					txt.setOnClickListener(menuClickListeners[i]);
					txt.setBackgroundResource(ResourceUtils.getDrawableId(context,
							"rz_bao_head_menu_selector"));

					txt.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);
					layout.setBackgroundColor(0xdd000000);
					RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

					txt.setLayoutParams(lay);
					txt.setPadding(0, 30, 0, 30);
					txt.setText(menuItems[i]);
					// The entry equal to the current title is coloured rz_red_invest and the rest
					// white; a null currentTitle matches no entry.
					if(menuItems[i].equals(currentTitle))
					{
						txt.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context, "rz_red_invest")));
					}
					else
					{
						txt.setTextColor(Color.WHITE);
					}
					
					txt.setTextSize(20);
					layout.addView(txt);

				}

				popupWindow = new PopupWindow(layout,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

			}

			popupWindow.setFocusable(true);

			// 设置允许在外点击消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			// 点击外边可消失
			popupWindow.setOutsideTouchable(true);

			// Anchored to this whole bar, so the full-width list opens directly below it.
			popupWindow.showAsDropDown(this);

		}
	}

	/**
	 * This constructor inflates the same layout as the attribute constructor, so the title, button
	 * and menu setters can be used.
	 */
	public UcfTitleView(Context context) {
		this(context, null);
	}

	LinearLayout titleLayout;
	ImageView menuArrow;
	String[] menuItems;
	OnClickListener[] menuClickListeners;

	// 显示顶部uiButton
	public void setTopMenuVisibility(int visible, String[] buttons,
			OnClickListener[] listeners) {
		// Menu setup is skipped entirely when either array is null or the lengths differ, leaving
		// earlier menu state and arrow visibility unchanged.
		if (listeners != null
				&& buttons != null
				&& listeners.length == buttons.length) {
			menuClickListeners = listeners;
			menuItems = buttons;

			// visible takes a View visibility constant such as View.VISIBLE or View.GONE.
			menuArrow.setVisibility(visible);

			titleLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu();
				}
			});
		}
	}

	public void changeTitle(int index) {

		// index must be valid for menuItems; going through setTitle also updates currentTitle,
		// which drives highlighting in the next rebuilt popup.
		setTitle(menuItems[index]);

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}

	}

	public void setLeftButtonVisible(boolean vis) {
		// INVISIBLE rather than GONE keeps the view's layout space.
		mLeftBtn.setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
	}

	public void setLeftClickListener(OnClickListener l) {
		mLeftBtn.setOnClickListener(l);
	}

	public void setRightButtonEnable(boolean enable) {
		mRightBtn.setEnabled(enable);
	}

	public void setRightButtonText(String s) {
		mRightBtn.setText(s);
	}

	public void setRightButtonVisible(boolean vis) {
		mRightBtn.setVisibility(vis ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRightClickListener(OnClickListener l) {
		mRightBtn.setOnClickListener(l);
	}

	String currentTitle;
	
	public void setTitle(String s) {
		mText.setText(s);
		// Stored so showMenu can compare menu labels against the shown title.
		currentTitle = s;
		invalidate();
	}
	
	private TextView mText;
	private View mLeftBtn;
	private Button mRightBtn;
}
