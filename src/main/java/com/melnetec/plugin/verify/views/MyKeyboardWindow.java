/*
 * A digit keypad laid out from the rz_keyboard layout that types into whichever EditText is given
 * to setInputEditText. init inflates the keys and gives them all one KeyboardKeyListener, which
 * reads mInputEditText, mXMode and mContext from this object. The header gets a HeadClickListener
 * that hides the keypad and later redraws wholeView. The bottom X key takes its role from the
 * target field's IME action, or directly from setXMode. setInputEditText must be called before any
 * key can type.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melnetec.plugin.verify.utils.ResourceUtils;

public class MyKeyboardWindow extends LinearLayout {
	public final static int X_MODE_NONE = 0;
	public final static int X_MODE_CHARACTER = 1;//字母X
	public final static int X_MODE_NEXT = 2;    //下一项
	public final static int X_MODE_DONE = 3;   //完成

	private Button mKey1;
	private Button mKey2;
	private Button mKey3;
	private Button mKey4;
	private Button mKey5;
	private Button mKey6;
	private Button mKey7;
	private Button mKey8;
	private Button mKey9;
	private Button mKey0;
	private ImageButton mKeyD;
	private Button mKeyX;
	/**
	 * Null until setInputEditText receives a non-null field; until then key taps are ignored.
	 */
	EditText mInputEditText; //keyboard对应的输入框
	/**
	 * Selects what the X key does in KeyboardKeyListener; it starts as X_MODE_DONE.
	 */
	int mXMode=X_MODE_DONE;  //相当于mKeyX的模式
	/**
	 * Null until setView is called, and while it is null the delayed redraw after hiding skips it.
	 */
	View wholeView;          //隐藏键盘后需要刷新的整体View

	Context mContext;  

	public MyKeyboardWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyKeyboardWindow(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Resource ids are looked up through the application context, while the inflater below
		// still uses the given context.
		mContext = context.getApplicationContext();		
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot set to true, the inflated layout is added into this LinearLayout and
		// the returned view is this layout itself, so the finds below search its children.
		View rootView = inflater.inflate(ResourceUtils.getLayoutId(mContext, "rz_keyboard"), this, true);
		// The casts require the key views to be Buttons, with rz_keyboard_d an ImageButton. An id
		// that is not found gives null, and the setOnClickListener calls below then throw.
		mKey1 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_1"));
		mKey2 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_2"));
		mKey3 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_3"));
		mKey4 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_4"));
		mKey5 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_5"));
		mKey6 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_6"));
		mKey7 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_7"));
		mKey8 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_8"));
		mKey9 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_9"));
		mKeyX = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_x"));
		mKey0 = (Button) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_0"));
		mKeyD = (ImageButton) rootView.findViewById(ResourceUtils.getId(mContext, "rz_keyboard_d"));

		KeyboardKeyListener listener = new KeyboardKeyListener(this);
		mKey1.setOnClickListener(listener);
		mKey2.setOnClickListener(listener);
		mKey3.setOnClickListener(listener);
		mKey4.setOnClickListener(listener);
		mKey5.setOnClickListener(listener);
		mKey6.setOnClickListener(listener);
		mKey7.setOnClickListener(listener);
		mKey8.setOnClickListener(listener);
		mKey9.setOnClickListener(listener);
		mKeyX.setOnClickListener(listener);
		mKey0.setOnClickListener(listener);
		mKeyD.setOnClickListener(listener);

		View haiderLayout = rootView.findViewById(ResourceUtils.getId(mContext, "keyboard_head_layout"));
		haiderLayout.setOnClickListener(new HeadClickListener(this));
	}

	public void setInputEditText(EditText editText) {
		if (editText == null) {
			return;
		}

		mInputEditText = editText;
		// Only the action bits of the field's imeOptions are kept; for example, actionDone
		// combined with other flags yields IME_ACTION_DONE.
		int mode = mInputEditText.getImeOptions() & EditorInfo.IME_MASK_ACTION;
		CharSequence label = mInputEditText.getImeActionLabel();
		// A custom action label takes priority over the default caption set in the cases below.
		if (!TextUtils.isEmpty(label)) {
			mKeyX.setText(label);
		}

		// Actions other than done, next and none leave mXMode and the caption unchanged.
		switch(mode)
		{
		case EditorInfo.IME_ACTION_DONE:
			mXMode=X_MODE_DONE;
			if(TextUtils.isEmpty(label)) mKeyX.setText("完成");
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rz_key_btn_bottom"));
			break;
		case EditorInfo.IME_ACTION_NEXT:
			mXMode=X_MODE_NEXT;
			if(TextUtils.isEmpty(label)) mKeyX.setText("下一项");
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rz_key_btn_bottom"));
			break;
		case EditorInfo.IME_ACTION_NONE:
			mXMode=X_MODE_NONE;	
			if(TextUtils.isEmpty(label)) mKeyX.setText("");
			// Here X_MODE_NONE keeps the rz_key_btn_bottom background, whereas
			// setXMode(X_MODE_NONE) switches to rz_keyitem_bottom.
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rz_key_btn_bottom"));
			break;			
		}
	}

	public void setView(View view) {
		this.wholeView = view;
	}

	public void setXMode(int xMode)
	{
		mXMode = xMode;
		// Every mode starts with the rz_key_btn_bottom background; NONE and unknown values then
		// replace it with rz_keyitem_bottom.
		mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rz_key_btn_bottom"));
		switch(xMode)
		{
		case X_MODE_NONE:
			mKeyX.setText("");	
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rz_keyitem_bottom"));
			break;
		case X_MODE_CHARACTER:
			mKeyX.setText("字母X");
			break;
		case X_MODE_DONE:
			mKeyX.setText("完成");
			break;
		case X_MODE_NEXT:
			mKeyX.setText("下一项");
			break;
		default:
			// An unknown value such as 7 is stored as X_MODE_NONE, and the key's text is left
			// unchanged.
			mXMode=X_MODE_NONE;	
			mKeyX.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "rz_keyitem_bottom"));
			break;
		}
	}
}
