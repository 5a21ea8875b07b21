/*
 * Popup numeric keypad drawn in a grid of three columns and four rows sized from the given width
 * and height. Each digit tap, delete tap or delete long press is packed into a Message and sent to
 * a NumKeyBoardHandler, which edits the EditText passed to the constructor. The popup takes no
 * focus but accepts touches, including touches outside its area.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melnetec.plugin.utils.ResourceUtils;

public class NumKeyBoard extends PopupWindow
{

	private boolean need_X = false;
	/**
	 * Index i holds the id of the view named "n_num_" plus i, and it pairs with mTextNum.charAt(i)
	 * for that button's label and typed character.
	 */
	public int[] mNumIds;
	private Context context;
	private View currView;
	/**
	 * The positions are offset from the id names: n_num_0 shows and types '1', and n_num_9 shows
	 * and types '0'.
	 */
	String mTextNum = "1234567890";
	private NumKeyBoardHandler handler;
	private int mw, mh;

	public NumKeyBoard(Context context, int width, int h, boolean need_X, EditText et)
	{
		super();
		this.context = context;
		mh = h;
		mw = width;
		this.need_X = need_X;
		// The handler uses the no-argument Handler constructor, so this keyboard must be built on
		// a thread that has a Looper.
		handler = new NumKeyBoardHandler(et, context, need_X);

		setWidth(width);
		setHeight(h);
		LayoutInflater mInflater = LayoutInflater.from(context);

		currView = mInflater.inflate(ResourceUtils.getLayoutId(context, "up_num_keyboard"), null);

		setContentView(currView);

		mNumIds = new int[10];
		mNumIds[0] = ResourceUtils.getViewId(context, "n_num_0");
		mNumIds[1] = ResourceUtils.getViewId(context, "n_num_1");
		mNumIds[2] = ResourceUtils.getViewId(context, "n_num_2");
		mNumIds[3] = ResourceUtils.getViewId(context, "n_num_3");
		mNumIds[4] = ResourceUtils.getViewId(context, "n_num_4");
		mNumIds[5] = ResourceUtils.getViewId(context, "n_num_5");
		mNumIds[6] = ResourceUtils.getViewId(context, "n_num_6");
		mNumIds[7] = ResourceUtils.getViewId(context, "n_num_7");
		mNumIds[8] = ResourceUtils.getViewId(context, "n_num_8");
		mNumIds[9] = ResourceUtils.getViewId(context, "n_num_9");

		// Must run after currView is inflated and mNumIds is filled, because it looks up the
		// buttons through both.
		initButton();

		// A non-focusable popup leaves input focus with the window underneath while its keys are
		// tapped.
		setFocusable(false);
		setTouchable(true);
		setOutsideTouchable(true);
		setAnimationStyle(ResourceUtils.getStyleId(context, "AnimationPreview"));
		// 设置弹框的背景
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		update();

	}

	private void initButton()
	{
		int numWidth = 0;
		int numHeight = 0;
		// Each cell is a quarter of the height and a third of the width. For example, width 720
		// and height 400 give 240 by 100.
		numHeight = mh / 4;
		numWidth = mw / 3;

		// 计算相邻内边距宽
		int linePadw = numWidth / 25;
		int linePadH = numHeight / 25;

		for (int i = 0; i < mNumIds.length; i++)
		{
			final int index = i;
			Button num = (Button) currView.findViewById(mNumIds[i]);
			num.setText(String.valueOf(mTextNum.charAt(i)));
			num.setTextSize(22);
			num.setHighlightColor(Color.rgb(192, 193, 193));
			num.setTextColor(Color.rgb(84, 95, 101));
			num.setBackgroundResource(ResourceUtils.getDrawableId(context, "up_button_style"));

			num.setWidth(numWidth);
			num.setHeight(numHeight);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) num.getLayoutParams();

			// The left margin is always 2 and the bottom margin is 2. The top margin is 2 only for
			// the first three buttons, and the right margin is 2 only when i % 3 == 2; for
			// example, i = 5 gives (2, 0, 2, 2).
			lp.setMargins(2, (i >= 0 && i < 3) ? 2 : 0, i % 3 == 2 ? 2 : 0, 2);

			num.setLayoutParams(lp);

			num.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The captured index fixes the character that each listener sends.
					sendKeyEventMessage(NumKeyBoardHandler.APPEND, mTextNum.charAt(index));
				}
			});
		}

		Button numX = (Button) currView.findViewById(ResourceUtils.getViewId(context, "n_char_X"));
		numX.setHeight(numHeight);

		numX.setWidth(numWidth);
		numX.setTextSize(10);

		numX.setBackgroundResource(ResourceUtils.getDrawableId(context, "up_button_style"));

		RelativeLayout.LayoutParams lpX = (RelativeLayout.LayoutParams) numX.getLayoutParams();
		lpX.setMargins(2, 0, 0, 2);
		numX.setLayoutParams(lpX);

		LinearLayout layDel = (LinearLayout) currView.findViewById(ResourceUtils.getViewId(context, "actionDel"));

		RelativeLayout.LayoutParams lpDel = (RelativeLayout.LayoutParams) layDel.getLayoutParams();
		// The delete cell is sized through its layout params so it takes the same size as a digit
		// cell.
		lpDel.width = numWidth;
		lpDel.height = numHeight;
		lpDel.setMargins(2, 0, 2, 2);
		layDel.setLayoutParams(lpDel);

		layDel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

				// The handler reads the character only for APPEND, so the space is a placeholder.
				sendKeyEventMessage(NumKeyBoardHandler.DELETE, " ".charAt(0));
			}
		});
		layDel.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view)
			{
				sendKeyEventMessage(NumKeyBoardHandler.DELETE_ALL, " ".charAt(0));
				// Returning true consumes the long press, so no ordinary click fires after it.
				return true;
			}
		});
		// This runs after every cell is laid out and replaces the height set in the constructor.
		this.setHeight(mh + 8);
	}

	final void sendKeyEventMessage(int action, char c)
	{
		// The message is queued, so the edit happens later on the handler's Looper thread rather
		// than during the click.
		Message msg = new Message();
		msg.what = action;
		Bundle data = new Bundle();
		data.putChar("char", c);
		msg.setData(data);

		handler.sendMessage(msg);
	}

}
