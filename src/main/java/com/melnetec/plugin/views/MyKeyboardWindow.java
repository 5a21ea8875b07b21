/*
 * Custom numeric keypad view that types into one target EditText by dispatching synthetic
 * KeyEvents instead of editing its text directly. init inflates the layout, resolves every key by
 * resource name and attaches one shared click listener: digits and delete send a down/up pair,
 * while the X key acts according to mXMode. No key has any effect until setInputEditText is given
 * a non-null field, and that call also picks mXMode and the X label from the field's IME action;
 * setXMode sets them directly instead. Tapping the header hides the keypad and, 800 ms later, asks
 * the view passed to setView to redraw.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melnetec.plugin.utils.ResourceUtils;

public class MyKeyboardWindow extends LinearLayout
{
	private Button mKey0;
	private Button mKey1;
	private Button mKey2;
	private Button mKey3;
	private Button mKey4;
	private Button mKey5;
	private Button mKey6;
	private Button mKey7;
	private Button mKey8;
	private Button mKey9;
	private Button mKeyX;
	private ImageButton mKeyD;

	public static final int X_MODE_NONE = 0;
	public static final int X_MODE_CHARACTER = 1; // 字母X
	public static final int X_MODE_NEXT = 2; // 下一项
	public static final int X_MODE_DONE = 3; // 完成

	/**
	 * Decides what the X key does in onClick; setInputEditText and setXMode both write it, and
	 * whichever runs last wins.
	 */
	int mXMode = X_MODE_DONE;
	/**
	 * Receives every dispatched key event; it stays null until setInputEditText gets a non-null
	 * field, and clicks return early while it is null.
	 */
	EditText mInputEditText;

	Context mContext;


	public MyKeyboardWindow(Context context)
	{
		super(context);
		init(context);
	}

	public MyKeyboardWindow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		// The application context is kept and used for every later ResourceUtils lookup, including
		// the ones made inside the click listeners.
		this.mContext = context.getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot set to true, inflate returns this layout itself, so every findViewById
		// below searches inside this keyboard.
		View v = inflater.inflate(ResourceUtils.getLayoutId(mContext, "up_keyboard"), this, true);
		mKey1 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_1"));
		mKey2 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_2"));
		mKey3 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_3"));
		mKey4 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_4"));
		mKey5 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_5"));
		mKey6 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_6"));
		mKey7 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_7"));
		mKey8 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_8"));
		mKey9 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_9"));
		mKeyX = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_x"));
		mKey0 = (Button) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_0"));
		mKeyD = (ImageButton) v.findViewById(ResourceUtils.getViewId(mContext, "up_keyboard_d"));


		// One listener serves all twelve keys and identifies the pressed key by comparing its id
		// with ids resolved by name on each click.
		OnClickListener keyClickListener = new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (mInputEditText == null)
					return;

				// If the id matches none of the names, keyCode stays 0 and that value is what gets
				// dispatched.
				int keyCode = 0;

				if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_x"))
				{
					switch (mXMode)
					{
					case X_MODE_CHARACTER:
						// 输入大写字母X
						mInputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
						mInputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
						mInputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
						break;
					case X_MODE_NEXT:
						// 按下X时，将焦点移动到下一个输入框上
						View next = mInputEditText.focusSearch(View.FOCUS_DOWN);
						while (next != null && !(next instanceof EditText))
						{
							next = next.focusSearch(View.FOCUS_DOWN);
						}
						if (next != null)
							next.requestFocus();
						break;
					case X_MODE_DONE:
						// 发送编辑器动作的回车键
						mInputEditText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
								KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0, KeyEvent.FLAG_EDITOR_ACTION));
						break;
					}
				}
				else
				{
					if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_1"))
					{
						keyCode = KeyEvent.KEYCODE_1;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_2"))
					{
						keyCode = KeyEvent.KEYCODE_2;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_3"))
					{
						keyCode = KeyEvent.KEYCODE_3;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_4"))
					{
						keyCode = KeyEvent.KEYCODE_4;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_5"))
					{
						keyCode = KeyEvent.KEYCODE_5;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_6"))
					{
						keyCode = KeyEvent.KEYCODE_6;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_7"))
					{
						keyCode = KeyEvent.KEYCODE_7;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_8"))
					{
						keyCode = KeyEvent.KEYCODE_8;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_9"))
					{
						keyCode = KeyEvent.KEYCODE_9;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_0"))
					{
						keyCode = KeyEvent.KEYCODE_0;
					}
					else if (view.getId() == ResourceUtils.getViewId(mContext, "up_keyboard_d"))
					{
						keyCode = KeyEvent.KEYCODE_DEL;
					}
					// Each digit or delete press becomes a down event followed by an up event with
					// the same code.
					mInputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
					mInputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
				}
			}
		};

		mKey1.setOnClickListener(keyClickListener);
		mKey2.setOnClickListener(keyClickListener);
		mKey3.setOnClickListener(keyClickListener);
		mKey4.setOnClickListener(keyClickListener);
		mKey5.setOnClickListener(keyClickListener);
		mKey6.setOnClickListener(keyClickListener);
		mKey7.setOnClickListener(keyClickListener);
		mKey8.setOnClickListener(keyClickListener);
		mKey9.setOnClickListener(keyClickListener);
		mKeyX.setOnClickListener(keyClickListener);
		mKey0.setOnClickListener(keyClickListener);
		mKeyD.setOnClickListener(keyClickListener);
		
		v.findViewById(ResourceUtils.getViewId(mContext, "keyboard_head_layout")).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The whole keyboard is hidden at once. The background thread then waits 800 ms
				// and calls postInvalidate, which may be called off the UI thread. Nothing is
				// redrawn if setView was never called.
				setVisibility(View.GONE);
				new Thread(new Runnable()
				{
					public void run()
					{
						try
						{
							Thread.sleep(800);
							if (null != wholeView)
								wholeView.postInvalidate();
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
	}


	/**
	 * Set only through setView and used only for the delayed redraw after the header is tapped.
	 */
	View wholeView;

	public void setView(View view)
	{
		wholeView = view;
	}

	public void setInputEditText(EditText inputEditText)
	{
		// A null argument is ignored, and the previous target and mode stay in place.
		if (inputEditText != null)
		{
			mInputEditText = inputEditText;
			int option = mInputEditText.getImeOptions() & EditorInfo.IME_MASK_ACTION;
			CharSequence label = mInputEditText.getImeActionLabel();

			// A non-empty IME action label becomes the X text for any action, including those that
			// fall to default below.
			if (!TextUtils.isEmpty(label))
			{
				mKeyX.setText(label);
			}

			// Only the action bits of imeOptions are compared; other actions fall to default and
			// leave the mode and label unchanged.
			switch (option) {
			case EditorInfo.IME_ACTION_DONE:
				mXMode = X_MODE_DONE;
				if (TextUtils.isEmpty(label))
				{
					mKeyX.setText("完成");
				}
				mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_key_btn_bottom"));
				break;

			case EditorInfo.IME_ACTION_NONE:
				mXMode = X_MODE_NONE;
				if (TextUtils.isEmpty(label))
				{
					mKeyX.setText("");
				}
				mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_key_btn_bottom"));
				break;
				
			case EditorInfo.IME_ACTION_NEXT:
				mXMode = X_MODE_NEXT;
				if (TextUtils.isEmpty(label))
				{
					mKeyX.setText("下一项");
				}
				mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_key_btn_bottom"));
				break;
				
			default:
				break;
			}
		}
	}
	
	public void setXMode(int mode)
	{
		mXMode = mode;
		// The normal key background is set first. The NONE case and the fallback case then replace
		// it with the blank-item background.
		mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_key_btn_bottom"));
		
		switch (mXMode) {
		case X_MODE_CHARACTER:
			mKeyX.setText("字母X");
			break;
			
		case X_MODE_NEXT:
			mKeyX.setText("下一项");
			break;
			
		case X_MODE_DONE:
			mKeyX.setText("完成");
			break;
			
		case X_MODE_NONE:
			mKeyX.setText("");
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_keyitem_bottom"));
			break;

		default:
			//无效的输入，设为无
			mXMode = X_MODE_NONE;
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "up_keyitem_bottom"));
			break;
		}
	}
}
