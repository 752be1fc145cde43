/*
 * A TextView that drops to 70% opacity while pressed, focused or selected, and returns to full
 * opacity otherwise.
 */
package com.calrolio.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带点击效果的自定义按钮
 */
public class AlphaButton extends TextView {

    public AlphaButton(Context context) {
        super(context);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every drawable state change, overwriting any alpha set elsewhere.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || isFocused() || isSelected() ? 0.7f : 1.0f);
    }
}
