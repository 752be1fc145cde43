/*
 * A LinearLayout that drops to 70% opacity while pressed, focused or selected, so a whole row of
 * children dims together.
 */
package com.calrolio.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带点击效果的自定义按钮
 */
public class AlphaLinearLayout extends LinearLayout {

    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on each drawable state change and overwrites any alpha set elsewhere.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || isFocused() || isSelected() ? 0.7f : 1.0f);
    }
}
