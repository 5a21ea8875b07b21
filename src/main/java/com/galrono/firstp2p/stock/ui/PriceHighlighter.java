package com.galrono.firstp2p.stock.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.stock.util.AnimationUtil;

/**
 * Shows that a tapped quote price went into the price field: the field takes the quote's colour
 * and fades back in to its own colour.
 */
class PriceHighlighter extends AnimationUtil.AnimationTask {
    private final int fromColor;
    private final int toColor;
    private final EditText target;

    PriceHighlighter(TextView source, EditText target) {
        // The fade runs over 500 on the target field.
        super(target, 500);
        this.target = target;
        this.fromColor = source.getCurrentTextColor();
        this.toColor = target.getCurrentTextColor();
    }

    @Override
    public void onAnimationUpdate(float interpolatedTime) {
        // The field keeps the quote's colour for the whole fade and takes its own colour back only
        // at the end.
        target.setTextColor(interpolatedTime < 1 ? fromColor : toColor);
        // For example, the alpha is 0.65 halfway through the fade.
        target.setAlpha(0.3f + 0.7f * interpolatedTime);
    }

    @Override
    public void onAnimationEnd() {
        // Ends in the field's own colour at full alpha, even if the last update had a fraction
        // below 1.
        target.setTextColor(toColor);
        target.setAlpha(1f);
    }
}
