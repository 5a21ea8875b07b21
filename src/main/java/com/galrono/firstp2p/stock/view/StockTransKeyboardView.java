/*
 * A custom numeric keypad that inflates its own layout and replaces the system keyboard for bound
 * StockKeyboardBindEditText fields. Each bound field has a style that chooses between the dot key
 * and the 000 key, and between the buy button and the sell button. The style is applied when that
 * field gains focus. Buy and sell are enabled only when every bound field reports valid input.
 * Showing and hiding slide the keypad by animating a negative bottom margin of 185dp, and isShown
 * reports the animation's target state.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.util.AnimationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockTransKeyboardView
        extends LinearLayout {
    private Handler handler = new KeyboardHandler(this);
    private List<StockKeyboardBindEditText> boundEditTexts = new ArrayList<StockKeyboardBindEditText>();
    public StockTransKeyboardView(Context context) {
        super(context);
        inflateLayout();
    }

    public StockTransKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private View buyButton;
    private View sellButton;
    private View hideButton;

    /**
     * A null style, as for a field never bound, matches no branch and leaves all key visibility
     * unchanged.
     */
    public void setKeyboardStyle(KeyboardStyle style) {
        if (style == KeyboardStyle.BUY_AMOUNT) {
            keyDot.setVisibility(View.VISIBLE);
            key000.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
            sellButton.setVisibility(View.GONE);
        } else if (style == KeyboardStyle.BUY_COUNT) {
            keyDot.setVisibility(View.GONE);
            key000.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            sellButton.setVisibility(View.GONE);
        } else if (style == KeyboardStyle.SELL_AMOUNT) {
            keyDot.setVisibility(View.VISIBLE);
            key000.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            sellButton.setVisibility(View.VISIBLE);
        } else if (style == KeyboardStyle.SELL_COUNT) {
            keyDot.setVisibility(View.GONE);
            key000.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            sellButton.setVisibility(View.VISIBLE);
        }
    }

    private KeyboardAnimator animator;

    private TextWatcher textWatcher = new KeyboardTextWatcher(this);
    private OnClickListener functionClickListener = new KeyboardEditListener(this);
    private View.OnClickListener digitClickListener = new DigitKeyListener(this);
    /**
     * Maps each bound field to the style applied when it receives focus. Rebinding a field
     * replaces its style.
     */
    private Map<StockKeyboardBindEditText, KeyboardStyle> editStyles = new HashMap();
    private View key3;
    private View keyDot;
    private View key2;
    /**
     * The field the keypad is currently serving, set in onEditTextFocused.
     */
    StockKeyboardBindEditText focusedEditText;

    public void bindEditText(StockKeyboardBindEditText editText, KeyboardStyle style) {
        if (editText != null) {
            // The list does not check for duplicates, so binding the same field twice adds it
            // twice.
            boundEditTexts.add(editText);
            editStyles.put(editText, style);
            editText.setOnTouchListener(new KeyboardTouchListener(this));
            editText.setOnFocusChangeListener(new KeyboardFocusListener(this));
            editText.setOnClickListener(new KeyboardClickListener(this));
            editText.setTextIsSelectable(true);
            // 2 is InputType.TYPE_CLASS_NUMBER, which sets a numeric input type without changing
            // the field's key listener.
            editText.setRawInputType(2);
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above, focus no longer brings up the system soft keyboard; older
                // versions skip this call.
                editText.setShowSoftInputOnFocus(false);
            }
            editText.addTextChangedListener(this.textWatcher);
            // Re-checked on every bind, so a newly bound field with invalid input disables buy and
            // sell at once.
            updateEnabledState();
        }
    }

    Runnable actionCallback;

    public void setActionBtnCallback(Runnable actionCallback) {
        this.actionCallback = actionCallback;
    }

    private Runnable keyboardShownCallback;

    public void setKeyboardShownCallback(Runnable callback) {
        keyboardShownCallback = callback;
    }

    public void hideKeyboard(boolean animate) {
        // A running show or hide is stopped before being replaced, so two tasks never write the
        // margin at the same time.
        if (animator != null) {
            animator.stop();
        }
        animator = new KeyboardAnimator(this, false);
        if (animate) {
            animator.start();
        } else {
            // Without animation the final state is applied at once, and onAnimationEnd clears the
            // animator field.
            animator.onAnimationEnd();
        }
        // This callback runs after both hiding and showing, whether animated or not.
        if (keyboardShownCallback != null) {
            keyboardShownCallback.run();
        }
    }

    public void showKeyboardIfHidden(boolean animate) {
        // If a hide animation is running, isShown returns false and the keypad is shown again. If
        // a show animation is running, this returns early.
        if (isShown()) {
            return;
        }
        if (animator != null) {
            animator.stop();
        }
        animator = new KeyboardAnimator(this, true);
        if (animate) {
            animator.start();
        } else {
            animator.onAnimationEnd();
        }
        if (keyboardShownCallback != null) {
            keyboardShownCallback.run();
        }
    }

    /**
     * 动画进行中时以动画的目标状态为准
     */
    @Override
    public boolean isShown() {
        // While animating, this returns the state the keypad is moving toward, not its current
        // visibility.
        if (animator != null) {
            return animator.showing;
        }
        return super.isShown();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.stock_v3_keyboard_trans, this);
        bindViews();
    }

    private void bindViews() {
        // A clickable root consumes touches that land between the keys.
        setClickable(true);
        setGravity(Gravity.BOTTOM);
        this.key1 = findViewById(R.id.stock_v3_btn_keyboard_1);this.key2 = findViewById(R.id.stock_v3_btn_keyboard_2);this.key3 = findViewById(R.id.stock_v3_btn_keyboard_3);this.key4 = findViewById(R.id.stock_v3_btn_keyboard_4);this.key5 = findViewById(R.id.stock_v3_btn_keyboard_5);this.key6 = findViewById(R.id.stock_v3_btn_keyboard_6);this.key7 = findViewById(R.id.stock_v3_btn_keyboard_7);this.key8 = findViewById(R.id.stock_v3_btn_keyboard_8);
        this.key9 = findViewById(R.id.stock_v3_btn_keyboard_9);
        this.key0 = findViewById(R.id.stock_v3_btn_keyboard_0);this.key000 = findViewById(R.id.stock_v3_btn_keyboard_000);this.keyDot = findViewById(R.id.stock_v3_btn_keyboard_dot);this.keyDel = findViewById(R.id.stock_v3_btn_keyboard_del);this.buyButton = findViewById(R.id.stock_v3_btn_keyboard_buy);this.sellButton = findViewById(R.id.stock_v3_btn_keyboard_sell);this.hideButton = findViewById(R.id.stock_v3_btn_keyboard_hide);
        this.key1.setOnClickListener(digitClickListener);
        this.key2.setOnClickListener(digitClickListener);
        this.key3.setOnClickListener(digitClickListener);
        this.key4.setOnClickListener(digitClickListener);
        this.key5.setOnClickListener(digitClickListener);
        this.key6.setOnClickListener(digitClickListener);
        this.key7.setOnClickListener(digitClickListener);
        this.key8.setOnClickListener(digitClickListener);
        this.key9.setOnClickListener(digitClickListener);
        this.key0.setOnClickListener(digitClickListener);
        this.key000.setOnClickListener(functionClickListener);
        this.keyDot.setOnClickListener(functionClickListener);
        this.keyDel.setOnClickListener(functionClickListener);
        this.buyButton.setOnClickListener(functionClickListener);
        this.sellButton.setOnClickListener(functionClickListener);
        this.hideButton.setOnClickListener(functionClickListener);
    }

    final void onEditTextFocused(StockKeyboardBindEditText editText) {
        focusedEditText = editText;
        // Uses the style stored at bind time; a field with no entry gives null and leaves the keys
        // as they were.
        setKeyboardStyle(editStyles.get(editText));
    }

    final void updateEnabledState() {
        boolean isInputValid = true;

        // Stops at the first invalid field. With no bound fields, the result stays true and both
        // buttons are enabled.
        for (StockKeyboardBindEditText etEdit : boundEditTexts) {
            if (etEdit.isInputValid()) {
                continue;
            }
            isInputValid = false;
            break;
        }

        // Both buttons share one state; only their visibility differs by style.
        this.buyButton.setEnabled(isInputValid);
        this.sellButton.setEnabled(isInputValid);
    }

    private View key1;
    private View keyDel;
    private View key0;
    private View key9;
    private View key000;
    private View key8;
    private View key7;
    private View key6;
    private View key5;
    private View key4;

    public enum KeyboardStyle {
        BUY_AMOUNT,
        BUY_COUNT,
        SELL_AMOUNT,
        SELL_COUNT
    }

    class KeyboardAnimator
            extends AnimationUtil.AnimationTask {
        boolean showing;

        public KeyboardAnimator(View view, boolean showing) {
            super(view, 300);
            this.showing = showing;
            // Showing makes the view visible right away so the slide-up can be seen. Hiding leaves
            // it visible until onAnimationEnd sets GONE.
            if (this.showing) {
                // Shown at once so the slide-up is visible; hiding sets GONE only in onAnimationEnd.
                StockTransKeyboardView.this.clearAnimation();
                StockTransKeyboardView.this.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationUpdate(float progress) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) StockTransKeyboardView.this.getLayoutParams();
            if (params != null) {
                // The margin runs from -185dp to 0 when showing, and from 0 to -185dp when hiding.
                // Example: at density 2, 185dp is 370px; at progress 0.25, showing gives -(0.75 *
                // 370) = -277px and hiding gives -92px.
                params.bottomMargin = ((int) ((this.showing ? 1 - progress:progress) * -CommonUtil.dpToPx(StockTransKeyboardView.this.getContext(), 185.0F)));
                StockTransKeyboardView.this.setLayoutParams(params);
            }
        }

        @Override
        public void onAnimationEnd() {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) StockTransKeyboardView.this.getLayoutParams();
            if (params != null) {
                // Writes the exact end margin whatever the last update step produced. It is also
                // called directly when the keypad is shown or hidden without animation.
                params.bottomMargin = (this.showing ? 0 : -CommonUtil.dpToPx(StockTransKeyboardView.this.getContext(), 185.0F));
                StockTransKeyboardView.this.setLayoutParams(params);
            }
            StockTransKeyboardView.this.clearAnimation();
            StockTransKeyboardView.this.setVisibility(this.showing ? View.VISIBLE : View.GONE);
            // Clearing the field makes isShown fall back to the view's real visibility.
            StockTransKeyboardView.this.animator = null;
        }
    }
}
