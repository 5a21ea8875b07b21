/*
 * Builds custom toasts from layout resources. Instances collect a message and duration; create or
 * show then inflates rz_melnetec_toast, fills its toast_msg text and places it centred vertically
 * across the full width at a chosen y offset. The makeText overloads are factories that all end in
 * the two four-argument versions, with duration defaulting to Toast.LENGTH_SHORT.
 * createWithVerticalIcon is a separate static path that returns a ready Toast built from another
 * layout with an optional icon.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnetec.plugin.verify.utils.ResourceUtils;

public class UcfToast {

	private Drawable icon = null;// 图片
	private CharSequence message = null;// msg

	/**
	 * 0 equals Toast.LENGTH_SHORT, so a toast with no duration set is short.
	 */
	private int mDuration = 0;
	/**
	 * Static and overwritten by every constructor, so all instances share the application context
	 * passed to the latest one.
	 */
	private static Context mContext;

	private Resources mResources;
	private LayoutInflater mInflater;

	public static final int ICON_SUCCESS = 2;
	public static final int ICON_DEFAULT = 0;
	public static final int ICON_ERROR = 1;
	public static final int ICON_NONE = -1;

	public UcfToast(Context context) {
		mContext = context.getApplicationContext();
		mResources = context.getResources();
		mInflater = LayoutInflater.from(context);
	}

	public Toast create(int yOffset) {
		Toast toast = new Toast(mContext.getApplicationContext());
		View v = mInflater.inflate(ResourceUtils.getLayoutId(mContext,
				"rz_melnetec_toast"), null);
		// With no message set, the text view keeps whatever the layout inflated.
		if (message != null) {
			TextView msg = (TextView) v.findViewById(ResourceUtils.getId(
					mContext, "toast_msg"));
			msg.setText(message);
		}
		// FILL_HORIZONTAL stretches the toast across the screen; yOffset moves it from the
		// vertical centre, negative values upward.
		toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, yOffset);
		toast.setView(v);
		toast.setDuration(mDuration);
		return toast;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setToastIcon(int icon) {
		setToastIcon(mResources.getDrawable(icon));
	}

	public void setToastIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setToastMsg(int resId) {
		setToastMsg(mResources.getString(resId));
	}

	public void setToastMsg(CharSequence msg) {
		message = msg;
	}

	public Toast show(int yOffset) {
		Toast toast = create(yOffset);
		toast.show();
		return toast;
	}

	public void show() {
		// The offset is -50dp in pixels, e.g. density 2.0 gives -100, so the toast sits above
		// centre.
		create((int) (-50 * mContext.getResources().getDisplayMetrics().density))
				.show();
	}

	public static Toast createWithVerticalIcon(Context context, int msgResId, int iconResId, int duration) {
		Toast toast = new Toast(context.getApplicationContext());
		View v = View.inflate(context, ResourceUtils.getLayoutId(context, "rz_with_icon_vertical_toast"), null);
		// An id of 0 means no icon, and the icon view keeps its inflated visibility.
		if (iconResId != 0) {
			ImageView icon = (ImageView) v.findViewById(ResourceUtils.getId(context, "toast_icon"));
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(iconResId);
		}
		TextView msg = (TextView) v.findViewById(ResourceUtils.getId(context, "toast_msg"));
		msg.setText(msgResId);
		// Uses the same -50dp offset as show().
		toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, (int)(-50 * context.getResources().getDisplayMetrics().density));
		toast.setView(v);
		toast.setDuration(duration);
		// Returned unshown; the caller must call show().
		return toast;
	}

	public static UcfToast makeText(Context context, int iconResId, int msgResId, int duration) {
		UcfToast toast = new UcfToast(context);
		toast.setToastMsg(msgResId);
		toast.setDuration(duration);
		return toast;
	}

	public static UcfToast makeText(Context context, int iconResId, CharSequence msg, int duration) {
		UcfToast toast = new UcfToast(context);
		toast.setToastMsg(msg);
		toast.setDuration(duration);
		return toast;
	}

	public static UcfToast makeText(Context context, int msgResId, int duration) {
		return makeText(context, ICON_DEFAULT, msgResId, duration);
	}

	public static UcfToast makeText(Context context, CharSequence msg) {
		return makeText(context, msg, Toast.LENGTH_SHORT);
	}
	public static UcfToast makeText(Context context, CharSequence msg,int duration) {
		return makeText(context, ICON_DEFAULT, msg,duration);
	}
}
